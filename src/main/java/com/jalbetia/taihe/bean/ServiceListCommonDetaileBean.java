/*
 * Holds a list response of DataEntity items, each with subName, price, scsId and a list of image
 * strings, together with a total, a message and a status code. It satisfies IPullToRefreshResponse
 * the same way ServiceListCommonBean does: status code 1 means success, and the item list is
 * returned as is.
 */
package com.jalbetia.taihe.bean;

import com.drasalin.interfaces.IPullToRefreshResponse;

import java.io.Serializable;
import java.util.List;

public class ServiceListCommonDetaileBean implements IPullToRefreshResponse
{

    private int total;
    private List<DataEntity> data;
    private String message;
    private int codeState;

    public void setTotal(int total)
    {
        this.total = total;
    }

    public void setData(List<DataEntity> data)
    {
        this.data = data;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setCodeState(int codeState)
    {
        this.codeState = codeState;
    }

    public int getTotal()
    {
        return total;
    }

    public List<DataEntity> getData()
    {
        return data;
    }

    public String getMessage()
    {
        return message;
    }

    public int getCodeState()
    {
        return codeState;
    }

    public class DataEntity implements Serializable
    {
        private String subName;
        /**
         * Price is text, so arithmetic on it needs parsing first, and a non-numeric value is
         * stored without complaint.
         */
        private String price;
        private String scsId;
        private List<String> imager;

        public void setSubName(String subName)
        {
            this.subName = subName;
        }

        public void setPrice(String price)
        {
            this.price = price;
        }

        public void setScsId(String scsId)
        {
            this.scsId = scsId;
        }

        public void setImager(List<String> imager)
        {
            this.imager = imager;
        }

        public String getSubName()
        {
            return subName;
        }

        public String getPrice()
        {
            return price;
        }

        public String getScsId()
        {
            return scsId;
        }

        public List<String> getImager()
        {
            return imager;
        }
    }

    /**
     * Only codeState 1 counts as success. For example, 1 gives true, while 0 (the default) and 2
     * give false.
     */
    @Override
    public boolean isSuccess()
    {
        return codeState==1;
    }

    /**
     * Returns the data field itself as a raw List; it is null until setData is called.
     */
    @Override
    public List getList()
    {
        return data;
    }
}
