/*
 * Carries a company list response made of codeState, message and a list of Data entries. getData
 * returns that list typed and getList returns the same list untyped. isSuccess derives the outcome
 * from codeState alone, so code that works through IPullToRefreshResponse never needs this
 * concrete type.
 */
package com.jalbetia.taihe.bean;

import com.drasalin.interfaces.IPullToRefreshResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 饮用水公司列表返回
 */
public class DrinkCompanyListBean implements IPullToRefreshResponse {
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
     * Only codeState 1 counts as success; 0, -1 or any other value reads as failure.
     */
    @Override
    public boolean isSuccess() {
        return codeState == 1;
    }

    @Override
    public List getList() {
        return data;
    }

    /**
     * Serializable, but writing an entry out works only if the runtime imagePath list is
     * serializable too.
     */
    public static class Data implements Serializable {
        private String wtfId;
        private String name;
        private String address;
        private String tell;
        private String explain;
        private List<String> imagePath;

        public String getWtfId() {
            return wtfId;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getTell() {
            return tell;
        }

        public String getExplain() {
            return explain;
        }

        public List<String> getImagePath() {
            return imagePath;
        }
    }
}
