/*
 * Holds a response with a code, a description and a payload that nests one level deeper: respdata
 * wraps a single CardinfoBean holding the card fields. Reading a card value goes getRespdata(),
 * then getCardinfo(), then a field getter, and either of the first two may be null since nothing
 * here fills them. Most card fields are typed Object and returned exactly as stored; only crdkind,
 * status, carddesc, crdpan and cardpan are Strings.
 */
package com.jalbetia.taihe.bean;

public class GetVailCardBean {

    /**
     * A String code, so compare it with equals, since == on strings checks identity rather than
     * content.
     */
    private String respcode;
    private String respdesc;
    /**
     * Null until set, so getRespdata().getCardinfo() throws NullPointerException when no payload
     * was stored.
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
     * A separate class from GetUserInfoBean.RespdataBean despite the same simple name; this one
     * holds only the cardinfo object rather than user fields.
     */
    public static class RespdataBean {

        /**
         * A single object rather than a list, so one payload carries at most one card record.
         */
        private CardinfoBean cardinfo;

        public CardinfoBean getCardinfo() {
            return cardinfo;
        }

        public void setCardinfo(CardinfoBean cardinfo) {
            this.cardinfo = cardinfo;
        }

        /**
         * Static nested, so a CardinfoBean can be made without a RespdataBean. Callers that reach
         * it through the getter chain still need both outer levels set.
         */
        public static class CardinfoBean {

            /**
             * An Object field keeps whatever runtime type the setter received. A caller reading,
             * for example, getCrdexpdate() must check with instanceof before casting, or a wrong
             * cast throws ClassCastException.
             */
            private Object crdversion;
            private Object hasacct;
            private Object crdforegift;
            private Object crdmarchid;
            private Object issuetermid;
            private Object issuedate;
            private Object crdexpdate;
            private String crdkind;
            private Object citycode;
            private Object mediatype;
            private Object marchid;
            private Object customno;
            /**
             * status is a String here, while GetUserInfoBean.RespdataBean declares its status as
             * Object, so code handling both cannot share one typed read.
             */
            private String status;
            private Object saledate;
            private Object saletermid;
            private Object destroytime;
            private Object destroytermid;
            /**
             * userno is an Object here but a String in GetUserInfoBean.RespdataBean, so copying it
             * across needs a check and a cast.
             */
            private Object userno;
            private Object cyclenum;
            private Object cvm1;
            private Object cvm2;
            private Object servicecode;
            private Object lastupdtime;
            private Object lastoprid;
            private Object pincheckflag;
            private Object passwd;
            private Object custseq;
            private String carddesc;
            /**
             * accountList is typed Object, not List, so reading it as a list needs an instanceof
             * check and a cast first.
             */
            private Object accountList;
            /**
             * crdpan and cardpan are distinct fields, and the class never copies one into the
             * other; crdpan's accessors sit at the top of the class, cardpan's near the end.
             */
            private String crdpan;
            private Object no;
            private String cardpan;
            /**
             * crdcsn and locseq have their accessors near the top, ahead of crdversion's, but
             * behave like every other pair: a plain read and a plain store.
             */
            private Object crdcsn;
            private Object locseq;
            /**
             * cardType is camel case, unlike the lower-case names around it, and its accessors
             * follow that spelling as getCardType and setCardType.
             */
            private Object cardType;

            /**
             * Returns the stored String as is, or null if it was never set.
             */
            public String getCrdpan() {
                return crdpan;
            }

            public void setCrdpan(String crdpan) {
                this.crdpan = crdpan;
            }

            public Object getCrdcsn() {
                return crdcsn;
            }

            public void setCrdcsn(Object crdcsn) {
                this.crdcsn = crdcsn;
            }

            public Object getLocseq() {
                return locseq;
            }

            public void setLocseq(Object locseq) {
                this.locseq = locseq;
            }

            public Object getCrdversion() {
                return crdversion;
            }

            public void setCrdversion(Object crdversion) {
                this.crdversion = crdversion;
            }

            public Object getHasacct() {
                return hasacct;
            }

            public void setHasacct(Object hasacct) {
                this.hasacct = hasacct;
            }

            public Object getCrdforegift() {
                return crdforegift;
            }

            public void setCrdforegift(Object crdforegift) {
                this.crdforegift = crdforegift;
            }

            public Object getCrdmarchid() {
                return crdmarchid;
            }

            public void setCrdmarchid(Object crdmarchid) {
                this.crdmarchid = crdmarchid;
            }

            public Object getIssuetermid() {
                return issuetermid;
            }

            public void setIssuetermid(Object issuetermid) {
                this.issuetermid = issuetermid;
            }

            public Object getIssuedate() {
                return issuedate;
            }

            public void setIssuedate(Object issuedate) {
                this.issuedate = issuedate;
            }

            public Object getCrdexpdate() {
                return crdexpdate;
            }

            public void setCrdexpdate(Object crdexpdate) {
                this.crdexpdate = crdexpdate;
            }

            public String getCrdkind() {
                return crdkind;
            }

            public void setCrdkind(String crdkind) {
                this.crdkind = crdkind;
            }

            public Object getCitycode() {
                return citycode;
            }

            public void setCitycode(Object citycode) {
                this.citycode = citycode;
            }

            public Object getMediatype() {
                return mediatype;
            }

            public void setMediatype(Object mediatype) {
                this.mediatype = mediatype;
            }

            public Object getMarchid() {
                return marchid;
            }

            public void setMarchid(Object marchid) {
                this.marchid = marchid;
            }

            public Object getCustomno() {
                return customno;
            }

            public void setCustomno(Object customno) {
                this.customno = customno;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Stores the status text with no check against any set of allowed values.
             */
            public void setStatus(String status) {
                this.status = status;
            }

            public Object getSaledate() {
                return saledate;
            }

            public void setSaledate(Object saledate) {
                this.saledate = saledate;
            }

            public Object getSaletermid() {
                return saletermid;
            }

            public void setSaletermid(Object saletermid) {
                this.saletermid = saletermid;
            }

            public Object getDestroytime() {
                return destroytime;
            }

            public void setDestroytime(Object destroytime) {
                this.destroytime = destroytime;
            }

            public Object getDestroytermid() {
                return destroytermid;
            }

            public void setDestroytermid(Object destroytermid) {
                this.destroytermid = destroytermid;
            }

            public Object getUserno() {
                return userno;
            }

            public void setUserno(Object userno) {
                this.userno = userno;
            }

            public Object getCyclenum() {
                return cyclenum;
            }

            public void setCyclenum(Object cyclenum) {
                this.cyclenum = cyclenum;
            }

            public Object getCvm1() {
                return cvm1;
            }

            public void setCvm1(Object cvm1) {
                this.cvm1 = cvm1;
            }

            public Object getCvm2() {
                return cvm2;
            }

            public void setCvm2(Object cvm2) {
                this.cvm2 = cvm2;
            }

            public Object getServicecode() {
                return servicecode;
            }

            public void setServicecode(Object servicecode) {
                this.servicecode = servicecode;
            }

            public Object getLastupdtime() {
                return lastupdtime;
            }

            public void setLastupdtime(Object lastupdtime) {
                this.lastupdtime = lastupdtime;
            }

            public Object getLastoprid() {
                return lastoprid;
            }

            public void setLastoprid(Object lastoprid) {
                this.lastoprid = lastoprid;
            }

            public Object getPincheckflag() {
                return pincheckflag;
            }

            public void setPincheckflag(Object pincheckflag) {
                this.pincheckflag = pincheckflag;
            }

            public Object getPasswd() {
                return passwd;
            }

            public void setPasswd(Object passwd) {
                this.passwd = passwd;
            }

            public Object getCustseq() {
                return custseq;
            }

            public void setCustseq(Object custseq) {
                this.custseq = custseq;
            }

            public String getCarddesc() {
                return carddesc;
            }

            public void setCarddesc(String carddesc) {
                this.carddesc = carddesc;
            }

            public Object getAccountList() {
                return accountList;
            }

            /**
             * Any object is accepted here, so later readers of getAccountList cannot rely on a
             * particular type.
             */
            public void setAccountList(Object accountList) {
                this.accountList = accountList;
            }

            public String getCardpan() {
                return cardpan;
            }

            public void setCardpan(String cardpan) {
                this.cardpan = cardpan;
            }

            public Object getNo() {
                return no;
            }

            public void setNo(Object no) {
                this.no = no;
            }

            public Object getCardType() {
                return cardType;
            }

            public void setCardType(Object cardType) {
                this.cardType = cardType;
            }
        }
    }
}
