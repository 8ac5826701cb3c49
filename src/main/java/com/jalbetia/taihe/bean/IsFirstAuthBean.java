/*
 * Holds a status code, a message and string data, exposed read-only through getters; codeState
 * stays at 0 when absent.
 */
package com.jalbetia.taihe.bean;

/**
 * 认证状态返回，data 为状态字符串
 */
public class IsFirstAuthBean {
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
