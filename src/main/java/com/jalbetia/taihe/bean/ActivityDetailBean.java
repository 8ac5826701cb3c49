/*
 * Holds the activity-detail response. codeState and message describe the call, and data carries
 * one activity with its schedule, publisher and review fields. The classes have only getters and
 * no setters, so their fields must be set directly when the response is deserialized, and each
 * field name has to match its response key. The class has no isSuccess method, so callers read
 * codeState themselves.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 活动详情返回
 */
public class ActivityDetailBean {
    /**
     * An int left unset by the response reads 0, which cannot be told apart from a real 0 code.
     */
    private int codeState;
    private String message;
    private Data data;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String sacId;
        private String title;
        private String content;
        private String address;
        private List<String> imagePath;
        /**
         * Every time and date is kept as a raw string. Any parsing or formatting is left to the
         * code that displays it.
         */
        private String createTime;
        private String startDate;
        private String endDate;
        private String startTime;
        private String endTime;
        /**
         * The enrolment window is held separately from the activity's own start and end dates and
         * times.
         */
        private String enrollStartDate;
        private String enrollEndDate;
        private String publisher;
        private String publisherImage;
        private String publisherTell;
        /**
         * These ints default to 0 when absent from the response, so 0 may mean either missing or a
         * real state.
         */
        private int publisherState;
        private String platformTell;
        private int auditState;
        private String auditFailCause;
        private int acState;
        private int alreadyCount;
        private int pushType;

        public String getSacId() {
            return sacId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public List<String> getImagePath() {
            return imagePath;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEnrollStartDate() {
            return enrollStartDate;
        }

        public String getEnrollEndDate() {
            return enrollEndDate;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getPublisherImage() {
            return publisherImage;
        }

        public String getPublisherTell() {
            return publisherTell;
        }

        public int getPublisherState() {
            return publisherState;
        }

        public String getPlatformTell() {
            return platformTell;
        }

        public int getAuditState() {
            return auditState;
        }

        public String getAuditFailCause() {
            return auditFailCause;
        }

        public int getAcState() {
            return acState;
        }

        public int getAlreadyCount() {
            return alreadyCount;
        }

        public int getPushType() {
            return pushType;
        }
    }
}
