/*
 * Wraps the user-agreement reply: a status code and message, plus a Data object whose only field
 * is the agreement text. data stays null if the reply omits it.
 */
package com.jalbetia.taihe.bean;

/**
 * 用户协议返回
 */
public class AgreementBean {
    private int codeState;
    private String message;
    private Data data;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
