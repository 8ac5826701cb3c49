/*
 * Holds a list of strings whose reference is stored and returned directly, and which is null until
 * set.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class ProMoneyBean {

    private List<String> tellList;

    public List<String> getTellList() {
        return tellList;
    }

    public void setTellList(List<String> tellList) {
        this.tellList = tellList;
    }
}
