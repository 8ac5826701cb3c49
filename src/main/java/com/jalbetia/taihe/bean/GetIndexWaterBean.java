/*
 * Holds a result with a numeric status, a message, a count and a list of meter records. The status
 * and count are primitive int, so both read 0 until set. total is kept apart from data, and
 * nothing ties it to data.size(), so a count of 20 alongside a list of 10 records is possible.
 * Both the outer class and DataBean implement Serializable, so the list's records serialize with
 * it.
 */
package com.jalbetia.taihe.bean;

import java.io.Serializable;
import java.util.List;

public class GetIndexWaterBean implements Serializable {

    private int codeState;
    private String message;
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Declared after the total accessors; field order has no effect, and the list is null until
     * setData is called.
     */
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
     * Must be Serializable for the outer bean to serialize, since its data list holds these
     * records.
     */
    public static class DataBean implements Serializable {

        private String meterNumber;
        private String dayHouse;
        private String dayMeter;
        private String sesHouse;
        /**
         * The money-like values here, banlance, money and upMoney, are kept as String, so any
         * arithmetic requires the caller to parse them.
         */
        private String banlance;
        private String money;
        private String topupTime;
        /**
         * type, sqlMoneyCel and moneyType are primitive int fields that read 0 when never set.
         */
        private int type;
        private int sqlMoneyCel;
        private int moneyType;
        private String upMoney;
        private String unit;
        private String sucID;
        private String imeID;

        /**
         * getImeID and getSucID return null on a record whose setters were never called.
         */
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

        /**
         * Returned as stored; it is not derived from money or banlance.
         */
        public String getUpMoney() {
            return upMoney;
        }

        public void setUpMoney(String upMoney) {
            this.upMoney = upMoney;
        }
    }
}
