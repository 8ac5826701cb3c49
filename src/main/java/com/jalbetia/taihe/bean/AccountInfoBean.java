/*
 * Holds a three-level structure: a code and a description at the top, then a data object whose
 * only member is a list of entries with eight String fields each. Callers reach an entry through
 * getRespdata(), then getLmtacctypes(), then an index. No field is initialised, so any level can
 * be null until its setter has run. Each class only stores and returns what it is given, with no
 * checks or conversion.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class AccountInfoBean {

    /**
     * respcode and respdesc are plain Strings, and nothing here compares respcode with a success
     * value, so callers must do that check themselves.
     */
    private String respcode;
    private String respdesc;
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
     * Static nested class, so it can be created without an AccountInfoBean instance.
     */
    public static class RespdataBean {
        /**
         * Null until setLmtacctypes runs; the setter keeps the caller's list reference, so later
         * changes to that list show through the getter.
         */
        private List<LmtacctypesBean> lmtacctypes;

        public List<LmtacctypesBean> getLmtacctypes() {
            return lmtacctypes;
        }

        public void setLmtacctypes(List<LmtacctypesBean> lmtacctypes) {
            this.lmtacctypes = lmtacctypes;
        }

        public static class LmtacctypesBean {

            private String acctype;
            private String acctypedesc;
            private String accclass;
            private String accclassdesc;
            /**
             * The balances are Strings, not numbers, so summing or comparing them needs parsing
             * first, and a blank or malformed value only fails at that point.
             */
            private String curbalance;
            private String probalance;
            private String expdate;
            private String status;

            public String getAcctype() {
                return acctype;
            }

            public void setAcctype(String acctype) {
                this.acctype = acctype;
            }

            public String getAcctypedesc() {
                return acctypedesc;
            }

            public void setAcctypedesc(String acctypedesc) {
                this.acctypedesc = acctypedesc;
            }

            public String getAccclass() {
                return accclass;
            }

            public void setAccclass(String accclass) {
                this.accclass = accclass;
            }

            public String getAccclassdesc() {
                return accclassdesc;
            }

            public void setAccclassdesc(String accclassdesc) {
                this.accclassdesc = accclassdesc;
            }

            public String getCurbalance() {
                return curbalance;
            }

            public void setCurbalance(String curbalance) {
                this.curbalance = curbalance;
            }

            public String getProbalance() {
                return probalance;
            }

            public void setProbalance(String probalance) {
                this.probalance = probalance;
            }

            public String getExpdate() {
                return expdate;
            }

            public void setExpdate(String expdate) {
                this.expdate = expdate;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
