/*
 * Holds a house rental list response and adapts it to IPullToRefreshResponse. isSuccess is true
 * only for codeState 1, and getList returns the same data list as getData. Each Serializable entry
 * describes one listing with a title, image paths, room, hall, toilet, acreage, purpose,
 * renovation, orientation, explanation and a contact phone.
 */
package com.jalbetia.taihe.bean;

import com.drasalin.interfaces.IPullToRefreshResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 房屋租赁列表返回
 */
public class RentListBean implements IPullToRefreshResponse {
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
        // Returns the list itself, not a copy, so changes made through it also show in getData.
        return data;
    }

    public static class Data implements Serializable {
        private String hhrId;
        private String title;
        private List<String> imagePath;
        /**
         * room, hall, toilet and acreage are strings, so parse them before any arithmetic or
         * numeric sort.
         */
        private String room;
        private String hall;
        private String toilet;
        private String acreage;
        private String purpose;
        private String renovation;
        private String orientation;
        private String explain;
        private String onlineTel;

        public String getHhrId() {
            return hhrId;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getImagePath() {
            return imagePath;
        }

        public String getRoom() {
            return room;
        }

        public String getHall() {
            return hall;
        }

        public String getToilet() {
            return toilet;
        }

        public String getAcreage() {
            return acreage;
        }

        public String getPurpose() {
            return purpose;
        }

        public String getRenovation() {
            return renovation;
        }

        public String getOrientation() {
            return orientation;
        }

        public String getExplain() {
            return explain;
        }

        public String getOnlineTel() {
            return onlineTel;
        }
    }
}
