/*
 * Collects the ten String fields of a request body, each written through its own setter, with no
 * getters and no checking. Amounts and ids therefore stay exactly as the caller formatted them,
 * and any field never set stays null.
 */
package com.jalbetia.taihe.bean;

/**
 * 一卡通扣款请求体
 */
public class TransWithrawBean {
    private String idtype;
    private String idvalue;
    private String corpid;
    private String branchid;
    private String oprid;
    private String channel;
    private String billno;
    /**
     * The amount is kept as text, so no rounding or numeric conversion happens here.
     */
    private String transamt;
    private String acctype;
    private String password;

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public void setIdvalue(String idvalue) {
        this.idvalue = idvalue;
    }

    public void setCorpid(String corpid) {
        this.corpid = corpid;
    }

    public void setBranchid(String branchid) {
        this.branchid = branchid;
    }

    public void setOprid(String oprid) {
        this.oprid = oprid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public void setTransamt(String transamt) {
        this.transamt = transamt;
    }

    public void setAcctype(String acctype) {
        this.acctype = acctype;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
