/*
 * Response listing companies as DataBean pairs of comID and comName, alongside codeState and
 * message. It does not implement the pull-to-refresh interface, so callers read success from
 * getCodeState directly.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 可认证公司列表返回
 */
public class GetAuthCompanyTwoBean {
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
        private String comID;
        private String comName;

        public String getComID() {
            return comID;
        }

        public String getComName() {
            return comName;
        }
    }
}
