/*
 * Detail response with the same shape as GovernmentBean: one Data object of title, content,
 * createTime and imagePath, plus codeState and message.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 图文详情返回
 */
public class GraphicDetailsBean {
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
        private String title;
        private String content;
        /**
         * createTime is kept as a string, so any date handling requires parsing it first.
         */
        private String createTime;
        private List<String> imagePath;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<String> getImagePath() {
            return imagePath;
        }
    }
}
