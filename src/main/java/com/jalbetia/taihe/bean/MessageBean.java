/*
 * Holds a message-list response with an int status code, a text message and a list of Data
 * entries. Each entry carries ids, an int type code, title, content and creation time. Values are
 * read only through getters, and nothing here assigns them, so unset fields stay null or 0.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 消息列表返回
 */
public class MessageBean {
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
        private String sphId;
        private int type;
        private String typeId;
        private String title;
        private String content;
        private String createTime;

        public String getSphId() {
            return sphId;
        }

        public int getType() {
            return type;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
