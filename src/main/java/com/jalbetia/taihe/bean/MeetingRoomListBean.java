/*
 * Carries a meeting-room list response for pull-to-refresh screens. Each Data entry bundles
 * identity and location (mofId, name, address, officeAddress), images and explain. It also holds
 * four prices split by half or full day and by Out or Inner, size figures, an opening time and six
 * layout fields from cocktail to theatre. Every entry value other than imagePath is a string, so
 * numeric use requires parsing.
 */
package com.jalbetia.taihe.bean;

import com.drasalin.interfaces.IPullToRefreshResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 会议室列表返回
 */
public class MeetingRoomListBean implements IPullToRefreshResponse {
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
        // True only for codeState 1.
        return codeState == 1;
    }

    @Override
    public List getList() {
        // The same list object as getData, returned as a raw List.
        return data;
    }

    /**
     * Serializable entry; serializing it also writes the imagePath list, which must be a
     * serializable implementation.
     */
    public static class Data implements Serializable {
        private String mofId;
        private String name;
        private String address;
        private String officeAddress;
        private List<String> imagePath;
        private String explain;
        /**
         * Prices are strings, and comparing them as text orders "1000" before "200", so parse them
         * before sorting or summing.
         */
        private String halfDayOutPrice;
        private String halfDayInnerPrice;
        private String oneDayOutPrice;
        private String oneDayInnerPrice;
        private String measureAcreage;
        private String capacity;
        private String openTime;
        /**
         * length, width and hight are separate strings. An area from them means parsing each and
         * multiplying, for example 10 by 8 gives 80, which need not equal measureAcreage.
         */
        private String length;
        private String width;
        private String hight;
        /**
         * cocktail, banquet, director, ushape, desk and theatre are strings, so a missing value is
         * null rather than 0.
         */
        private String cocktail;
        private String banquet;
        private String director;
        private String ushape;
        private String desk;
        private String theatre;

        public String getMofId() {
            return mofId;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getOfficeAddress() {
            return officeAddress;
        }

        public List<String> getImagePath() {
            return imagePath;
        }

        public String getExplain() {
            return explain;
        }

        public String getHalfDayOutPrice() {
            return halfDayOutPrice;
        }

        public String getHalfDayInnerPrice() {
            return halfDayInnerPrice;
        }

        public String getOneDayOutPrice() {
            return oneDayOutPrice;
        }

        public String getOneDayInnerPrice() {
            return oneDayInnerPrice;
        }

        public String getMeasureAcreage() {
            return measureAcreage;
        }

        public String getCapacity() {
            return capacity;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getLength() {
            return length;
        }

        public String getWidth() {
            return width;
        }

        public String getHight() {
            return hight;
        }

        public String getCocktail() {
            return cocktail;
        }

        public String getBanquet() {
            return banquet;
        }

        public String getDirector() {
            return director;
        }

        public String getUshape() {
            return ushape;
        }

        public String getDesk() {
            return desk;
        }

        public String getTheatre() {
            return theatre;
        }
    }
}
