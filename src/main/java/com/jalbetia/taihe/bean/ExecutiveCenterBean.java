/*
 * Holds a list response of dated items, each with a title, content and images. getData exposes the
 * list typed, while getList and isSuccess expose it to pull-to-refresh callers; both list getters
 * return the same field.
 */
package com.jalbetia.taihe.bean;

import com.drasalin.interfaces.IPullToRefreshResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 政务中心列表返回
 */
public class ExecutiveCenterBean implements IPullToRefreshResponse {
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

    @Override
    public boolean isSuccess() {
        // True only when codeState equals 1.
        return codeState == 1;
    }

    @Override
    public List getList() {
        // Returns the field itself as a raw List of Data, and null when the payload was absent.
        return data;
    }

    public static class Data implements Serializable {
        private String title;
        private String content;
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
