/*
 * Carries a response whose data is one DataEntity object rather than a list, together with a
 * count, a message and an integer state code. The DataEntity holds an id, a time String, a
 * description, an int type and a list of image strings. Values are stored and returned exactly as
 * given.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class NationalTypeBean {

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
     * A non-static inner class, so each instance keeps a reference to its NationalTypeBean and
     * must be created through one.
     */
    public class DataEntity {

        private String etyId;
        /**
         * Stored as a raw String; nothing here parses or checks it.
         */
        private String caretTime;
        private String describe;
        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int type;
        /**
         * The list reference is stored and returned directly, and it is null when absent.
         */
        private List<String> imager;

        public void setEtyId(String etyId) {
            this.etyId = etyId;
        }

        public void setCaretTime(String caretTime) {
            this.caretTime = caretTime;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setImager(List<String> imager) {
            this.imager = imager;
        }

        public String getEtyId() {
            return etyId;
        }

        public String getCaretTime() {
            return caretTime;
        }

        public String getDescribe() {
            return describe;
        }

        public int getType() {
            return type;
        }

        public List<String> getImager() {
            return imager;
        }
    }
}
