/*
 * Holds a push message's extra payload: a Data object with type, entityId, state and title, read
 * through getters. Nothing in these classes sets the fields.
 */
package com.jalbetia.jpush;

/**
 * 极光推送附加内容
 */
public class PushBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int type;
        private String entityId;
        private String state;
        private String title;

        public int getType() {
            return type;
        }

        public String getEntityId() {
            return entityId;
        }

        public String getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }
    }
}
