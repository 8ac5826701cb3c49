/*
 * Holds a single notice detail response: a status code, a message and one Data object with title,
 * content, view count pv, creation time and image paths. Unlike NoticeBean, its data is one object
 * rather than a list and carries no id. Nothing here defines success, so callers compare codeState
 * themselves.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 公告详情返回
 */
public class NoticeDetailBean {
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
        private int pv;
        private String createTime;
        private List<String> imagePath;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getPv() {
            return pv;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<String> getImagePath() {
            return imagePath;
        }
    }
}
