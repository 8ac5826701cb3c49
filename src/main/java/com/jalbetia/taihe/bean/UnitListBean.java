/*
 * Wraps a response whose data groups AuthData lists under four separate keys: companyAuth,
 * employAuth, ownerAuth and renterAuth.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 用户各类认证单元返回
 */
public class UnitListBean {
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

    public static class Data {
        /**
         * Each list is independent and stays null unless filled, so callers must check each one on
         * its own before iterating.
         */
        private List<AuthData> companyAuth;
        private List<AuthData> employAuth;
        private List<AuthData> ownerAuth;
        private List<AuthData> renterAuth;

        public List<AuthData> getCompanyAuth() {
            return companyAuth;
        }

        public List<AuthData> getEmployAuth() {
            return employAuth;
        }

        public List<AuthData> getOwnerAuth() {
            return ownerAuth;
        }

        public List<AuthData> getRenterAuth() {
            return renterAuth;
        }
    }
}
