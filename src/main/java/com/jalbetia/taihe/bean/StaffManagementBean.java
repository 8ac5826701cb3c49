/*
 * Holds a staff management list response: a status code, a message and DataBean rows, each with an
 * id, name, phone and an int state.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 员工管理列表返回
 */
public class StaffManagementBean {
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
        private String sctId;
        private String name;
        private String tell;
        /**
         * state is a raw int code with no meanings defined here, and it reads 0 if unset.
         */
        private int state;

        public String getSctId() {
            return sctId;
        }

        public String getName() {
            return name;
        }

        public String getTell() {
            return tell;
        }

        public int getState() {
            return state;
        }
    }
}
