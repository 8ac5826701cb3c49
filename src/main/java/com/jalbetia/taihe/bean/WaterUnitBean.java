/*
 * Wraps a response whose data is a list of DataBean entries, each with sucID, unit, sesHouse,
 * dayMeter and money strings and an int moneyType. DataBean is Serializable; the outer class is
 * not.
 */
package com.jalbetia.taihe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 水电房间列表返回
 */
public class WaterUnitBean {
    private int codeState;
    private String message;
    private List<DataBean> data;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String sucID;
        private String unit;
        private String sesHouse;
        private String dayMeter;
        /**
         * moneyType is an int with no meaning attached here. money is kept as a String, so any
         * arithmetic on it needs explicit parsing.
         */
        private int moneyType;
        private String money;

        public String getSucID() {
            return sucID;
        }

        public String getUnit() {
            return unit;
        }

        public String getSesHouse() {
            return sesHouse;
        }

        public String getDayMeter() {
            return dayMeter;
        }

        public int getMoneyType() {
            return moneyType;
        }

        public String getMoney() {
            return money;
        }
    }
}
