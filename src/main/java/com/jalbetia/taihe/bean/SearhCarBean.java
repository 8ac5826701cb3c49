/*
 * Holds the result of looking up a parked vehicle: response code and message, lot and plate
 * details, a fee, and a nested order record that stays null until set. The outer class and its
 * static nested ParkingOrderInfoBean both implement Serializable. The whole object can therefore
 * be written with Java serialization, provided outCarTime holds a serializable value. All members
 * are stored fields, and no value is derived from another.
 */
package com.jalbetia.taihe.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared and the warning is suppressed, so the serial version is computed
 * from the class structure. Any field change breaks reading instances serialized before it.
 */
@SuppressWarnings("serial")
public class SearhCarBean implements Serializable
{

    private String parkingId;
    private String plateNumber;
    private String respCode;
    private String lotName;
    /**
     * comeTime and elapsedTime here are strings, while ParkingOrderInfoBean keeps its own
     * elapsedTime as an int. They are separate fields, and nothing copies one to the other.
     */
    private String comeTime;
    private String elapsedTime;
    /**
     * An int, so only whole values fit and a fractional amount cannot be stored. It defaults to 0
     * when never set, which reads the same as a fee of 0.
     */
    private int parkingFee;
    /**
     * Null until setParkingOrderInfo is called, so code reading through getParkingOrderInfo must
     * check for null before touching its fields.
     */
    private ParkingOrderInfoBean parkingOrderInfo;
    private String parkingLoction;
    private String respMsg;

    public String getRespMsg()
    {
        return respMsg;
    }

    public void setRespMsg(String respMsg)
    {
        this.respMsg = respMsg;
    }

    public String getParkingLoction()
    {
        return parkingLoction;
    }

    public void setParkingLoction(String parkingLoction)
    {
        this.parkingLoction = parkingLoction;
    }

    public ParkingOrderInfoBean getParkingOrderInfo()
    {
        return parkingOrderInfo;
    }

    public void setParkingOrderInfo(ParkingOrderInfoBean parkingOrderInfo)
    {
        this.parkingOrderInfo = parkingOrderInfo;
    }

    public int getParkingFee()
    {
        return parkingFee;
    }

    public void setParkingFee(int parkingFee)
    {
        this.parkingFee = parkingFee;
    }

    public String getParkingId()
    {
        return parkingId;
    }

    public void setParkingId(String parkingId)
    {
        this.parkingId = parkingId;
    }

    public String getPlateNumber()
    {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber)
    {
        this.plateNumber = plateNumber;
    }

    public String getRespCode()
    {
        return respCode;
    }

    public void setRespCode(String respCode)
    {
        this.respCode = respCode;
    }

    public String getLotName()
    {
        return lotName;
    }

    public void setLotName(String lotName)
    {
        this.lotName = lotName;
    }

    public String getComeTime()
    {
        return comeTime;
    }

    public void setComeTime(String comeTime)
    {
        this.comeTime = comeTime;
    }

    public String getElapsedTime()
    {
        return elapsedTime;
    }

    public void setElapsedTime(String elapsedTime)
    {
        this.elapsedTime = elapsedTime;
    }

    /**
     * Static, so it needs no enclosing SearhCarBean and can be created and serialized on its own.
     * Its fields are strings, ints, one double and one Object.
     */
    public static class ParkingOrderInfoBean implements Serializable
    {

        private String orderNo;
        private String lotId;
        private String carNo;
        private String inCarTime;
        /**
         * Typed as Object, so it accepts a value of any type, or null. Callers must check and cast
         * what getOutCarTime returns, and Java serialization of the bean fails if the stored value
         * does not implement Serializable.
         */
        private Object outCarTime;
        private int elapsedTime;
        private String carImg;
        /**
         * payable, totalMoney, preMoney, preTicketValue and preTicketTime are independent ints,
         * and the class enforces no relation among them. For example, setting totalMoney to 500
         * and preMoney to 200 leaves payable at whatever was last set, which is 0 by default.
         */
        private int payable;
        private String leaveTime;
        private int totalMoney;
        private int preMoney;
        private int preTicketValue;
        private int preTicketTime;
        /**
         * Held as a double, while inCarTime and leaveTime are strings and elapsedTime is an int.
         * Comparing any of them needs a conversion first.
         */
        private double expireTime;

        public String getOrderNo()
        {
            return orderNo;
        }

        public void setOrderNo(String orderNo)
        {
            this.orderNo = orderNo;
        }

        public String getLotId()
        {
            return lotId;
        }

        public void setLotId(String lotId)
        {
            this.lotId = lotId;
        }

        public String getCarNo()
        {
            return carNo;
        }

        public void setCarNo(String carNo)
        {
            this.carNo = carNo;
        }

        public String getInCarTime()
        {
            return inCarTime;
        }

        public void setInCarTime(String inCarTime)
        {
            this.inCarTime = inCarTime;
        }

        public Object getOutCarTime()
        {
            return outCarTime;
        }

        public void setOutCarTime(Object outCarTime)
        {
            this.outCarTime = outCarTime;
        }

        public int getElapsedTime()
        {
            return elapsedTime;
        }

        public void setElapsedTime(int elapsedTime)
        {
            this.elapsedTime = elapsedTime;
        }

        public String getCarImg()
        {
            return carImg;
        }

        public void setCarImg(String carImg)
        {
            this.carImg = carImg;
        }

        public int getPayable()
        {
            return payable;
        }

        public void setPayable(int payable)
        {
            this.payable = payable;
        }

        public String getLeaveTime()
        {
            return leaveTime;
        }

        public void setLeaveTime(String leaveTime)
        {
            this.leaveTime = leaveTime;
        }

        public int getTotalMoney()
        {
            return totalMoney;
        }

        public void setTotalMoney(int totalMoney)
        {
            this.totalMoney = totalMoney;
        }

        public int getPreMoney()
        {
            return preMoney;
        }

        public void setPreMoney(int preMoney)
        {
            this.preMoney = preMoney;
        }

        public int getPreTicketValue()
        {
            return preTicketValue;
        }

        public void setPreTicketValue(int preTicketValue)
        {
            this.preTicketValue = preTicketValue;
        }

        public int getPreTicketTime()
        {
            return preTicketTime;
        }

        public void setPreTicketTime(int preTicketTime)
        {
            this.preTicketTime = preTicketTime;
        }

        public double getExpireTime()
        {
            return expireTime;
        }

        public void setExpireTime(double expireTime)
        {
            this.expireTime = expireTime;
        }
    }
}
