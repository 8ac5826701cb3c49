/*
 * Wraps a response whose data is a list of entries, each carrying a single floor string. An unset
 * data list stays null, so callers must check it before iterating.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 水电楼层列表返回
 */
public class WaterFloorBean {
    private int codeState;
    private String message;
    private List<Data> data;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String floor;

        public String getFloor() {
            return floor;
        }
    }
}
