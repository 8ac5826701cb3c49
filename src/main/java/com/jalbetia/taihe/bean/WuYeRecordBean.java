/*
 * Wraps a response grouped two levels deep: data lists one DataBean per comID, and each DataBean
 * holds a list of ProComHouseBean houses. Both nested levels are Serializable, so a single company
 * entry and its houses can be passed on as one value; the outer wrapper is not.
 */
package com.jalbetia.taihe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 物业缴费公司房屋返回
 */
public class WuYeRecordBean {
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
        private String comID;
        private String comName;
        /**
         * A double, and the only field here with a setter, so a caller can overwrite it after the
         * response is built.
         */
        private double total;
        /**
         * Stays null unless filled, and nothing here guarantees that a company has any houses.
         */
        private List<ProComHouseBean> proComHouse;

        public String getComID() {
            return comID;
        }

        public String getComName() {
            return comName;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public List<ProComHouseBean> getProComHouse() {
            return proComHouse;
        }

        /**
         * Carries the same eight field names as TaiHeHouseBean, all read-only here.
         */
        public static class ProComHouseBean implements Serializable {
            private String sucID;
            private String house;
            private String floor;
            private String unit;
            private String unitNmae;
            private String sesHouse;
            private String houseId;
            private String projectId;

            public String getSucID() {
                return sucID;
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

            public String getUnitNmae() {
                return unitNmae;
            }

            public String getSesHouse() {
                return sesHouse;
            }

            public String getHouseId() {
                return houseId;
            }

            public String getProjectId() {
                return projectId;
            }
        }
    }
}
