/*
 * Response whose data is one object holding four string settings: business, node, operator and
 * accountType.
 */
package com.jalbetia.taihe.bean;

/**
 * 水电缴费商户配置返回
 */
public class GetWaterElectricBean {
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

    /**
     * All values are strings with getters only. A null getData() result leaves all four settings
     * unavailable, so check it before reading them.
     */
    public static class Data {
        private String business;
        private String node;
        private String operator;
        private String accountType;

        public String getBusiness() {
            return business;
        }

        public String getNode() {
            return node;
        }

        public String getOperator() {
            return operator;
        }

        public String getAccountType() {
            return accountType;
        }
    }
}
