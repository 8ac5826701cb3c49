/*
 * Describes one office-supply type with an id and a name. Every field has a setter, so instances
 * can be built or changed locally.
 */
package com.jalbetia.taihe.bean;

/**
 * 办公用品类型
 */
public class OfficeTypeData {
    private String ogtId;
    private String name;
    /**
     * select reads false until setSelect(true) is called.
     */
    private boolean select;

    public String getOgtId() {
        return ogtId;
    }

    public void setOgtId(String ogtId) {
        this.ogtId = ogtId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
