/*
 * Holds a park company with its houses: a status code, a message and one DataBean. The DataBean
 * has the company id and name and a list of GetComHouseBean rooms, each given as house, floor and
 * unit strings. The nested getter is named getGetComHouse because it follows the getComHouse
 * field.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 园区公司及房屋返回
 */
public class SapComPanyBean {
    private int codeState;
    private String message;
    private DataBean data;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String comID;
        private String comName;
        /**
         * Reads null when unset, so check it before iterating.
         */
        private List<GetComHouseBean> getComHouse;

        public String getComID() {
            return comID;
        }

        public String getComName() {
            return comName;
        }

        public List<GetComHouseBean> getGetComHouse() {
            return getComHouse;
        }

        public static class GetComHouseBean {
            private String house;
            private String floor;
            private String unit;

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
}
