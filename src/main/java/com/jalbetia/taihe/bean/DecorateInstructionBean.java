/*
 * Holds the decoration-notice reply: status fields plus a Data object with content text and image
 * URLs. Both inner fields stay null when absent.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 装修须知返回
 */
public class DecorateInstructionBean {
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
        private String content;
        private List<String> imagePath;

        public String getContent() {
            return content;
        }

        public List<String> getImagePath() {
            return imagePath;
        }
    }
}
