/*
 * Holds a profile-edit response with only a status code and a message, both read-only.
 */
package com.jalbetia.taihe.bean;

/**
 * 修改个人信息返回
 */
public class ModifyUserInfo {
    private int codeState;
    private String message;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }
}
