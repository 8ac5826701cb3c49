/*
 * Holds a response made of a code, a description and a RespdataBean payload of user fields.
 * Callers read getRespcode() and getRespdesc() and reach the payload through getRespdata(), which
 * is null until set; nothing here checks the code or links it to the payload. Most payload fields
 * are typed Object, so their values must be cast or tested with instanceof before use, while a few
 * are String.
 */
package com.jalbetia.taihe.bean;

public class GetUserInfoBean {

    /**
     * Stored as text, so comparing it with an expected code must use equals rather than ==, which
     * only checks identity.
     */
    private String respcode;
    private String respdesc;
    /**
     * Null until setRespdata is called, so callers should check it before reading any field
     * inside.
     */
    private RespdataBean respdata;

    public String getRespcode() {
        return respcode;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public String getRespdesc() {
        return respdesc;
    }

    public void setRespdesc(String respdesc) {
        this.respdesc = respdesc;
    }

    public RespdataBean getRespdata() {
        return respdata;
    }

    public void setRespdata(RespdataBean respdata) {
        this.respdata = respdata;
    }

    /**
     * A separate type from GetVailCardBean.RespdataBean despite the shared simple name, so code
     * handling both must qualify the name with its outer class. Being static nested, it can be
     * built without a GetUserInfoBean.
     */
    public static class RespdataBean {

        /**
         * Object-typed fields accept any value, and the getter returns whatever the setter
         * received, unchanged. A cast such as (String) getStatus() works only if a String was
         * stored; otherwise it throws ClassCastException.
         */
        private Object loginstat;
        private Object status;
        private Object logintime;
        private Object lastlogip;
        private Object checkcode;
        private Object usertype;
        private Object logpwd;
        private Object userlevel;
        private Object username;
        private Object sex;
        private Object idtype;
        private Object idcard;
        private Object address;
        /**
         * telno is a String, while the phone field below is an Object; the two are stored
         * independently.
         */
        private String telno;
        private Object phone;
        private Object mail;
        private Object rsvd;
        private Object citycode;
        private Object inareacode;
        private Object instreet;
        private Object lastupdtime;
        private Object unionid;
        /**
         * crdpan and cardpan are two distinct String fields with no code tying them together, so
         * setting one leaves the other as it was.
         */
        private String crdpan;
        private String carddesc;
        private Object openid;
        /**
         * userno is a String here but an Object in GetVailCardBean's card record, so a value moved
         * between the two needs a cast or conversion.
         */
        private String userno;
        private String cardpan;
        /**
         * inserttime is kept as a plain String, with no parsing or format check.
         */
        private String inserttime;

        /**
         * userno's accessors sit at the top of the class, ahead of the rest, but behave like every
         * other pair: a plain read and a plain store.
         */
        public String getUserno() {
            return userno;
        }

        public void setUserno(String userno) {
            this.userno = userno;
        }

        public Object getLoginstat() {
            return loginstat;
        }

        public void setLoginstat(Object loginstat) {
            this.loginstat = loginstat;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getLogintime() {
            return logintime;
        }

        public void setLogintime(Object logintime) {
            this.logintime = logintime;
        }

        public Object getLastlogip() {
            return lastlogip;
        }

        public void setLastlogip(Object lastlogip) {
            this.lastlogip = lastlogip;
        }

        public Object getCheckcode() {
            return checkcode;
        }

        public void setCheckcode(Object checkcode) {
            this.checkcode = checkcode;
        }

        public Object getUsertype() {
            return usertype;
        }

        public void setUsertype(Object usertype) {
            this.usertype = usertype;
        }

        public Object getLogpwd() {
            return logpwd;
        }

        public void setLogpwd(Object logpwd) {
            this.logpwd = logpwd;
        }

        public Object getUserlevel() {
            return userlevel;
        }

        public void setUserlevel(Object userlevel) {
            this.userlevel = userlevel;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public Object getIdtype() {
            return idtype;
        }

        public void setIdtype(Object idtype) {
            this.idtype = idtype;
        }

        public Object getIdcard() {
            return idcard;
        }

        public void setIdcard(Object idcard) {
            this.idcard = idcard;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public String getTelno() {
            return telno;
        }

        public void setTelno(String telno) {
            this.telno = telno;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getMail() {
            return mail;
        }

        public void setMail(Object mail) {
            this.mail = mail;
        }

        public Object getRsvd() {
            return rsvd;
        }

        public void setRsvd(Object rsvd) {
            this.rsvd = rsvd;
        }

        public Object getCitycode() {
            return citycode;
        }

        public void setCitycode(Object citycode) {
            this.citycode = citycode;
        }

        public Object getInareacode() {
            return inareacode;
        }

        public void setInareacode(Object inareacode) {
            this.inareacode = inareacode;
        }

        public Object getInstreet() {
            return instreet;
        }

        public void setInstreet(Object instreet) {
            this.instreet = instreet;
        }

        public Object getLastupdtime() {
            return lastupdtime;
        }

        public void setLastupdtime(Object lastupdtime) {
            this.lastupdtime = lastupdtime;
        }

        public Object getUnionid() {
            return unionid;
        }

        public void setUnionid(Object unionid) {
            this.unionid = unionid;
        }

        public String getCrdpan() {
            return crdpan;
        }

        public void setCrdpan(String crdpan) {
            this.crdpan = crdpan;
        }

        public String getCarddesc() {
            return carddesc;
        }

        public void setCarddesc(String carddesc) {
            this.carddesc = carddesc;
        }

        public Object getOpenid() {
            return openid;
        }

        public void setOpenid(Object openid) {
            this.openid = openid;
        }

        public String getCardpan() {
            return cardpan;
        }

        public void setCardpan(String cardpan) {
            this.cardpan = cardpan;
        }

        public String getInserttime() {
            return inserttime;
        }

        public void setInserttime(String inserttime) {
            this.inserttime = inserttime;
        }
    }
}
