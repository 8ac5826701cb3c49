/*
 * Describes one authenticated unit: its ids, house, floor and unit as strings, and an auth type
 * given both as a number and as text.
 */
package com.jalbetia.taihe.bean;

/**
 * 已认证单元
 */
public class AuthData {
    private String suaId;
    private String sapId;
    private String house;
    private String floor;
    private String unit;
    /**
     * authType and authTypeS are read exactly as delivered; nothing here checks that they agree.
     */
    private int authType;
    private String authTypeS;

    public String getSuaId() {
        return suaId;
    }

    public String getSapId() {
        return sapId;
    }

    public String getHouse() {
        return house;
    }

    public String getFloor() {
        return floor;
    }

    public String getUnit() {
        return unit;
    }

    public int getAuthType() {
        return authType;
    }

    public String getAuthTypeS() {
        return authTypeS;
    }
}
