/*
 * Wraps one DataEntity with a total, a message and a status code, so it holds a single record
 * rather than a list. The inner record carries nine values, two of them ints, and every accessor
 * only stores or returns a field.
 */
package com.jalbetia.taihe.bean;

public class AidBean {

    private int total;
    private DataEntity data;
    private String message;
    /**
     * codeState is a plain int with no success check here; an unset value reads as 0.
     */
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
     * Inner non-static class, so a DataEntity can only be created through an AidBean instance, for
     * example aid.new DataEntity().
     */
    public class DataEntity {
        /**
         * The String fields, token and fieldPwd among them, are held as given and returned
         * unchanged by their getters.
         */
        private String token;
        private String fieldTell;
        private String fieldName;
        private String nheId;
        private String caretTime;
        private String fieldPwd;
        private String nsuId;
        /**
         * type and state default to 0 when never set, so an unset value cannot be told apart from
         * a real 0.
         */
        private int type;
        private int state;

        public void setFieldTell(String fieldTell) {
            this.fieldTell = fieldTell;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public void setFieldPwd(String fieldPwd) {
            this.fieldPwd = fieldPwd;
        }

        public void setCaretTime(String caretTime) {
            this.caretTime = caretTime;
        }

        public void setNheId(String nheId) {
            this.nheId = nheId;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setNsuId(String nsuId) {
            this.nsuId = nsuId;
        }

        public String getFieldTell() {
            return fieldTell;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getFieldPwd() {
            return fieldPwd;
        }

        public String getCaretTime() {
            return caretTime;
        }

        public String getNheId() {
            return nheId;
        }

        public int getState() {
            return state;
        }

        public int getType() {
            return type;
        }

        public String getToken() {
            return token;
        }

        public String getNsuId() {
            return nsuId;
        }
    }
}
