/*
 * Carries one reading as six strings, each with a plain getter and setter, and can be passed
 * through Java serialization.
 */
package com.jalbetia.taihe.bean;

import java.io.Serializable;

/**
 * The serial warning is suppressed and no serialVersionUID is declared, so the JVM computes the
 * version from the class shape. Adding, removing or retyping a field makes earlier serialized
 * forms fail to load.
 */
@SuppressWarnings("serial")
public class QueryElectyicityBean implements Serializable
{

    /**
     * Kept as a string, not a boolean. Testing it means comparing text, and it is null until set.
     */
    private String isSuccess;
    private String timeStamp;
    private String roomID;
    private String deviceID;
    private String dosage;
    private String balance;


    public String getIsSuccess()
    {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess)
    {
        this.isSuccess = isSuccess;
    }

    public String getTimeStamp()
    {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp)
    {
        this.timeStamp = timeStamp;
    }

    public String getRoomID()
    {
        return roomID;
    }

    public void setRoomID(String roomID)
    {
        this.roomID = roomID;
    }

    public String getDeviceID()
    {
        return deviceID;
    }

    public void setDeviceID(String deviceID)
    {
        this.deviceID = deviceID;
    }

    public String getDosage()
    {
        return dosage;
    }

    public void setDosage(String dosage)
    {
        this.dosage = dosage;
    }

    public String getBalance()
    {
        return balance;
    }

    public void setBalance(String balance)
    {
        this.balance = balance;
    }
}
