/*
 * Holds a share response whose data is a single string, the same shape as NewCommonBean but a
 * separate type.
 */
package com.jalbetia.taihe.bean;

/**
 * 分享链接返回，data 为链接
 */
public class ShareBean {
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
