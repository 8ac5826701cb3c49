/*
 * Holds a status code, a message and a plain string payload with getters only; with no setters or
 * constructor, the values can only be written reflectively.
 */
package com.jalbetia.taihe.bean;

/**
 * 员工认证审核返回
 */
public class EndStaffBean {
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
