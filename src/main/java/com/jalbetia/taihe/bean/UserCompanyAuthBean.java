/*
 * Wraps a response whose Data describes a company certification: suaId, company, sap, house,
 * floor, unit and image strings, an int state and authFail text. Data is Serializable, so it can
 * travel in an Intent extra; the outer class is not.
 */
package com.jalbetia.taihe.bean;

import java.io.Serializable;

/**
 * 企业认证详情返回
 */
public class UserCompanyAuthBean {
    private int codeState;
    private String message;
    private Data data;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String suaId;
        private String company;
        private String sap;
        private String house;
        private String floor;
        private String unit;
        private String image;
        /**
         * A plain int, so an unset state reads as 0; authFail is a separate string and is not
         * derived from state.
         */
        private int state;
        private String authFail;

        public String getSuaId() {
            return suaId;
        }

        public String getCompany() {
            return company;
        }

        public String getSap() {
            return sap;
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

        public String getImage() {
            return image;
        }

        public int getState() {
            return state;
        }

        public String getAuthFail() {
            return authFail;
        }
    }
}
