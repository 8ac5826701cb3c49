/*
 * Holds a user response in which both the outer class and Data implement Serializable, so the
 * whole object can be passed as one serialized value. BaseFragment.getUser reads it from the
 * application, and HomeFragment takes the tel from its Data.
 */
package com.jalbetia.taihe.bean;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class UserBean implements Serializable {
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
        private String tel;
        private String cardno;
        private int type;
        private int ispwd;
        private int isAlert;

        public String getTel() {
            return tel;
        }

        public String getCardno() {
            return cardno;
        }

        public int getType() {
            return type;
        }

        public int getIspwd() {
            return ispwd;
        }

        public int getIsAlert() {
            return isAlert;
        }

        /**
         * isAlert is the only field with a setter, so it can be changed on the held object after
         * the response has been read.
         */
        public void setIsAlert(int isAlert) {
            this.isAlert = isAlert;
        }
    }
}
