/*
 * Wraps a list response and plugs it into the pull-to-refresh contract. isSuccess treats codeState
 * 1 as success, and getList hands back the same data list untyped. Each Data entry is
 * Serializable, so it can be passed between screens.
 */
package com.jalbetia.taihe.bean;

import com.drasalin.interfaces.IPullToRefreshResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 饮用水列表返回
 */
public class WaterListBean implements IPullToRefreshResponse {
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
        // Any other code, including an unset 0, counts as failure.
        return codeState == 1;
    }

    @Override
    public List getList() {
        // Returns the field itself rather than a copy, so changes to the returned list show up in
        // data.
        return data;
    }

    public static class Data implements Serializable {
        private String wdwId;
        private String name;
        private String pirce;
        private List<String> imagePath;

        public String getWdwId() {
            return wdwId;
        }

        public String getName() {
            return name;
        }

        public String getPirce() {
            return pirce;
        }

        public List<String> getImagePath() {
            return imagePath;
        }
    }
}
