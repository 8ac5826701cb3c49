/*
 * Holds a response with a count, a message, an integer state code and a list of Data rows. Each
 * row holds text fields and integer flags and counters, all stored and returned unchanged. The
 * class is not Serializable, and Data is a non-static inner class tied to an outer instance.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class MyServiceApplicationBean {

    private int total;
    private String message;
    private int codeState;
    /**
     * Null until setData is called; the getter returns the stored list itself, so changes to it
     * are shared.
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
     * Can only be created from an enclosing MyServiceApplicationBean, for example outer.new
     * Data().
     */
    public class Data {

        /**
         * isEnd, isHandle and isMoney are primitive ints, so an absent value reads as 0; no
         * meaning is given to any value here.
         */
        private int isEnd;
        private String myid;
        /**
         * lefttop, leftdown and rightdown are Strings, but righttop is an int. Code that handles
         * the four together must convert between the two types.
         */
        private String leftdown;
        private String sapname;
        /**
         * As an int, righttop defaults to 0 rather than null, unlike its three String
         * counterparts.
         */
        private int righttop;
        private int isHandle;
        private String rightdown;
        private String lefttop;
        /**
         * Kept as a raw String, with no time parsing or format check.
         */
        private String editTime;
        private int isMoney;
        /**
         * reworkOneEnd, reworkSecondEnd and reworkCount are set independently, and no relation
         * between them is enforced.
         */
        private int reworkOneEnd;
        private int type;
        private int reworkCount;
        private int reworkSecondEnd;

        public String getLefttop() {
            return lefttop;
        }

        public void setLefttop(String lefttop) {
            this.lefttop = lefttop;
        }

        public int getReworkSecondEnd() {
            return reworkSecondEnd;
        }

        public void setReworkSecondEnd(int reworkSecondEnd) {
            this.reworkSecondEnd = reworkSecondEnd;
        }

        public String getEditTime() {
            return editTime;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public int getIsMoney() {
            return isMoney;
        }

        public void setIsMoney(int isMoney) {
            this.isMoney = isMoney;
        }

        public int getReworkOneEnd() {
            return reworkOneEnd;
        }

        public void setReworkOneEnd(int reworkOneEnd) {
            this.reworkOneEnd = reworkOneEnd;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsEnd() {
            return isEnd;
        }

        public void setIsEnd(int isEnd) {
            this.isEnd = isEnd;
        }

        public int getReworkCount() {
            return reworkCount;
        }

        public void setReworkCount(int reworkCount) {
            this.reworkCount = reworkCount;
        }

        public String getMyid() {
            return myid;
        }

        public void setMyid(String myid) {
            this.myid = myid;
        }

        public String getLeftdown() {
            return leftdown;
        }

        public void setLeftdown(String leftdown) {
            this.leftdown = leftdown;
        }

        public String getSapname() {
            return sapname;
        }

        public void setSapname(String sapname) {
            this.sapname = sapname;
        }

        public int getIsHandle() {
            return isHandle;
        }

        public void setIsHandle(int isHandle) {
            this.isHandle = isHandle;
        }

        public int getRighttop() {
            return righttop;
        }

        /**
         * Takes an int, unlike setLefttop, setLeftdown and setRightdown, which take Strings.
         */
        public void setRighttop(int righttop) {
            this.righttop = righttop;
        }

        public String getRightdown() {
            return rightdown;
        }

        public void setRightdown(String rightdown) {
            this.rightdown = rightdown;
        }
    }
}
