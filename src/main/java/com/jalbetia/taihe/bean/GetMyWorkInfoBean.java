/*
 * Response listing office-service applications, with a name, sapId, creation time, numeric amount,
 * state and failCause for each entry.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 我的办公业务申请详情返回
 */
public class GetMyWorkInfoBean {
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
        private String name;
        private String sapId;
        private String createTime;
        /**
         * Unlike the string price fields in GetMyNetBean, pirce is a double. It can be summed
         * directly but carries binary rounding: 0.1 plus 0.2 gives 0.30000000000000004.
         */
        private double pirce;
        private int state;
        private String failCause;

        public String getName() {
            return name;
        }

        public String getSapId() {
            return sapId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getPirce() {
            return pirce;
        }

        public int getState() {
            return state;
        }

        public String getFailCause() {
            return failCause;
        }
    }
}
