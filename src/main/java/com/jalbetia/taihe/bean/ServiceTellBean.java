/*
 * Holds a service phone response: a status code, a message and a list of Data rows, each carrying
 * only a tell string.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 服务电话返回
 */
public class ServiceTellBean {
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
        private String tell;

        public String getTell() {
            return tell;
        }
    }
}
