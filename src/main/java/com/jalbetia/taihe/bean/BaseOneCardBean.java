/*
 * Holds two protected String values with public accessors, so subclasses can read the fields
 * directly while other classes go through the getters and setters.
 */
package com.jalbetia.taihe.bean;

public class BaseOneCardBean {

    //设备信息加密
    protected String d_terminal;
    //一证一码
    protected String attestation;

    public String getD_terminal() {
        return d_terminal;
    }

    public void setD_terminal(String d_terminal) {
        this.d_terminal = d_terminal;
    }

    public String getAttestation() {
        return attestation;
    }

    public void setAttestation(String attestation) {
        this.attestation = attestation;
    }
}
