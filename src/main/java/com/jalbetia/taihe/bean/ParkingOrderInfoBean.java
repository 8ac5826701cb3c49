/*
 * Holds one parking order as a flat set of String fields covering the order, the car, its times
 * and its money amounts. Nothing is derived or parsed: times and amounts are kept as text, so any
 * arithmetic or comparison needs explicit parsing by the caller. The class has no nested types and
 * is not Serializable.
 */
package com.jalbetia.taihe.bean;

public class ParkingOrderInfoBean {

    private String orderNo;         //订单号
    private String lotId;           //泊车业务编号
    private String carNo;           //停靠车牌
    private String inCarTime;       //进场时间
    private String outCarTime;      //离场时间
    /**
     * Stored as given and not computed from inCarTime or outCarTime.
     */
    private String elapsedTime;     //已停时间
    private String carImg;          //图片路径
    /**
     * payable, totalMoney and preMoney are three separate Strings; no relation between them is
     * computed or enforced here.
     */
    private String payable;         //应缴费用
    private String leaveTime;       //前次离场时间
    private String totalMoney;      //总金额
    private String preMoney;        //抵用优惠金额

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getLotId() {
        return lotId;
    }

    public void setLotId(String lotId) {
        this.lotId = lotId;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getInCarTime() {
        return inCarTime;
    }

    public void setInCarTime(String inCarTime) {
        this.inCarTime = inCarTime;
    }

    public String getOutCarTime() {
        return outCarTime;
    }

    public void setOutCarTime(String outCarTime) {
        this.outCarTime = outCarTime;
    }

    public String getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getCarImg() {
        return carImg;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }

    public String getPayable() {
        return payable;
    }

    /**
     * Accepts any String, including null or a non-numeric value.
     */
    public void setPayable(String payable) {
        this.payable = payable;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getPreMoney() {
        return preMoney;
    }

    public void setPreMoney(String preMoney) {
        this.preMoney = preMoney;
    }
}
