/*
 * Response listing parking records, each with a parkTime, a payment and an int sync.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 停车记录返回
 */
public class GetParkRecordBean {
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
        private String parkTime;
        /**
         * payment is text, so amounts need parsing before arithmetic.
         */
        private String payment;
        /**
         * An int that stays at 0 when absent; its values are not defined in this class.
         */
        private int sync;

        public String getParkTime() {
            return parkTime;
        }

        public String getPayment() {
            return payment;
        }

        public int getSync() {
            return sync;
        }
    }
}
