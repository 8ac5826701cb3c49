/*
 * Holds a list response of the user's own posts: a status code, a message and Data entries. Each
 * entry has text content, image paths, a voice path, a reply and a creation time. The entries are
 * Serializable but the outer class is not, so a single entry can be serialized on its own.
 */
package com.jalbetia.taihe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的随手拍列表返回
 */
public class MyHandSendBean {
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

    /**
     * Serializing an entry also serializes imagePath, so the list object stored there must itself
     * be serializable.
     */
    public static class Data implements Serializable {
        private String susId;
        private String pakName;
        private String content;
        private List<String> imagePath;
        private String voicePath;
        private String replyContent;
        private String createTime;

        public String getSusId() {
            return susId;
        }

        public String getPakName() {
            return pakName;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImagePath() {
            return imagePath;
        }

        public String getVoicePath() {
            return voicePath;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
