/*
 * Holds a response of Data entries plus a total, a message and a status code, all as plain stored
 * fields. Each entry carries the same fields as ServiceCommonBean's DataEntity and adds no, state
 * and type. The class implements no interface and offers no success test, so callers judge the
 * status from getCodeState.
 */
package com.jalbetia.taihe.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceListNewBean {

    private int total;
    private List<Data> data;
    private String message;
    /**
     * An int that defaults to 0, and no method here interprets it.
     */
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
     * A non-static inner class, so an instance needs an enclosing ServiceListNewBean and keeps a
     * reference to it.
     */
    public class Data implements Serializable
    {
        /**
         * no, state and type are separate int fields, each 0 until set. Nothing here ties them
         * together or limits their range, so a default 0 cannot be told apart from a 0 that was
         * set.
         */
        private int no;
        private String imagePath;
        private String cseId;
        private String name;
        private int isLateAdd;
        private int state;
        private int type;
        private int typeTion;

        public void setNo(int no)
        {
            this.no = no;
        }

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

        public void setState(int state)
        {
            this.state = state;
        }

        public void setType(int type)
        {
            this.type = type;
        }

        public void setTypeTion(int typeTion)
        {
            this.typeTion = typeTion;
        }

        public int getNo()
        {
            return no;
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

        public int getState()
        {
            return state;
        }

        public int getType()
        {
            return type;
        }

        public int getTypeTion()
        {
            return typeTion;
        }
    }
}
