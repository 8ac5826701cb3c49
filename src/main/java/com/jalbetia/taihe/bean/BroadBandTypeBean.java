/*
 * Parses the broadband service-type reply: codeState, message, and a list of types, each with an
 * id, a name and a price.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 宽带服务类型返回
 */
public class BroadBandTypeBean {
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
        private String nseId;
        private String name;
        /**
         * The price is held as a String, so no numeric parsing or rounding happens in this bean.
         */
        private String pirce;

        public String getNseId() {
            return nseId;
        }

        public String getName() {
            return name;
        }

        public String getPirce() {
            return pirce;
        }
    }
}
