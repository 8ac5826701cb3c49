/*
 * Wraps a response made of a total, a list of DataEntity entries, a message and an integer status
 * code. Every accessor stores or returns a field unchanged, so total is never checked against the
 * size of the list.
 */
package com.jalbetia.taihe.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceCommonBean
{

    private int total;
    private List<DataEntity> data;
    private String message;
    /**
     * Unlike ServiceListCommonBean, this class has no isSuccess, so a caller must read
     * getCodeState itself to judge the outcome.
     */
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

    /**
     * A non-static inner class. Each DataEntity holds a reference to an enclosing
     * ServiceCommonBean and can only be created through one, as outer.new DataEntity().
     */
    public class DataEntity implements Serializable
    {
        private String imagePath;
        private String cseId;
        private String name;
        /**
         * isLateAdd and typeTion are ints that default to 0 until set, and no range is enforced on
         * them.
         */
        private int isLateAdd;
        private int typeTion;

        public void setImagePath(String imagePath)
        {
            this.imagePath = imagePath;
        }

        public void setCseId(String cseId)
        {
            this.cseId = cseId;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setIsLateAdd(int isLateAdd)
        {
            this.isLateAdd = isLateAdd;
        }

        public void setTypeTion(int typeTion)
        {
            this.typeTion = typeTion;
        }

        public String getImagePath()
        {
            return imagePath;
        }

        public String getCseId()
        {
            return cseId;
        }

        public String getName()
        {
            return name;
        }

        public int getIsLateAdd()
        {
            return isLateAdd;
        }

        public int getTypeTion()
        {
            return typeTion;
        }
    }
}
