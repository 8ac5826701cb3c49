/*
 * Holds one response listing activities: a count, a message, an integer state code and a list of
 * Data rows. Each Data row carries one activity's texts, dates, people and integer flags. Callers
 * fill the object through the setters and read it back through the getters, and nothing is
 * computed, converted or validated on the way. Every date and time is a plain String, so any
 * ordering or comparison is up to the reader. Data is a non-static inner class, so every row is
 * tied to an enclosing instance of the outer class.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 我参与的活动实体类
 */

public class MyPatricipateActivityBean {

    /**
     * Stored separately from data and never compared with it, so it need not equal data.size(); it
     * is 0 when never set.
     */
    private int total;
    private String message;
    /**
     * A primitive int, so an unset value reads as 0 and cannot be told apart from a real 0; no
     * value is interpreted here.
     */
    private int codeState;
    /**
     * Null until setData is called, so callers must tell "no list" (null) apart from an empty
     * list.
     */
    private List<Data> data;

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Stores the given reference as is, null included; later changes the caller makes to that list
     * show through getData.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCodeState(int codeState) {
        this.codeState = codeState;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this bean's
     * rows.
     */
    public List<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getCodeState() {
        return codeState;
    }

    /**
     * Non-static, so each instance holds a hidden reference to a MyPatricipateActivityBean;
     * outside the outer class it can only be created as outer.new Data().
     */
    public class Data {

        private String platformTell;
        private String endDate;
        private String tell;
        /**
         * A primitive int, so it reads 0 when the value was never set.
         */
        private int alreadyCount;
        private String sapName;
        private String title;
        /**
         * Like auditState, publisherState, isRevoke, pushType, isTop and acState below, this int
         * defaults to 0, so 0 also stands for "not provided".
         */
        private int actiType;
        private String content;
        private int auditState;
        private String topDateTime;
        private int publisherState;
        private String sacId;
        private String publisherId;
        /**
         * Null unless set; nothing here ties it to a particular auditState value.
         */
        private String auditFailCause;
        /**
         * Start and end times and dates are four independent Strings; nothing here joins them or
         * checks that the start comes before the end.
         */
        private String startTime;
        /**
         * The enrollment window is kept apart from the start and end fields, and no order between
         * any of these dates is enforced.
         */
        private String enrollEndDate;
        private String enrollStartDate;
        private String publisherTell;
        private String sapId;
        private String address;
        private String actiUrl;
        private String publisherImage;
        private int isRevoke;
        private int pushType;
        private String createTime;
        private int isTop;
        private String publisher;
        private String nikeName;
        private String endTime;
        private int acState;
        private String startDate;
        /**
         * Null when never set; an empty list and a missing list stay distinct.
         */
        private List<String> imagePath;

        public void setPlatformTell(String platformTell) {
            this.platformTell = platformTell;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        /**
         * Keeps the caller's list reference rather than copying it.
         */
        public void setImagePath(List<String> imagePath) {
            this.imagePath = imagePath;
        }

        public void setTell(String tell) {
            this.tell = tell;
        }

        public void setAlreadyCount(int alreadyCount) {
            this.alreadyCount = alreadyCount;
        }

        public void setSapName(String sapName) {
            this.sapName = sapName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setActiType(int actiType) {
            this.actiType = actiType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        public void setTopDateTime(String topDateTime) {
            this.topDateTime = topDateTime;
        }

        public void setPublisherState(int publisherState) {
            this.publisherState = publisherState;
        }

        public void setSacId(String sacId) {
            this.sacId = sacId;
        }

        public void setPublisherId(String publisherId) {
            this.publisherId = publisherId;
        }

        public void setAuditFailCause(String auditFailCause) {
            this.auditFailCause = auditFailCause;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEnrollEndDate(String enrollEndDate) {
            this.enrollEndDate = enrollEndDate;
        }

        public void setEnrollStartDate(String enrollStartDate) {
            this.enrollStartDate = enrollStartDate;
        }

        public void setPublisherTell(String publisherTell) {
            this.publisherTell = publisherTell;
        }

        public void setSapId(String sapId) {
            this.sapId = sapId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setActiUrl(String actiUrl) {
            this.actiUrl = actiUrl;
        }

        public void setPublisherImage(String publisherImage) {
            this.publisherImage = publisherImage;
        }

        public void setIsRevoke(int isRevoke) {
            this.isRevoke = isRevoke;
        }

        public void setPushType(int pushType) {
            this.pushType = pushType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public void setNikeName(String nikeName) {
            this.nikeName = nikeName;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setAcState(int acState) {
            this.acState = acState;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getPlatformTell() {
            return platformTell;
        }

        public String getEndDate() {
            return endDate;
        }

        /**
         * May return null, so loops over the images must check for null first.
         */
        public List<String> getImagePath() {
            return imagePath;
        }

        public String getTell() {
            return tell;
        }

        public int getAlreadyCount() {
            return alreadyCount;
        }

        public String getSapName() {
            return sapName;
        }

        public String getTitle() {
            return title;
        }

        public int getActiType() {
            return actiType;
        }

        public String getContent() {
            return content;
        }

        public int getAuditState() {
            return auditState;
        }

        public String getTopDateTime() {
            return topDateTime;
        }

        public int getPublisherState() {
            return publisherState;
        }

        public String getSacId() {
            return sacId;
        }

        public String getPublisherId() {
            return publisherId;
        }

        public String getAuditFailCause() {
            return auditFailCause;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEnrollEndDate() {
            return enrollEndDate;
        }

        public String getEnrollStartDate() {
            return enrollStartDate;
        }

        public String getPublisherTell() {
            return publisherTell;
        }

        public String getSapId() {
            return sapId;
        }

        public String getAddress() {
            return address;
        }

        public String getActiUrl() {
            return actiUrl;
        }

        public String getPublisherImage() {
            return publisherImage;
        }

        public int getIsRevoke() {
            return isRevoke;
        }

        public int getPushType() {
            return pushType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getNikeName() {
            return nikeName;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getAcState() {
            return acState;
        }

        public String getStartDate() {
            return startDate;
        }
    }
}
