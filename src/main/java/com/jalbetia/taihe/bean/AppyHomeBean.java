/*
 * Holds the reply about a room-change application: a status and message, then data with the
 * application state, upName and the units applied for. Each ApplySubBean names one unit by house,
 * floor and unit strings.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 房间变更申请状态返回
 */
public class AppyHomeBean {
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
        private int state;
        private String upName;
        /**
         * No default list is assigned, so this stays null when the reply has no applySub key;
         * iterate it only after a null check.
         */
        private List<ApplySubBean> applySub;

        public int getState() {
            return state;
        }

        public String getUpName() {
            return upName;
        }

        public List<ApplySubBean> getApplySub() {
            return applySub;
        }

        public static class ApplySubBean {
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
