/*
 * Response listing houses, where each DataBean gives a sapName plus house, floor and unit. Those
 * three are kept as separate strings, so any combined label must be built by the reader.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 已认证房屋列表返回
 */
public class GetAuthHomeBean {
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

    /**
     * All four values are strings, including floor and unit, so sorting them as text does not give
     * numeric order.
     */
    public static class DataBean {
        private String sapName;
        private String house;
        private String floor;
        private String unit;

        public String getSapName() {
            return sapName;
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
    }
}
