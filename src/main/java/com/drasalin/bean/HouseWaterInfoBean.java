/*
 * Holds a response made of a count, a status code, a message and one DataBean, which holds
 * house-level values plus a list of RecordInfoBean entries. Each class is a mutable holder with a
 * private field and a plain getter and setter per value. Values go in through the setters and come
 * back out of the getters unchanged, with no checks or conversion. Nothing here ties total to the
 * size of recordInfo, or a record's fields to the matching fields of its DataBean, so callers must
 * keep them consistent if that matters.
 */
package com.drasalin.bean;

import java.util.List;

public class HouseWaterInfoBean {

    /**
     * Stays 0 until set; nothing here computes it from recordInfo, so it may differ from the
     * list's size.
     */
    private int total;
    private DataBean data;
    /**
     * An int, so it reads 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int codeState;
    /**
     * Stays null until set; no default text is supplied.
     */
    private String message;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    /**
     * Static, so it can be created and filled without an enclosing HouseWaterInfoBean instance;
     * the outer class only holds a reference to it.
     */
    public static class DataBean {

        private String projectId;
        private String houseId;
        private String sucID;
        private String dayHouse;
        private String dayMeter;
        private String sesHouse;
        /**
         * sqlMoneyCel and moneyType are ints defaulting to 0, while the money-like upMoney is kept
         * as a String and never parsed here.
         */
        private int sqlMoneyCel;
        private int moneyType;
        private String upMoney;
        /**
         * Stays null until setRecordInfo is called, so readers must handle both a null list and an
         * empty one.
         */
        private List<RecordInfoBean> recordInfo;

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getSucID() {
            return sucID;
        }

        public void setSucID(String sucID) {
            this.sucID = sucID;
        }

        public String getDayHouse() {
            return dayHouse;
        }

        public void setDayHouse(String dayHouse) {
            this.dayHouse = dayHouse;
        }

        public String getDayMeter() {
            return dayMeter;
        }

        public void setDayMeter(String dayMeter) {
            this.dayMeter = dayMeter;
        }

        public String getSesHouse() {
            return sesHouse;
        }

        public void setSesHouse(String sesHouse) {
            this.sesHouse = sesHouse;
        }

        public int getSqlMoneyCel() {
            return sqlMoneyCel;
        }

        public void setSqlMoneyCel(int sqlMoneyCel) {
            this.sqlMoneyCel = sqlMoneyCel;
        }

        public int getMoneyType() {
            return moneyType;
        }

        public void setMoneyType(int moneyType) {
            this.moneyType = moneyType;
        }

        public String getUpMoney() {
            return upMoney;
        }

        public void setUpMoney(String upMoney) {
            this.upMoney = upMoney;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this bean.
         */
        public List<RecordInfoBean> getRecordInfo() {
            return recordInfo;
        }

        /**
         * Keeps the given reference as is, including null; later changes to that list by the
         * caller are visible through getRecordInfo.
         */
        public void setRecordInfo(List<RecordInfoBean> recordInfo) {
            this.recordInfo = recordInfo;
        }

        /**
         * Repeats several DataBean fields (sucID, dayHouse, dayMeter, sesHouse, sqlMoneyCel,
         * moneyType, upMoney); each copy is set on its own and can hold a different value.
         */
        public static class RecordInfoBean {
            private String sucID;
            private String unit;
            private String dayHouse;
            private String dayMeter;
            private String sesHouse;
            private String meterNumber;
            /**
             * Kept under this spelling, and its accessors match it; renaming any of them changes
             * the property name seen by callers.
             */
            private String banlance;
            private String money;
            private String topupTime;
            /**
             * An int, so a record whose type was never set reads as 0.
             */
            private int type;
            private String imeID;
            private int sqlMoneyCel;
            private int moneyType;
            private String upMoney;

            public String getBanlance() {
                return banlance;
            }

            public void setBanlance(String banlance) {
                this.banlance = banlance;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getImeID() {
                return imeID;
            }

            public void setImeID(String imeID) {
                this.imeID = imeID;
            }

            public String getSucID() {
                return sucID;
            }

            public void setSucID(String sucID) {
                this.sucID = sucID;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getDayHouse() {
                return dayHouse;
            }

            public void setDayHouse(String dayHouse) {
                this.dayHouse = dayHouse;
            }

            public String getDayMeter() {
                return dayMeter;
            }

            public void setDayMeter(String dayMeter) {
                this.dayMeter = dayMeter;
            }

            public String getSesHouse() {
                return sesHouse;
            }

            public void setSesHouse(String sesHouse) {
                this.sesHouse = sesHouse;
            }

            public String getMeterNumber() {
                return meterNumber;
            }

            public void setMeterNumber(String meterNumber) {
                this.meterNumber = meterNumber;
            }

            public String getTopupTime() {
                return topupTime;
            }

            public void setTopupTime(String topupTime) {
                this.topupTime = topupTime;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getSqlMoneyCel() {
                return sqlMoneyCel;
            }

            public void setSqlMoneyCel(int sqlMoneyCel) {
                this.sqlMoneyCel = sqlMoneyCel;
            }

            public int getMoneyType() {
                return moneyType;
            }

            public void setMoneyType(int moneyType) {
                this.moneyType = moneyType;
            }

            public String getUpMoney() {
                return upMoney;
            }

            /**
             * The stored value is returned as given, with no trimming or number parsing.
             */
            public void setUpMoney(String upMoney) {
                this.upMoney = upMoney;
            }
        }
    }
}
