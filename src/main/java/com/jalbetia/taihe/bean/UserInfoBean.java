/*
 * Wraps a response whose Data holds profile fields: name, nikeName, headImage and tell as strings,
 * and sex and type as ints, all read-only through getters.
 */
package com.jalbetia.taihe.bean;

/**
 * 用户资料返回
 */
public class UserInfoBean {
    private int codeState;
    private String message;
    private Data data;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String name;
        private String nikeName;
        private String headImage;
        private String tell;
        /**
         * sex and type are ints with no mapping attached here, so an unset value reads as 0 and
         * callers decide what each number shows.
         */
        private int sex;
        private int type;

        public String getName() {
            return name;
        }

        public String getNikeName() {
            return nikeName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getTell() {
            return tell;
        }

        public int getSex() {
            return sex;
        }

        public int getType() {
            return type;
        }
    }
}
