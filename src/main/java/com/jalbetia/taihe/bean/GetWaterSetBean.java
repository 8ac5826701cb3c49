/*
 * Response whose data holds two strings, giIP and gPort.
 */
package com.jalbetia.taihe.bean;

/**
 * 水表服务地址配置返回
 */
public class GetWaterSetBean {
    private int codeState;
    private String message;
    private Data data;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String giIP;
        /**
         * gPort is a string, so using it as a port number requires parsing, for example "8080" to
         * 8080.
         */
        private String gPort;

        public String getGiIP() {
            return giIP;
        }

        public String getGPort() {
            return gPort;
        }
    }
}
