/*
 * Holds one selection flag, false by default. Its accessors isCheck and setCheck make the bean
 * property name "check", not "isCheck".
 */
package com.jalbetia.taihe.bean;

public class ProSearchInfoBean {

    /**
     * 是否选中
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }


}
