/*
 * Holds an office-supply type response whose data is a list of OfficeTypeData, alongside the
 * status code and message.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 办公用品类型返回
 */
public class OfficeTypeBean {
    private int codeState;
    private String message;
    private List<OfficeTypeData> data;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public List<OfficeTypeData> getData() {
        return data;
    }
}
