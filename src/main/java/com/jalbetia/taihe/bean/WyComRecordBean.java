/*
 * Wraps a response whose data lists records, each with tell, money and createTime strings. Nothing
 * here turns money into a number or createTime into a date, so sorting or summing needs parsing by
 * the caller.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 公司物业缴费记录返回
 */
public class WyComRecordBean {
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
        private String tell;
        private String money;
        private String createTime;

        public String getTell() {
            return tell;
        }

        public String getMoney() {
            return money;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
