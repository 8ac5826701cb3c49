/*
 * Response listing payment records grouped by field. Each DataBean has a field label, a money
 * string and a nested outUserRecMsg list of month and money pairs.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 物业缴费记录详情返回
 */
public class InUserRecBean {
    private int codeState;
    private String message;
    private List<DataBean> data;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String field;
        /**
         * The group's money and the per-month money values are separate strings; nothing here
         * checks that they agree.
         */
        private String money;
        private List<OutUserRecMsgBean> outUserRecMsg;

        public String getField() {
            return field;
        }

        public String getMoney() {
            return money;
        }

        public List<OutUserRecMsgBean> getOutUserRecMsg() {
            return outUserRecMsg;
        }

        /**
         * Innermost level; reaching it takes getData, an index, then getOutUserRecMsg.
         */
        public static class OutUserRecMsgBean {
            private String month;
            private String money;

            public String getMonth() {
                return month;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
