/*
 * Holds a public repair area list response: a status code, a message and Data rows, each pairing
 * an id, parid, with a name.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 公共报修区域返回
 */
public class PubFixAreaBean {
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
        private String parid;
        private String name;

        public String getParid() {
            return parid;
        }

        public String getName() {
            return name;
        }
    }
}
