/*
 * Response listing carousel entries, each pairing an image path with a type and an entityId.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 首页轮播图：type 1 公告、2 活动、3 图文、4 政务信息，entityId 为对应详情的 id
 */
public class HomeViewFlowBean {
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
        private String imagePath;
        /**
         * An int, so an absent value reads as 0, which matches none of the listed types; readers
         * must handle that case rather than assume one of them.
         */
        private int type;
        private String entityId;

        public String getImagePath() {
            return imagePath;
        }

        public int getType() {
            return type;
        }

        public String getEntityId() {
            return entityId;
        }
    }
}
