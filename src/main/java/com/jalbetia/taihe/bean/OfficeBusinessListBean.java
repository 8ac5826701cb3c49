/*
 * Holds an office-business item list and adapts it to IPullToRefreshResponse. It reports success
 * only when codeState is 1, and getList returns the data list. Each Serializable entry has an id,
 * name, price string and one image path.
 */
package com.jalbetia.taihe.bean;

import com.drasalin.interfaces.IPullToRefreshResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 办公业务列表返回
 */
public class OfficeBusinessListBean implements IPullToRefreshResponse {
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
        return codeState == 1;
    }

    @Override
    public List getList() {
        return data;
    }

    public static class Data implements Serializable {
        private String bwoId;
        private String name;
        private String pirce;
        /**
         * Unlike the company list beans, imagePath here is a single string rather than a list.
         */
        private String imagePath;

        public String getBwoId() {
            return bwoId;
        }

        public String getName() {
            return name;
        }

        public String getPirce() {
            return pirce;
        }

        public String getImagePath() {
            return imagePath;
        }
    }
}
