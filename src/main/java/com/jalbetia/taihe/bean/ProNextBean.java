/*
 * Holds a property company with its houses: a status code, a message and one DataBean that names
 * the company and lists ProComHouseBean rooms. Each room carries several string identifiers
 * (sucID, houseId, projectId) together with house, floor and unit, a unit name and sesHouse.
 * OutWuYeClickBean has its own ProComHouseBean with only unitNmae. The two nested classes share a
 * name but are distinct types.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 物业公司房屋返回
 */
public class ProNextBean {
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
        private List<ProComHouseBean> proComHouse;

        public String getComID() {
            return comID;
        }

        public String getComName() {
            return comName;
        }

        public List<ProComHouseBean> getProComHouse() {
            return proComHouse;
        }

        /**
         * Where OutWuYeClickBean is also imported, refer to this type as
         * ProNextBean.DataBean.ProComHouseBean, since the simple name clashes.
         */
        public static class ProComHouseBean {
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
