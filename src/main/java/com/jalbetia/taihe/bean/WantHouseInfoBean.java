/*
 * Holds a result made of a total count, a message, a status code and a list of DataEntity records,
 * each record being seven strings such as offer, city, image path, phone and name. Every setter
 * stores its argument as given and every getter returns the stored value, with no checks or
 * conversion.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class WantHouseInfoBean {
    /**
     * Defaults to 0, like codeState, until set; nothing ties it to the size of data.
     */
    private int total;
    private String message;
    private int codeState;
    /**
     * Null until setData runs; the getter hands back the same list object that was stored, not a
     * copy.
     */
    private List<DataEntity> data;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCodeState(int codeState) {
        this.codeState = codeState;
    }

    public int getTotal() {
        return total;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getCodeState() {
        return codeState;
    }

    /**
     * Non-static inner class: each instance needs an enclosing WantHouseInfoBean, so outside code
     * creates one as outer.new DataEntity().
     */
    public class DataEntity {
        private String offer;
        private String cityName;
        private String imagePath;
        private String tell;
        private String nheId;
        private String name;
        private String cityId;

        public void setOffer(String offer) {
            this.offer = offer;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setTell(String tell) {
            this.tell = tell;
        }

        public void setNheId(String nheId) {
            this.nheId = nheId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getOffer() {
            return offer;
        }

        public String getCityName() {
            return cityName;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getTell() {
            return tell;
        }

        public String getNheId() {
            return nheId;
        }

        public String getName() {
            return name;
        }

        public String getCityId() {
            return cityId;
        }
    }
}
