/*
 * Holds the business-agency reply: status fields plus a Data object carrying explanatory text and
 * a list of image URLs. imagePath is null rather than empty when the reply lacks it.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 工商代办说明返回
 */
public class CompanyAgentBean {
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
        private String explain;
        private List<String> imagePath;

        public String getExplain() {
            return explain;
        }

        public List<String> getImagePath() {
            return imagePath;
        }
    }
}
