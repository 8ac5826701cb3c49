/*
 * Carries only the status code and message of a recommendation submission, with no payload.
 */
package com.jalbetia.taihe.bean;

/**
 * 推荐提交返回
 */
public class AddRecommendBean {
    private int codeState;
    private String message;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }
}
