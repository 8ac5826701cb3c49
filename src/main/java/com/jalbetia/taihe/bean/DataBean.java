/*
 * Write-only holder: data can be set, but the class exposes no getter.
 */
package com.jalbetia.taihe.bean;

/**
 * 一卡通接口请求体，data 为加密后的内容
 */
public class DataBean {
    private String data;

    public void setData(String data) {
        this.data = data;
    }
}
