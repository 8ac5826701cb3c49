/*
 * Wraps a response whose data is one Data object holding text content and a list of image path
 * strings. There are only getters, so any field nobody fills stays at its default: null, or 0 for
 * codeState.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 单元报修说明返回
 */
public class UnitFixListBean {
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
