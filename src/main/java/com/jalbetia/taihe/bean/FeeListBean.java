/*
 * Holds a page count and a list of FnpaidDet records, each with six Strings and one double amount.
 * FnpaidDet is an inner non-static class, so instances are created through a FeeListBean, for
 * example fee.new FnpaidDet().
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class FeeListBean {

    /**
     * PageCount is an int that defaults to 0 and is not checked against the list size.
     */
    private int PageCount;
    private List<FnpaidDet> FnpaidDet;

    public List<FnpaidDet> getFnpaidDet() {
        return FnpaidDet;
    }

    public void setFnpaidDet(List<FnpaidDet> FnpaidDet) {
        this.FnpaidDet = FnpaidDet;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public class FnpaidDet {

        private String ResCode;
        private String FnPaidID;
        private String Trading;
        private String PCode;
        /**
         * PaidMoney is a double, so it reads as 0.0 when unset, and sums can carry binary
         * rounding: 0.1 plus 0.2 gives 0.30000000000000004.
         */
        private double PaidMoney;
        private String PaidPersion;
        /**
         * FillDate is a String, stored as given and not parsed.
         */
        private String FillDate;

        public String getResCode() {
            return ResCode;
        }

        public void setResCode(String ResCode) {
            this.ResCode = ResCode;
        }

        public String getFnPaidID() {
            return FnPaidID;
        }

        public void setFnPaidID(String FnPaidID) {
            this.FnPaidID = FnPaidID;
        }

        public String getTrading() {
            return Trading;
        }

        public void setTrading(String Trading) {
            this.Trading = Trading;
        }

        public String getPCode() {
            return PCode;
        }

        public void setPCode(String PCode) {
            this.PCode = PCode;
        }

        public double getPaidMoney() {
            return PaidMoney;
        }

        public void setPaidMoney(double PaidMoney) {
            this.PaidMoney = PaidMoney;
        }

        public String getPaidPersion() {
            return PaidPersion;
        }

        public void setPaidPersion(String PaidPersion) {
            this.PaidPersion = PaidPersion;
        }

        public String getFillDate() {
            return FillDate;
        }

        public void setFillDate(String FillDate) {
            this.FillDate = FillDate;
        }
    }
}
