/*
 * Holds two String ids, stored in capitalised fields and returned unchanged; each is null until
 * set.
 */
package com.jalbetia.taihe.bean;

public class PlanBalInfoBean {

    private String ResID;

    public String getResID() {
        return ResID;
    }

    public void setResID(String resID) {
        ResID = resID;
    }

    private String CstID;

    public String getCstID() {
        return CstID;
    }

    public void setCstID(String cstID) {
        CstID = cstID;
    }
}
