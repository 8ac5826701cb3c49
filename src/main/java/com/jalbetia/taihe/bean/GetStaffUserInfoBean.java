/*
 * Plain holder for a list of staff records: a total count, a message, a numeric codeState and a
 * List of DataEntity. Every getter returns the stored field, with null or 0 until set. Compared
 * with GetStaffAuthBean, data here is a List, and each entry has a tell field but no comName.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class GetStaffUserInfoBean {

    private int total;
    private String message;
    private int codeState;

    /**
     * Holds the caller's List reference exactly as passed to setData, with no copy. It reads as
     * null until set, and its size is never checked against total.
     */
    private List<DataEntity> data;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<DataEntity> data) {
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

    public List<DataEntity> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getCodeState() {
        return codeState;
    }

    /**
     * This non-static inner class has its own type, separate from GetStaffAuthBean.DataEntity, so
     * code written for one does not accept the other.
     */
    public class DataEntity {
        private String imagerPath;
        private String fail;
        private String tell;
        private String name;
        /**
         * int with default 0; no allowed values are enforced.
         */
        private int state;
        private String sctId;

        public void setImagerPath(String imagerPath) {
            this.imagerPath = imagerPath;
        }

        public void setFail(String fail) {
            this.fail = fail;
        }

        public void setTell(String tell) {
            this.tell = tell;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setSctId(String sctId) {
            this.sctId = sctId;
        }

        public String getImagerPath() {
            return imagerPath;
        }

        public String getFail() {
            return fail;
        }

        public String getTell() {
            return tell;
        }

        public String getName() {
            return name;
        }

        public int getState() {
            return state;
        }

        public String getSctId() {
            return sctId;
        }
    }
}
