/*
 * Exposes a response's respcode and respdesc through getters only; nothing in this class sets
 * them.
 */
package com.jalbetia.taihe.bean;

/**
 * 一卡通接口结果
 */
public class TransWithrawReturnBean {
    private String respcode;
    private String respdesc;

    public String getRespcode() {
        return respcode;
    }

    public String getRespdesc() {
        return respdesc;
    }
}
