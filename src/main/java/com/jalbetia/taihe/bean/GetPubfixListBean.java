/*
 * Plain data holder for a list of records: the outer object carries a total count, a message, a
 * numeric codeState and a List of inner Data records, and each Data is a flat set of String, int
 * and List<String> fields. No method computes, checks or converts anything. Every getter returns
 * exactly what its setter last stored. A field that was never set keeps the Java default: null for
 * strings and lists, 0 for ints. Data is a non-static inner class, so each Data instance belongs
 * to an enclosing GetPubfixListBean instance.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class GetPubfixListBean {

    /**
     * 总数
     */
    private int total;
    /**
     * 数据
     */
    private List<Data> data;

    /**
     * Starts as null and is handed back unchanged by getMessage; nothing in this class reads it to
     * decide anything.
     */
    private String message;
    /**
     * Starts at 0, so a bean whose codeState was never set cannot be told apart from one
     * explicitly set to 0.
     */
    private int codeState;

    /**
     * total is stored on its own and is never derived from data, so it can differ from the list
     * size; for example, total 25 with a 10-entry list is kept exactly as given.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the same List object that setData stored, or null if setData was never called;
     * changes made through the returned list affect this bean as well.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference without copying it, so later additions or removals on that
     * list show up through getData too.
     */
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
     * Because Data is a non-static inner class, creating one in code needs an enclosing instance,
     * as in outer.new Data(). Like the outer class, it has accessors and no logic.
     */
    public class Data {

        /**
         * 维修id
         */
        private String porId;
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * 发布者id
         */
        private String publisherId;
        /**
         * 发布者姓名
         */
        private String publisherName;
        /**
         * Like every time field in Data, publisherTime is a plain String; no parsing, format check
         * or ordering against createTime is done here.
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
        /**
         * Free-text String with no length or content limit applied; it reads as null until set.
         */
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
         * An int that defaults to 0; this class attaches no meaning to its values and accepts any
         * int.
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
         * sap code
         */
        private String sapId;
        /**
         * 维修类型
         */
        private String typestr;
        /**
         * unit, ptyId and the id fields are independent Strings; setting one never changes
         * another.
         */
        private String unit;
        private String ptyId;
        /**
         * reworkCount defaults to 0, and no other field is kept consistent with it, so reworkOneId
         * and reworkSecondId can be set or null whatever count is stored.
         */
        private int reworkCount;

        /**
         * These accessors come before the reworkSecondId declaration; Java resolves field names
         * across the whole class body, so where they sit has no effect on behaviour.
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
        /**
         * reworkOneWorkFall pairs with reworkSecondWorkFall further down; both are Strings that
         * stay null until set.
         */
        private String reworkOneWorkFall;
        /**
         * reworkOneSetType is an int here, while reworkSecondSetType below is a String, so the two
         * are read back with different types and cannot be compared directly.
         */
        private int reworkOneSetType;
        private int reworkOneType;
        /**
         * Field, getter and setter all use exactly the name reworkSencondType, so any code or
         * mapping that looks members up by name must use that name.
         */
        private int reworkSencondType;

        /**
         * susId is a String with no format check; it reads as null until set.
         */
        private String susId;

        /**
         * Declared as String in this class, while GetUnitFixListBean.Data declares a field of the
         * same name as int; code that copies values between the two classes has to convert.
         */
        private String reworkSecondSetType;

        private String reworkSecondWorkFall;

        /**
         * The second-round fields are spread through the class, with reworkSecondEndTime declared
         * further down; each starts as null or 0 until its setter runs.
         */
        private String reworkSecondStartTime;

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

        /**
         * Reads reworkSecondEndTime, which is declared further down the class; that placement is
         * legal Java and changes nothing.
         */
        public String getReworkSecondEndTime() {
            return reworkSecondEndTime;
        }

        public void setReworkSecondEndTime(String reworkSecondEndTime) {
            this.reworkSecondEndTime = reworkSecondEndTime;
        }

        /**
         * reworkSecondEnd is an int that defaults to 0, so an unset value reads the same as a
         * stored 0.
         */
        public int getReworkSecondEnd() {
            return reworkSecondEnd;
        }

        public void setReworkSecondEnd(int reworkSecondEnd) {
            this.reworkSecondEnd = reworkSecondEnd;
        }

        public String getReworkSecondSetType() {
            return reworkSecondSetType;
        }

        public void setReworkSecondSetType(String reworkSecondSetType) {
            this.reworkSecondSetType = reworkSecondSetType;
        }

        public int getReworkSencondType() {
            return reworkSencondType;
        }

        public void setReworkSencondType(int reworkSencondType) {
            this.reworkSencondType = reworkSencondType;
        }

        private String reworkSecondEndTime;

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
         * Returns the stored list or null; no empty list is put in its place, so callers that
         * iterate over it must check for null first.
         */
        public List<String> getImagePath() {
            return imagePath;
        }

        /**
         * Stores the caller's list reference without copying it.
         */
        public void setImagePath(List<String> imagePath) {
            this.imagePath = imagePath;
        }

        /**
         * Returns 0 when setReworkCount was never called.
         */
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
         * isAgain is an int, not a boolean; any reading of it as yes or no is left to the caller.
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

        public String getSapId() {
            return sapId;
        }

        public void setSapId(String sapId) {
            this.sapId = sapId;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPorId() {
            return porId;
        }

        public void setPorId(String porId) {
            this.porId = porId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        /**
         * state holds any int; no range or allowed set of values is enforced here.
         */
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

        /**
         * isEnd is an int flag with default 0, and nothing here ties it to workEndTime or to the
         * rework end fields.
         */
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
         * workFall and workId sit alongside porId as separate Strings; setting one never changes
         * another.
         */
        private String workFall;
        private String workId;

        public String getWorkFall() {
            return workFall;
        }

        public void setWorkFall(String workFall) {
            this.workFall = workFall;
        }

        public String getWorkId() {
            return workId;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
        }
    }
}
