/*
 * Response listing broadband applications. Each Data entry carries a location (house, floor,
 * unit), service and contact details, a price, creation and handling times, a numeric state and a
 * failCause.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 我的宽带申请详情返回
 */
public class GetMyNetBean {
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
        private String house;
        private String floor;
        private String unit;
        private String serName;
        private String sapId;
        private String handleTime;
        private String tell;
        /**
         * The price is text, not a number, so convert it before any calculation.
         */
        private String price;
        private String createTime;
        /**
         * state is the only int in the entry and stays at 0 when not supplied, which a reader
         * cannot tell apart from an explicit 0.
         */
        private int state;
        /**
         * Left null unless the payload supplies it.
         */
        private String failCause;

        public String getHouse() {
            return house;
        }

        public String getFloor() {
            return floor;
        }

        public String getUnit() {
            return unit;
        }

        public String getSerName() {
            return serName;
        }

        public String getSapId() {
            return sapId;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public String getTell() {
            return tell;
        }

        public String getPrice() {
            return price;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getState() {
            return state;
        }

        public String getFailCause() {
            return failCause;
        }
    }
}
