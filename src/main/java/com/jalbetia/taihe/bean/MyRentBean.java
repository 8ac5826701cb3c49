/*
 * Carries a response with a count, a message, an integer state code and a list of Data rows. Each
 * row holds text fields plus two min/max integer pairs, for rent and for acreage. Both the outer
 * class and Data implement Serializable, so the whole object can be written out as one graph.
 */
package com.jalbetia.taihe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我要求租房实体类
 */

public class MyRentBean implements Serializable {

    private int total;
    private String message;
    private int codeState;
    /**
     * Null until set, and the getter hands back this same list rather than a copy.
     */
    private List<Data> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCodeState() {
        return codeState;
    }

    public void setCodeState(int codeState) {
        this.codeState = codeState;
    }

    /**
     * Being a non-static inner class, each row keeps a hidden reference to its MyRentBean.
     * Serializing a single row therefore also writes the enclosing bean and all of its rows. This
     * only works because MyRentBean is itself Serializable.
     */
    public class Data implements Serializable {

        private String sapname;
        private String explain;
        private String door;
        private String purpose;
        private String hhwId;
        /**
         * rentMax and rentMin are set independently, and nothing keeps rentMin at or below
         * rentMax. Both default to 0, so a 0..0 range can also mean that neither value was given.
         */
        private int rentMax;
        private int rentMin;
        private String title;
        /**
         * The acreage bounds follow the same rule: there is no ordering check, and 0 is the unset
         * value.
         */
        private int acreageMax;
        private int acreageMin;

        public String getSapname() {
            return sapname;
        }

        public void setSapname(String sapname) {
            this.sapname = sapname;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getDoor() {
            return door;
        }

        public void setDoor(String door) {
            this.door = door;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public String getHhwId() {
            return hhwId;
        }

        public void setHhwId(String hhwId) {
            this.hhwId = hhwId;
        }

        public int getRentMax() {
            return rentMax;
        }

        public void setRentMax(int rentMax) {
            this.rentMax = rentMax;
        }

        public int getRentMin() {
            return rentMin;
        }

        public void setRentMin(int rentMin) {
            this.rentMin = rentMin;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getAcreageMax() {
            return acreageMax;
        }

        public void setAcreageMax(int acreageMax) {
            this.acreageMax = acreageMax;
        }

        public int getAcreageMin() {
            return acreageMin;
        }

        public void setAcreageMin(int acreageMin) {
            this.acreageMin = acreageMin;
        }
    }
}
