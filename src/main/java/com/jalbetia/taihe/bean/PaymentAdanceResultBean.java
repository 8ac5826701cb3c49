/*
 * Holds a prepayment result whose code is a string, not an int like the codeState of the other
 * responses.
 */
package com.jalbetia.taihe.bean;

/**
 * 物业预缴结果（xml）
 */
public class PaymentAdanceResultBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
