/*
 * Carries one page of list results: a total, a message, a status code and a list of DataEntity
 * records with thirty-two fields each. It implements IPullToRefreshResponse, so code working
 * through that interface sees only two things. isSuccess() is derived from codeState, and
 * getList() hands back the data list. Each record holds text, integer flags and a list of image
 * paths, and every accessor just stores or returns a field with no checks.
 */
package com.jalbetia.taihe.bean;

import com.drasalin.interfaces.IPullToRefreshResponse;

import java.io.Serializable;
import java.util.List;

public class ActivityListBean implements IPullToRefreshResponse {

    /**
     * total is stored apart from data and is never compared with the list size here, so a total of
     * 50 can sit beside a page of 10 records.
     */
    private int total;
    private List<DataEntity> data;
    private String message;
    /**
     * codeState is an int that defaults to 0, so an object whose setCodeState was never called
     * reports isSuccess() as false.
     */
    private int codeState;

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Success means exactly codeState == 1: a value of 1 gives true, while 0, 2 or -1 all give
     * false, so any other success code is left to the caller.
     */
    @Override
    public boolean isSuccess() {
        return codeState == 1;
    }

    /**
     * Returns the raw List type that the interface requires, not List<DataEntity>. It is the same
     * reference as getData(), so it is null when no data was set and callers must check for that.
     */
    @Override
    public List getList() {
        return data;
    }

    public void setData(List<DataEntity> data) {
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

    public List<DataEntity> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getCodeState() {
        return codeState;
    }

    /**
     * Inner, non-static class, so each DataEntity holds a reference to an ActivityListBean. Code
     * outside the class must create it through an enclosing instance, for example outer.new
     * DataEntity().
     */
    public class DataEntity implements Serializable {
        /**
         * The int fields default to 0 when never set, so through the getters a real 0 cannot be
         * told apart from a missing value.
         */
        private int actiType;
        /**
         * Dates and times are kept as Strings in whatever format they were set with; nothing here
         * parses or orders them.
         */
        private String enrollStartDate;
        private String enrollEndDate;
        private int auditState;
        private String nikeName;
        private String address;
        private String auditFailCause;
        private String sapId;
        private String tell;
        private String startDate;
        private int publisherState;
        private String startTime;
        private String publisher;
        private int alreadyCount;
        private String content;
        private int pushType;
        private String publisherId;
        private int isRevoke;
        private String endTime;
        private String sacId;
        private String publisherTell;
        private String title;
        private String sapName;
        private int acState;
        private String publisherImage;
        private int isTop;
        private String platformTell;
        private String createTime;
        private String actiUrl;
        private String endDate;
        /**
         * imagePath keeps the list reference it is given, so it is null unless set and callers
         * must check before iterating.
         */
        private List<String> imagePath;
        private String topDateTime;

        /**
         * All the setters come first and all the getters after, each pairing with one field by
         * name; none of them validate or trim input.
         */
        public void setPlatformTell(String platformTell) {
            this.platformTell = platformTell;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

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

        /**
         * Getters return fields unchanged, including null for any String that was never set.
         */
        public String getPlatformTell() {
            return platformTell;
        }

        public String getEndDate() {
            return endDate;
        }

        /**
         * Returns the stored list itself, so edits made by the caller change this record's paths.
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
