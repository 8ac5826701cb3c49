/*
 * Holds a response whose data is a single DataEntity record, not a list, alongside a total, a
 * message and a status code. Each accessor stores or returns its field unchanged.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class ServicePhotoCommonBean
{

    private int total;
    /**
     * A single object, so getData returns null rather than an empty collection when nothing was
     * set, and callers must check it before reading its fields.
     */
    private DataEntity data;
    private String message;
    private int codeState;

    public void setTotal(int total)
    {
        this.total = total;
    }

    public void setData(DataEntity data)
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

    public DataEntity getData()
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
     * A non-static inner class that does not implement Serializable; each instance belongs to an
     * enclosing ServicePhotoCommonBean.
     */
    public class DataEntity
    {
        private String conTent;
        private String title;
        /**
         * Stored by reference as the caller passed it; setImager makes no copy.
         */
        private List<String> imager;
        private String sgcId;

        public void setConTent(String conTent)
        {
            this.conTent = conTent;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        public void setImager(List<String> imager)
        {
            this.imager = imager;
        }

        public void setSgcId(String sgcId)
        {
            this.sgcId = sgcId;
        }

        public String getConTent()
        {
            return conTent;
        }

        public String getTitle()
        {
            return title;
        }

        public List<String> getImager()
        {
            return imager;
        }

        public String getSgcId()
        {
            return sgcId;
        }
    }
}
