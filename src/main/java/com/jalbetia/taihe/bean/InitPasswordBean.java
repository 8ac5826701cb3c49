/*
 * Write-only request body with setters for idtype, idvalue, password and new_password and no
 * getters.
 */
package com.jalbetia.taihe.bean;

/**
 * 一卡通初始化密码请求体
 */
public class InitPasswordBean {
    private String idtype;
    private String idvalue;
    private String password;
    /**
     * The field name keeps the underscore, so a name-based serializer writes the key new_password.
     */
    private String new_password;

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public void setIdvalue(String idvalue) {
        this.idvalue = idvalue;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
