/*
 * Reply to a head-image change: a status code, a message, and data as a single string instead of
 * an object.
 */
package com.jalbetia.taihe.bean;

/**
 * 修改头像返回，data 为新头像地址
 */
public class ChangeHeadImageBean {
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
