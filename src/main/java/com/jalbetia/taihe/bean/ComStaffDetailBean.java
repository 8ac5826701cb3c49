/*
 * Holds a company staff authentication record: the person's name and company, a phone, a numeric
 * review state and a failure text. The record sits under data, next to the reply's codeState and
 * message.
 */
package com.jalbetia.taihe.bean;

/**
 * 公司员工认证详情返回
 */
public class ComStaffDetailBean {
    private int codeState;
    private String message;
    private DataBean data;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sctId;
        private String name;
        private String comName;
        private String tell;
        /**
         * state defaults to 0 and fail to null when the reply omits them, so a 0 may mean either
         * missing or a real state.
         */
        private int state;
        private String fail;

        public String getSctId() {
            return sctId;
        }

        public String getName() {
            return name;
        }

        public String getComName() {
            return comName;
        }

        public String getTell() {
            return tell;
        }

        public int getState() {
            return state;
        }

        public String getFail() {
            return fail;
        }
    }
}
