/*
 * Holds a floor list response with a status code, a message and data as a list of strings, the
 * same shape as NewAuthComBean.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 楼层列表返回
 */
public class NewAuthComTwoBean {
    private int codeState;
    private String message;
    private List<String> data;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
