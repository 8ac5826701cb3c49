/*
 * Holds a drinking-water request detail response: a status code, a message and a list of Data
 * records. Each record describes one order. Its location is split into area, house, floor and
 * unit, and it also has a delivery date, an int count, a price kept as a string, an int state and
 * a failure cause.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 我的饮用水申请详情返回
 */
public class MyWaterInfoBean {
    private int codeState;
    private String message;
    private List<Data> data;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String wwoId;
        private String name;
        private String areaParkName;
        private String house;
        private String floor;
        private String unit;
        private String deliverydate;
        private int count;
        /**
         * The price is kept as a string, so it must be parsed before any arithmetic.
         */
        private String pirce;
        /**
         * state and count read 0 when not populated, so here 0 cannot be told apart from a missing
         * value.
         */
        private int state;
        private String failCause;
        private String createTime;

        public String getWwoId() {
            return wwoId;
        }

        public String getName() {
            return name;
        }

        public String getAreaParkName() {
            return areaParkName;
        }

        public String getHouse() {
            return house;
        }

        public String getFloor() {
            return floor;
        }

        public String getUnit() {
            return unit;
        }

        public String getDeliverydate() {
            return deliverydate;
        }

        public int getCount() {
            return count;
        }

        public String getPirce() {
            return pirce;
        }

        public int getState() {
            return state;
        }

        public String getFailCause() {
            return failCause;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
