/*
 * Response listing the user's meeting-room bookings. Each Data entry mixes room details (name,
 * address, officeAddress, outAcreage, price) with booking details (meetingTime, meetingLong,
 * meetingNumber, type and the has flags). It also carries processing status (isHandle, state,
 * handlerTime, failCause). The bean offers getters only.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 我的会议室预约详情返回
 */
public class GetMyMeetingInfoBean {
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
        private String name;
        private String address;
        private String officeAddress;
        private String remarks;
        private String sapId;
        private String createTime;
        private String outAcreage;
        /**
         * price and outAcreage are strings, so any arithmetic on them needs parsing first.
         */
        private String price;
        /**
         * isHandle and state are separate ints; what their numbers mean is not defined in this
         * class.
         */
        private int isHandle;
        private String meetingTime;
        /**
         * meetingLong and meetingNumber are ints and stay at 0 when absent.
         */
        private int meetingLong;
        private int meetingNumber;
        private int type;
        /**
         * hasPlatform, hasSign and hasTea are ints rather than booleans, so readers must compare
         * them against a chosen value instead of testing truth.
         */
        private int hasPlatform;
        private int hasSign;
        private int hasTea;
        private int state;
        private String handlerTime;
        /**
         * Stays null unless the payload supplies it.
         */
        private String failCause;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getOfficeAddress() {
            return officeAddress;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSapId() {
            return sapId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOutAcreage() {
            return outAcreage;
        }

        public String getPrice() {
            return price;
        }

        public int getIsHandle() {
            return isHandle;
        }

        public String getMeetingTime() {
            return meetingTime;
        }

        public int getMeetingLong() {
            return meetingLong;
        }

        public int getMeetingNumber() {
            return meetingNumber;
        }

        public int getType() {
            return type;
        }

        public int getHasPlatform() {
            return hasPlatform;
        }

        public int getHasSign() {
            return hasSign;
        }

        public int getHasTea() {
            return hasTea;
        }

        public int getState() {
            return state;
        }

        public String getHandlerTime() {
            return handlerTime;
        }

        public String getFailCause() {
            return failCause;
        }
    }
}
