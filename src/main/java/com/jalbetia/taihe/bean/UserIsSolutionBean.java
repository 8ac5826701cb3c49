/*
 * A response holding only codeState and message, with no data payload; both are read-only.
 */
package com.jalbetia.taihe.bean;

/**
 * 一卡通密码设置结果返回
 */
public class UserIsSolutionBean {
    private int codeState;
    private String message;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }
}
