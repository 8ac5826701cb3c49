/*
 * Plain data holder shaped like GetPubfixListBean: an outer object with a total, a message, a
 * numeric codeState and a List of inner Data records, each made of String, int and List<String>
 * fields with simple accessors. Nothing here validates or derives values, so unset fields read as
 * null or 0. Data differs from the other list bean's record in its fields: it has no porId, but it
 * adds pirce, isMoney, isSure and uorId. It also declares reworkSecondSetType as int rather than
 * String.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class GetUnitFixListBean {

    /**
     * 总数
     */
    private int total;
    /**
     * 数据
     */
    private List<Data> data;

    /**
     * Null until set; not used by any logic in this class.
     */
    private String message;
    /**
     * Defaults to 0, indistinguishable from an explicit 0.
     */
    private int codeState;

    /**
     * Returned as stored; it is never recomputed from data, so a total of 40 alongside a 20-entry
     * list is kept as is.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the very List object passed to setData, or null if none was set; nothing is copied
     * in either direction.
     */
    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCodeState() {
        return codeState;
    }

    public void setCodeState(int codeState) {
        this.codeState = codeState;
    }

    /**
     * Non-static inner class with the same simple name as GetPubfixListBean.Data, but a separate
     * type; records cannot be passed from one bean to the other without copying each field.
     */
    public class Data {

        /**
         * 维修id
         */
        private String workId;
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * sapId and workId are independent Strings; this class has no porId field.
         */
        private String sapId;
        /**
         * 发布者id
         */
        private String publisherId;
        /**
         * 发布者姓名
         */
        private String publisherName;
        /**
         * Every time field here is a String stored verbatim, with no date parsing or ordering
         * check.
         */
        private String publisherTime;
        /**
         * 楼
         */
        private String house;
        /**
         * 单元
         */
        private String floor;
        private String remark;
        /**
         * 图片
         */
        private List<String> imagePath;
        /**
         * 工单状态
         */
        private int state;
        /**
         * int with default 0; any int value is accepted.
         */
        private int workType;
        /**
         * 结束时间
         */
        private String workEndTime;
        /**
         * 开始时间
         */
        private String workStartTime;
        /**
         * 驳回原因
         */
        private String failCause;
        /**
         * 是否可以申请再次维修
         */
        private int isAgain;
        /**
         * sap
         */
        private String sapname;
        /**
         * 维修类型
         */
        private String typestr;
        private String unit;
        private String ptyId;
        /**
         * Defaults to 0 and is never checked against the rework id or time fields.
         */
        private int reworkCount;

        /**
         * These accessors come before the field they use; Java resolves fields across the whole
         * class body, so this order has no effect.
         */
        public String getReworkSecondId() {
            return reworkSecondId;
        }

        public void setReworkSecondId(String reworkSecondId) {
            this.reworkSecondId = reworkSecondId;
        }

        /**
         * 一次重新维修单id
         */
        private String reworkOneId;
        /**
         * 二次维修单id
         */
        private String reworkSecondId;
        /**
         * 一次重新维修单结束时间
         */
        private String reworkOneEndTime;
        /**
         * 一次重新维修单状态
         */
        private int reworkOneEnd;
        /**
         * 二次重新维修单状态
         */
        private int reworkSecondEnd;
        /**
         * 一次维修单起始时间
         */
        private String reworkOneStartTime;
        /**
         * 是否结束
         */
        private int isEnd;
        private String reworkOneWorkFall;
        /**
         * reworkOneSetType and reworkSecondSetType are both ints in this class, so they can be
         * compared directly here.
         */
        private int reworkOneSetType;
        private int reworkOneType;
        /**
         * Members use exactly the name reworkSencondType, and name-based lookups must match it.
         */
        private int reworkSencondType;

        private String susId;
        /**
         * pirce is an int, so it holds whole numbers only and reads as 0 when never set; a
         * fractional amount cannot be stored in it.
         */
        private int pirce;

        /**
         * Returns an int here, while GetPubfixListBean.Data returns a String for the same member
         * name.
         */
        public int getReworkSecondSetType() {
            return reworkSecondSetType;
        }

        public void setReworkSecondSetType(int reworkSecondSetType) {
            this.reworkSecondSetType = reworkSecondSetType;
        }

        /**
         * Declared after its accessors, which is legal in Java and has no effect on behaviour.
         */
        private int reworkSecondSetType;

        public String getSusId() {
            return susId;
        }

        public void setSusId(String susId) {
            this.susId = susId;
        }

        public int getReworkOneType() {
            return reworkOneType;
        }

        public void setReworkOneType(int reworkOneType) {
            this.reworkOneType = reworkOneType;
        }

        public int getReworkOneSetType() {
            return reworkOneSetType;
        }

        public void setReworkOneSetType(int reworkOneSetType) {
            this.reworkOneSetType = reworkOneSetType;
        }

        public String getFailCause() {
            return failCause;
        }

        public void setFailCause(String failCause) {
            this.failCause = failCause;
        }

        public String getReworkOneStartTime() {
            return reworkOneStartTime;
        }

        public void setReworkOneStartTime(String reworkOneStartTime) {
            this.reworkOneStartTime = reworkOneStartTime;
        }

        /**
         * Returns the stored list or null, never a substitute empty list; iterate only after a
         * null check.
         */
        public List<String> getImagePath() {
            return imagePath;
        }

        /**
         * Keeps the caller's list reference as passed, with no copy.
         */
        public void setImagePath(List<String> imagePath) {
            this.imagePath = imagePath;
        }

        public int getReworkCount() {
            return reworkCount;
        }

        public void setReworkCount(int reworkCount) {
            this.reworkCount = reworkCount;
        }

        public String getPtyId() {
            return ptyId;
        }

        public void setPtyId(String ptyId) {
            this.ptyId = ptyId;
        }

        public String getReworkOneId() {
            return reworkOneId;
        }

        public void setReworkOneId(String reworkOneId) {
            this.reworkOneId = reworkOneId;
        }

        public String getReworkOneEndTime() {
            return reworkOneEndTime;
        }

        public void setReworkOneEndTime(String reworkOneEndTime) {
            this.reworkOneEndTime = reworkOneEndTime;
        }

        public String getPublisherId() {
            return publisherId;
        }

        public void setPublisherId(String publisherId) {
            this.publisherId = publisherId;
        }

        public String getTypestr() {
            return typestr;
        }

        public void setTypestr(String typestr) {
            this.typestr = typestr;
        }

        /**
         * isAgain is an int; no boolean conversion is done here.
         */
        public int getIsAgain() {
            return isAgain;
        }

        public void setIsAgain(int isAgain) {
            this.isAgain = isAgain;
        }

        public String getSapname() {
            return sapname;
        }

        public void setSapname(String sapname) {
            this.sapname = sapname;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getWorkId() {
            return workId;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSapId() {
            return sapId;
        }

        public void setSapId(String sapId) {
            this.sapId = sapId;
        }

        public String getPublisherName() {
            return publisherName;
        }

        public void setPublisherName(String publisherName) {
            this.publisherName = publisherName;
        }

        public String getPublisherTime() {
            return publisherTime;
        }

        public void setPublisherTime(String publisherTime) {
            this.publisherTime = publisherTime;
        }

        public String getHouse() {
            return house;
        }

        public void setHouse(String house) {
            this.house = house;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getWorkType() {
            return workType;
        }

        public void setWorkType(int workType) {
            this.workType = workType;
        }

        public String getWorkEndTime() {
            return workEndTime;
        }

        public void setWorkEndTime(String workEndTime) {
            this.workEndTime = workEndTime;
        }

        public String getWorkStartTime() {
            return workStartTime;
        }

        public void setWorkStartTime(String workStartTime) {
            this.workStartTime = workStartTime;
        }

        public int getReworkOneEnd() {
            return reworkOneEnd;
        }

        public void setReworkOneEnd(int reworkOneEnd) {
            this.reworkOneEnd = reworkOneEnd;
        }

        public int getIsEnd() {
            return isEnd;
        }

        public void setIsEnd(int isEnd) {
            this.isEnd = isEnd;
        }

        public String getReworkOneWorkFall() {
            return reworkOneWorkFall;
        }

        public void setReworkOneWorkFall(String reworkOneWorkFall) {
            this.reworkOneWorkFall = reworkOneWorkFall;
        }

        /**
         * Returns 0 when setPirce was never called, the same as a stored price of 0.
         */
        public int getPirce() {
            return pirce;
        }

        public void setPirce(int pirce) {
            this.pirce = pirce;
        }

        /**
         * Returns 0 if never set.
         */
        public int getReworkSencondType() {
            return reworkSencondType;
        }

        public void setReworkSencondType(int reworkSencondType) {
            this.reworkSencondType = reworkSencondType;
        }

        public int getReworkSecondEnd() {
            return reworkSecondEnd;
        }

        public void setReworkSecondEnd(int reworkSecondEnd) {
            this.reworkSecondEnd = reworkSecondEnd;
        }

        /**
         * isMoney and isSure are int flags that default to 0; this class does not link either one
         * to pirce.
         */
        private int isMoney;
        private int isSure;
        /**
         * The second-round time and workFall fields are grouped at the end of the class, and each
         * is null until set.
         */
        private String reworkSecondEndTime;
        private String reworkSecondStartTime;
        private String reworkSecondWorkFall;
        /**
         * uorId is a separate String from workId; setting one leaves the other unchanged.
         */
        private String uorId;
        private String workFall;

        public int getIsMoney() {
            return isMoney;
        }

        public void setIsMoney(int isMoney) {
            this.isMoney = isMoney;
        }

        public int getIsSure() {
            return isSure;
        }

        public void setIsSure(int isSure) {
            this.isSure = isSure;
        }

        public String getReworkSecondEndTime() {
            return reworkSecondEndTime;
        }

        public void setReworkSecondEndTime(String reworkSecondEndTime) {
            this.reworkSecondEndTime = reworkSecondEndTime;
        }

        public String getReworkSecondStartTime() {
            return reworkSecondStartTime;
        }

        public void setReworkSecondStartTime(String reworkSecondStartTime) {
            this.reworkSecondStartTime = reworkSecondStartTime;
        }

        public String getReworkSecondWorkFall() {
            return reworkSecondWorkFall;
        }

        public void setReworkSecondWorkFall(String reworkSecondWorkFall) {
            this.reworkSecondWorkFall = reworkSecondWorkFall;
        }

        public String getUorId() {
            return uorId;
        }

        public void setUorId(String uorId) {
            this.uorId = uorId;
        }

        /**
         * workFall is a String here, as it is in GetPubfixListBean.Data, so values copy between
         * the two classes without conversion.
         */
        public String getWorkFall() {
            return workFall;
        }

        public void setWorkFall(String workFall) {
            this.workFall = workFall;
        }
    }
}
