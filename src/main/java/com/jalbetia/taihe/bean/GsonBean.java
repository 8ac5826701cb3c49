/*
 * Holds a status code, a message and a string payload, read through getters only; the reader
 * parses data as needed.
 */
package com.jalbetia.taihe.bean;

/**
 * 一卡通转发接口返回，data 为原始 json
 */
public class GsonBean {
    private int codeState;
    private String message;
    private String data;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
