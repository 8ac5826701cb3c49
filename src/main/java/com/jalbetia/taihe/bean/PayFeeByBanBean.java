/*
 * Wraps a list of result entries, each holding Info, RevID and State strings. The entries are
 * stored and read back unchanged, and no State value is interpreted here.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class PayFeeByBanBean {

    /**
     * The capitalised name with an underscore carries into getUserRev_PayFeeByBank and
     * setUserRev_PayFeeByBank, so the property name stays exactly the same. The list is null until
     * set.
     */
    private List<UserRevPayFeeByBankBean> UserRev_PayFeeByBank;

    public List<UserRevPayFeeByBankBean> getUserRev_PayFeeByBank() {
        return UserRev_PayFeeByBank;
    }

    public void setUserRev_PayFeeByBank(List<UserRevPayFeeByBankBean> userRev_PayFeeByBank) {
        UserRev_PayFeeByBank = userRev_PayFeeByBank;
    }

    /**
     * Static, so an entry can be built without a PayFeeByBanBean instance.
     */
    public static class UserRevPayFeeByBankBean{
        /**
         * 返回信息
         */
        private String Info;
        /**
         * 交费综合ID
         */
        private String RevID;
        /**
         * 接口返回标志
         */
        private String State;

        public String getRevID() {
            return RevID;
        }

        /**
         * The field starts with a capital, so the lowercase parameter does not shadow it and no
         * "this" is needed.
         */
        public void setRevID(String revID) {
            RevID = revID;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getInfo() {
            return Info;
        }

        public void setInfo(String info) {
            Info = info;
        }
    }

}
