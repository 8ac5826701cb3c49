/*
 * Read-only response holder with an int codeState, a text message and a data string, exposed only
 * through getters.
 */
package com.jalbetia.taihe.bean;

/**
 * 重新认证返回
 */
public class TryAuthAgainBean {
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
