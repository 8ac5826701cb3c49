/*
 * Carries a response with a count, a state code, a message and a list of DataBean records. Each
 * record holds ids, names, a String money value, a double total and an int record type. Both
 * classes implement Serializable, and DataBean is a static nested class, so a record can be
 * created and serialized without an outer instance.
 */
package com.jalbetia.taihe.bean;

import java.io.Serializable;
import java.util.List;

public class PaidRecordBean implements Serializable {

    private int total;
    private int codeState;
    private String message;
    /**
     * Null until set; getData returns this same list, so changes made through it are shared with
     * the bean.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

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
     * Static, so it has no hidden reference to PaidRecordBean and can be created with new
     * PaidRecordBean.DataBean().
     */
    public static class DataBean implements Serializable {

        /**
         * The money value is a String, while total below is a double; nothing here converts
         * between the two or checks that they agree.
         */
        private String money;
        private String cstID;
        private String tell;
        private String sapID;
        /**
         * Separate from the outer int total: this one is a per-record double and defaults to 0.0.
         */
        private double total;
        private String budName;
        private String orgID;
        /**
         * The odd capitalisation carries through to the accessor names, so the property name stays
         * organIzationName.
         */
        private String organIzationName;
        private String cttID;
        /**
         * A primitive int, so 0 also means "not provided".
         */
        private int recType;
        private String resCode;
        private String resID;
        private String unitNo;


        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }
        public String getSapID() {
            return sapID;
        }

        public void setSapID(String sapID) {
            this.sapID = sapID;
        }

        public String getTell() {
            return tell;
        }

        public void setTell(String tell) {
            this.tell = tell;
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
    }
}
