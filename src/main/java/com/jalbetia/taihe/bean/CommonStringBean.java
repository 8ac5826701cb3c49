/*
 * Generic reply whose data is one plain string, alongside the status code and the message.
 */
package com.jalbetia.taihe.bean;

/**
 * 通用返回，data 为字符串
 */
public class CommonStringBean {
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
