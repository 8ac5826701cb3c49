/*
 * Wraps a response whose data is a list of entries, each carrying a single house string. An unset
 * data list is null, so check it before iterating.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 水电楼栋列表返回
 */
public class WaterHouseBean {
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
        private String house;

        public String getHouse() {
            return house;
        }
    }
}
