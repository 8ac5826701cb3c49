/*
 * Holds a public repair type list response: a status code, a message and Data rows, each pairing a
 * ptyId with a name. The rows have the same shape as PubFixAreaBean rows but are a separate type.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 公共报修类型返回
 */
public class PubFixTypeBean {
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
        private String ptyId;
        private String name;

        public String getPtyId() {
            return ptyId;
        }

        public String getName() {
            return name;
        }
    }
}
