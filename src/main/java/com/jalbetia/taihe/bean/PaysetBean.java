/*
 * Carries a response whose data is one DataEntity holding account, merchant and related String
 * settings, plus a count, a message and an integer state code. Values are stored and returned
 * unchanged. DataEntity is a non-static inner class, so it needs an enclosing PaysetBean.
 */
package com.jalbetia.taihe.bean;

/**
 * 水电气等缴费设置
 */

public class PaysetBean {

    private int total;
    /**
     * A single object rather than a list, and null until setData is called.
     */
    private DataEntity data;
    private String message;
    private int codeState;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCodeState(int codeState) {
        this.codeState = codeState;
    }

    public int getTotal() {
        return total;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getCodeState() {
        return codeState;
    }

    /**
     * Each instance keeps a hidden reference to its PaysetBean and is created through one, for
     * example outer.new DataEntity().
     */
    public class DataEntity {

        private String waterChant;
        /**
         * Kept as a raw String; nothing here parses it.
         */
        private String creatTime;
        private String sapId;
        private String account;
        private String operation;
        private String pstId;
        private String merchant;
        private String dot;
        /**
         * The field is named waterDor, but its accessors use WaterDot. Mapping by field name and
         * mapping by getter and setter therefore see two different names.
         */
        private String waterDor;

        public void setWaterChant(String waterChant) {
            this.waterChant = waterChant;
        }

        public void setCreatTime(String creatTime) {
            this.creatTime = creatTime;
        }

        public void setDot(String dot) {
            this.dot = dot;
        }

        /**
         * Writes the waterDor field, even though the method name says WaterDot.
         */
        public void setWaterDot(String waterDor) {
            this.waterDor = waterDor;
        }

        public void setSapId(String sapId) {
            this.sapId = sapId;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public void setPstId(String pstId) {
            this.pstId = pstId;
        }

        public void setMerchant(String merchant) {
            this.merchant = merchant;
        }

        public String getWaterChant() {
            return waterChant;
        }

        public String getCreatTime() {
            return creatTime;
        }

        public String getDot() {
            return dot;
        }

        public String getWaterDot() {
            return waterDor;
        }

        public String getSapId() {
            return sapId;
        }

        public String getAccount() {
            return account;
        }

        public String getOperation() {
            return operation;
        }

        public String getPstId() {
            return pstId;
        }

        public String getMerchant() {
            return merchant;
        }
    }
}
