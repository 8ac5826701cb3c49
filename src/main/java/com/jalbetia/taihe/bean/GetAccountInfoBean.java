/*
 * Write-only request body with setters for idtype and idvalue but no getters.
 */
package com.jalbetia.taihe.bean;

/**
 * 一卡通余额查询请求体
 */
public class GetAccountInfoBean {
    private String idtype;
    private String idvalue;

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public void setIdvalue(String idvalue) {
        this.idvalue = idvalue;
    }
}
