/*
 * Holds four plain values, three Strings and an int state, with one setter and one getter each and
 * no logic. An unset state reads as 0, and unset Strings read as null.
 */
package com.jalbetia.taihe.bean;

public class AuthCompanyDataEbtityBean {
    private String caretTime;
    private String comID;
    private String comName;
    private int state;

    public void setCaretTime(String caretTime) {
        this.caretTime = caretTime;
    }

    public void setComID(String comID) {
        this.comID = comID;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCaretTime() {
        return caretTime;
    }

    public String getComID() {
        return comID;
    }

    public String getComName() {
        return comName;
    }

    public int getState() {
        return state;
    }
}
