/*
 * Holds a result with a numeric status, a message, a count and a list of records, each of which
 * can carry its own list of detail entries. Data is read through getData(), then a record's
 * getProRecordInfo(), then the detail getters, and both lists start null. The int fields
 * codeState, total, type and recType default to 0, while every String field defaults to null.
 * Unlike GetIndexWaterBean, none of these classes implement Serializable.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class GetProRecordBean {

    private int codeState;
    private String message;
    /**
     * Stored separately from data; nothing keeps it equal to data.size().
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    private List<DataBean> data;

    public int getCodeState() {
        return codeState;
    }

    public void setCodeState(int codeState) {
        this.codeState = codeState;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Identifiers are all Strings, so they match only as text: with equals, "07" and "7" are
     * different IDs.
     */
    public static class DataBean {

        private String iptID;
        private String orgID;
        private String cttID;
        private String resID;
        private String organIzationName;
        private String budName;
        private String unitNo;
        private String resCode;
        private String cstID;
        private int type;
        /**
         * The record's money is a String set on its own; it is not computed from the money values
         * in proRecordInfo, so the two can differ.
         */
        private String money;
        /**
         * Primitive int, like type: an unset value and an explicit 0 cannot be told apart.
         */
        private int recType;
        private String recTime;
        /**
         * Null until setProRecordInfo runs; the getter returns the stored list itself, so adding
         * to it changes this record.
         */
        private List<ProRecordInfoBean> proRecordInfo;

        public String getIptID() {
            return iptID;
        }

        public void setIptID(String iptID) {
            this.iptID = iptID;
        }

        public String getOrgID() {
            return orgID;
        }

        public void setOrgID(String orgID) {
            this.orgID = orgID;
        }

        public String getCttID() {
            return cttID;
        }

        public void setCttID(String cttID) {
            this.cttID = cttID;
        }

        public String getResID() {
            return resID;
        }

        public void setResID(String resID) {
            this.resID = resID;
        }

        public String getOrganIzationName() {
            return organIzationName;
        }

        public void setOrganIzationName(String organIzationName) {
            this.organIzationName = organIzationName;
        }

        public String getBudName() {
            return budName;
        }

        public void setBudName(String budName) {
            this.budName = budName;
        }

        public String getUnitNo() {
            return unitNo;
        }

        public void setUnitNo(String unitNo) {
            this.unitNo = unitNo;
        }

        public String getResCode() {
            return resCode;
        }

        public void setResCode(String resCode) {
            this.resCode = resCode;
        }

        public String getCstID() {
            return cstID;
        }

        public void setCstID(String cstID) {
            this.cstID = cstID;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getRecType() {
            return recType;
        }

        public void setRecType(int recType) {
            this.recType = recType;
        }

        public String getRecTime() {
            return recTime;
        }

        public void setRecTime(String recTime) {
            this.recTime = recTime;
        }

        public List<ProRecordInfoBean> getProRecordInfo() {
            return proRecordInfo;
        }

        public void setProRecordInfo(List<ProRecordInfoBean> proRecordInfo) {
            this.proRecordInfo = proRecordInfo;
        }

        /**
         * Static nested entry type; its recTime and money are separate fields from the enclosing
         * DataBean's fields of the same names.
         */
        public static class ProRecordInfoBean {

            private String recTime;
            private String tell;
            private String money;

            public String getRecTime() {
                return recTime;
            }

            public void setRecTime(String recTime) {
                this.recTime = recTime;
            }

            /**
             * Returns the stored text unchanged; no format is checked.
             */
            public String getTell() {
                return tell;
            }

            public void setTell(String tell) {
                this.tell = tell;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
