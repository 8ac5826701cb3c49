/*
 * Plain holder for a single staff record: a total count, a message, a numeric codeState and one
 * DataEntity, each with a getter and setter that only store or return the field. Unset Strings and
 * data read as null, and unset ints read as 0.
 */
package com.jalbetia.taihe.bean;

public class GetStaffAuthBean {

    /**
     * total is not tied to data in any way; it holds whatever value was last set, even though data
     * here is a single object rather than a list.
     */
    private int total;

    /**
     * A single DataEntity, not a list. It reads as null until setData is called.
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
     * DataEntity is a non-static inner class and a different type from
     * GetStaffUserInfoBean.DataEntity, even though the field lists overlap. Instances of the two
     * cannot be used in place of each other.
     */
    public class DataEntity {
        private String imagerPath;
        private String fail;
        private String name;
        private String comName;
        /**
         * state is an int with default 0, so an unset state and an explicit 0 look the same.
         */
        private int state;
        private String sctId;

        public void setImagerPath(String imagerPath) {
            this.imagerPath = imagerPath;
        }

        public void setFail(String fail) {
            this.fail = fail;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setComName(String comName) {
            this.comName = comName;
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

        public String getName() {
            return name;
        }

        public String getComName() {
            return comName;
        }

        public int getState() {
            return state;
        }

        public String getSctId() {
            return sctId;
        }
    }
}
