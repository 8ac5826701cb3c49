/*
 * Generic reply whose data is a list of strings, read together with codeState and message. data
 * stays null when the key is absent.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 通用返回，data 为字符串列表
 */
public class CommonListStringBean {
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
