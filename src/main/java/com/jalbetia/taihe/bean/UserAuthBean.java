/*
 * Wraps a response whose nested Data carries certification fields: name, identity, an int state,
 * authFail text, an int certType, and certName, certAddress and certTime strings. Only Data
 * implements Serializable, so a Data instance can be put into an Intent or Bundle while the outer
 * wrapper cannot.
 */
package com.jalbetia.taihe.bean;

import java.io.Serializable;

/**
 * 个人认证信息返回
 */
public class UserAuthBean {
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
        private String name;
        private String identity;
        /**
         * state and certType are plain ints, so an unset value reads as 0.
         */
        private int state;
        private String authFail;
        private int certType;
        private String certName;
        private String certAddress;
        private String certTime;

        public String getName() {
            return name;
        }

        public String getIdentity() {
            return identity;
        }

        public int getState() {
            return state;
        }

        public String getAuthFail() {
            return authFail;
        }

        public int getCertType() {
            return certType;
        }

        public String getCertName() {
            return certName;
        }

        public String getCertAddress() {
            return certAddress;
        }

        public String getCertTime() {
            return certTime;
        }
    }
}
