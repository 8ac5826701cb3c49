/*
 * Keeps a total, a list of Data entries, a message and a status code. It implements
 * IPullToRefreshResponse by deriving success from the status code and returning the entry list.
 * Apart from isSuccess, every accessor only stores or returns a field.
 */
package com.jalbetia.taihe.bean;

import com.drasalin.interfaces.IPullToRefreshResponse;

import java.io.Serializable;
import java.util.List;

public class ServiceListCommonBean implements IPullToRefreshResponse
{

    /**
     * Stored as received. Neither isSuccess nor getList consults it, so it can differ from the
     * size of data.
     */
    private int total;
    private List<Data> data;
    private String message;
    private int codeState;

    public void setTotal(int total)
    {
        this.total = total;
    }

    public void setData(List<Data> data)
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

    public List<Data> getData()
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

    /**
     * A non-static inner class, so each instance is tied to an enclosing ServiceListCommonBean and
     * is created through one.
     */
    public class Data implements Serializable
    {
        private String address;
        private String tell;
        private String name;
        private String scmId;


        /**
         * setImager keeps the caller's list by reference, so later changes to that list show
         * through getImager.
         */
        private List<String> imager;
        private String content;

        public void setAddress(String address)
        {
            this.address = address;
        }

        public void setTell(String tell)
        {
            this.tell = tell;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setScmId(String scmId)
        {
            this.scmId = scmId;
        }

        public void setImager(List<String> imager)
        {
            this.imager = imager;
        }

        public void setContent(String content)
        {
            this.content = content;
        }

        public String getAddress()
        {
            return address;
        }

        public String getTell()
        {
            return tell;
        }

        public String getName()
        {
            return name;
        }

        public String getScmId()
        {
            return scmId;
        }

        public List<String> getImager()
        {
            return imager;
        }

        public String getContent()
        {
            return content;
        }
    }


    /**
     * Success means codeState equals exactly 1: a value of 1 returns true, while 0, 2 or -1 all
     * return false. Since codeState defaults to 0, a bean whose code was never set reports
     * failure.
     */
    @Override
    public boolean isSuccess()
    {
        return codeState==1;
    }

    /**
     * Returns the data field itself, not a copy, under the raw List type the interface declares.
     * It is null when setData was never called.
     */
    @Override
    public List getList()
    {
        return data;
    }
}
