/*
 * Holds a property-fee payment history response: a status code, a message and a list of DataBean
 * records. Each record has an id, an amount kept as a string and a list of rooms identified by
 * unitNmae.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 物业缴费历史返回
 */
public class OutWuYeClickBean {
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
        private String wuyeID;
        /**
         * The amount is a string, so parse it before summing or comparing.
         */
        private String money;
        private List<ProComHouseBean> proComHouse;

        public String getWuyeID() {
            return wuyeID;
        }

        public String getMoney() {
            return money;
        }

        public List<ProComHouseBean> getProComHouse() {
            return proComHouse;
        }

        public static class ProComHouseBean {
            private String unitNmae;

            public String getUnitNmae() {
                return unitNmae;
            }
        }
    }
}
