/*
 * Holds a response with a total count, a status code, a message and one DataEntity record of
 * string fields. Callers read getCodeState() and getMessage() alongside getData(), which stays
 * null until set.
 */
package com.jalbetia.taihe.bean;

public class GoldManagerBean {

    private int total;
    private DataEntity data;
    private String message;
    /**
     * A primitive int, so an unset code reads 0, as does an unset total, and neither can be told
     * apart from a real zero.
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
     * An inner class, not static, so each DataEntity is tied to an enclosing GoldManagerBean and
     * must be created as outer.new DataEntity(). Anything that creates it by reflection must pass
     * that outer instance to the constructor.
     */
    public class DataEntity {

        private String keeTellTwo;
        private String keeImager;
        private String keeTell;
        private String hhkId;
        private String keeName;

        public void setKeeTellTwo(String keeTellTwo) {
            this.keeTellTwo = keeTellTwo;
        }

        public void setKeeImager(String keeImager) {
            this.keeImager = keeImager;
        }

        public void setKeeTell(String keeTell) {
            this.keeTell = keeTell;
        }

        public void setHhkId(String hhkId) {
            this.hhkId = hhkId;
        }

        public void setKeeName(String keeName) {
            this.keeName = keeName;
        }

        public String getKeeTellTwo() {
            return keeTellTwo;
        }

        public String getKeeImager() {
            return keeImager;
        }

        public String getKeeTell() {
            return keeTell;
        }

        public String getHhkId() {
            return hhkId;
        }

        public String getKeeName() {
            return keeName;
        }
    }
}
