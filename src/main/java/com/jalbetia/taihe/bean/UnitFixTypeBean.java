/*
 * Wraps a response whose data is a list of Data entries, each with a utyId, a name and a price.
 * The price is kept as a String, so callers must parse it themselves before doing any arithmetic.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 单元报修类型返回
 */
public class UnitFixTypeBean {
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
        private String utyId;
        private String name;
        private String price;

        public String getUtyId() {
            return utyId;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
