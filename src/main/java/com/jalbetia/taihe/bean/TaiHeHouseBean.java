/*
 * Holds one house record as eight String fields, each set and read through plain accessors with no
 * checks or derived values, so a null or empty string passes through unchanged. It has the same
 * field names as WuYeRecordBean.DataBean.ProComHouseBean, so one can be copied into the other
 * field by field.
 */
package com.jalbetia.taihe.bean;

/**
 * 物业房屋信息
 */
public class TaiHeHouseBean {
    private String houseId;
    private String projectId;
    private String sucID;
    private String house;
    private String floor;
    private String unit;
    private String unitNmae;
    private String sesHouse;

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getSucID() {
        return sucID;
    }

    public void setSucID(String sucID) {
        this.sucID = sucID;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitNmae(String unitNmae) {
        this.unitNmae = unitNmae;
    }

    public String getSesHouse() {
        return sesHouse;
    }

    public void setSesHouse(String sesHouse) {
        this.sesHouse = sesHouse;
    }
}
