/*
 * Response listing a company's houses. Unlike the read-only beans, each DataBean has setters, so
 * entries can be edited after parsing or built in code.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 公司房屋列表返回
 */
public class GetHouseInfoBean {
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

    public static class DataBean {
        private String sucID;
        private String house;
        private String floor;
        private String unit;
        /**
         * Defaults to false, so an entry reports as new only if the parsed payload sets it or
         * after setNewAdd(true).
         */
        private boolean newAdd;

        public String getSucID() {
            return sucID;
        }

        /**
         * The setters let entries built in code sit in the same list as parsed ones.
         */
        public void setSucID(String sucID) {
            this.sucID = sucID;
        }

        public String getHouse() {
            return house;
        }

        public void setHouse(String house) {
            this.house = house;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public boolean isNewAdd() {
            return newAdd;
        }

        public void setNewAdd(boolean newAdd) {
            this.newAdd = newAdd;
        }
    }
}
