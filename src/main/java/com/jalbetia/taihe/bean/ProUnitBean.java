/*
 * Holds a property room list response: a status code, a message and Data rows. Each row has a
 * sucID, a unit and sesHouse, the same three values also found on ProNextBean room entries.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 物业房间列表返回
 */
public class ProUnitBean {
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
        private String sucID;
        private String unit;
        private String sesHouse;

        public String getSucID() {
            return sucID;
        }

        public String getUnit() {
            return unit;
        }

        public String getSesHouse() {
            return sesHouse;
        }
    }
}
