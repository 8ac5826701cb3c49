/*
 * Holds a list of Syswin entries, each carrying organisation, account, bank and trading ids, a
 * fill-date String and two double amounts. Values are set and read back without any check or
 * conversion. Syswin is a static nested class, so entries need no outer instance.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class PayFeeByBankSendBean {

    /**
     * The field shares its name with the nested type. Java keeps type names and variable names
     * apart, so inside the accessors Syswin refers to this field.
     */
    private List<Syswin> Syswin;

    public List<Syswin> getSyswin() {
        return Syswin;
    }

    public void setSyswin(List<Syswin> syswin) {
        Syswin = syswin;
    }

    public static class Syswin{
        private String OrgID ;
        private String RAccount;
        /**
         * LFMoney and RevMoney are binary doubles, so sums can drift; for example, 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double LFMoney ;
        private String Trading ;
        private String TradingID ;
        private String RevID ;
        /**
         * A raw String, with no date format enforced.
         */
        private String Filldate  ;
        private String RBank  ;
        private double RevMoney ;

        public String getOrgID() {
            return OrgID;
        }

        public void setOrgID(String orgID) {
            OrgID = orgID;
        }

        public String getRAccount() {
            return RAccount;
        }

        /**
         * The parameter has the same name as the field, so "this" is required here; setters whose
         * parameter is in lowercase assign directly.
         */
        public void setRAccount(String RAccount) {
            this.RAccount = RAccount;
        }

        public double getLFMoney() {
            return LFMoney;
        }

        public void setLFMoney(double LFMoney) {
            this.LFMoney = LFMoney;
        }

        public String getTrading() {
            return Trading;
        }

        public void setTrading(String trading) {
            Trading = trading;
        }

        public String getTradingID() {
            return TradingID;
        }

        public void setTradingID(String tradingID) {
            TradingID = tradingID;
        }

        public String getRevID() {
            return RevID;
        }

        public void setRevID(String revID) {
            RevID = revID;
        }

        public String getFilldate() {
            return Filldate;
        }

        public void setFilldate(String filldate) {
            Filldate = filldate;
        }

        public String getRBank() {
            return RBank;
        }

        public void setRBank(String RBank) {
            this.RBank = RBank;
        }

        public double getRevMoney() {
            return RevMoney;
        }

        public void setRevMoney(double revMoney) {
            RevMoney = revMoney;
        }
    }
}
