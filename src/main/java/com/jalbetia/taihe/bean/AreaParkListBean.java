/*
 * Parses the park list reply: codeState, message, and a list of parks, each with its sapId and a
 * display name.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 园区列表返回
 */
public class AreaParkListBean {
    private int codeState;
    private String message;
    private List<Data> data;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * AuthData has a field with this same name.
         */
        private String sapId;
        private String name;

        public String getSapId() {
            return sapId;
        }

        public String getName() {
            return name;
        }
    }
}
