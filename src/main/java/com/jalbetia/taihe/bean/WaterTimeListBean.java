/*
 * Wraps a response whose data lists time slots, each with a wtiId plus startTime and endTIme
 * strings. The times stay as text, so nothing here parses them, orders them or checks that a start
 * comes before its end.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 饮用水配送时间段返回
 */
public class WaterTimeListBean {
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
        private String wtiId;
        private String startTime;
        private String endTIme;

        public String getWtiId() {
            return wtiId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTIme() {
            return endTIme;
        }
    }
}
