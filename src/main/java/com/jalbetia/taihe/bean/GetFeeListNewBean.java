/*
 * Same two-level fee listing as GetFeeListBean: an outer list of wrappers, each holding a Syswin
 * list of rows with the same sixteen fields and types. Here the outer field's name matches its
 * accessors. Every accessor stores or returns a reference or value as given. Both lists are null
 * until set, so a reader walking getUserRev_GetFeeListbyLocklogo() and then getSyswin() must
 * handle null at each step.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class GetFeeListNewBean {

    /**
     * Holds the list reference passed to the setter; no copy is taken, so later changes the caller
     * makes to that list show through the getter.
     */
    private List<UserRevGetFeeListbyLocklogoBean> UserRev_GetFeeListbyLocklogo;

    public List<UserRevGetFeeListbyLocklogoBean> getUserRev_GetFeeListbyLocklogo() {
        return UserRev_GetFeeListbyLocklogo;
    }

    public void setUserRev_GetFeeListbyLocklogo(List<UserRevGetFeeListbyLocklogoBean> UserRev_GetFeeListbyLocklogo) {
        this.UserRev_GetFeeListbyLocklogo = UserRev_GetFeeListbyLocklogo;
    }

    /**
     * Its types are separate from GetFeeListBean's same-named nested classes, so moving a row
     * between the two needs a field-by-field copy.
     */
    public static class UserRevGetFeeListbyLocklogoBean {

        private List<SyswinBean> Syswin;

        /**
         * Returns null until setSyswin is called; an empty list and an unset list are distinct.
         */
        public List<SyswinBean> getSyswin() {
            return Syswin;
        }

        public void setSyswin(List<SyswinBean> Syswin) {
            this.Syswin = Syswin;
        }

        public static class SyswinBean {

            private String ID;
            private String RepYears;
            private String PriRev;
            private String PriPaid;
            /**
             * PriFailures and LFFailures are primitive doubles that default to 0.0, so an unset
             * amount reads as zero, whereas String amounts such as PriRev read null until set.
             */
            private double PriFailures;
            private String LFRev;
            private String LFPaid;
            private double LFFailures;
            private String ResID;
            private String RevAbstract;
            /**
             * Kept as plain text with no checks; nothing here groups or filters rows by it.
             */
            private String LockLogo;
            private String RevPSDate;
            private String RevPEDate;
            /**
             * Stored on its own and not computed from RevPSDate and RevPEDate, so the three can
             * disagree if set separately.
             */
            private String RevPDateRange;
            private String ResName;
            private String IpItemName;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getRepYears() {
                return RepYears;
            }

            public void setRepYears(String RepYears) {
                this.RepYears = RepYears;
            }

            public String getPriRev() {
                return PriRev;
            }

            public void setPriRev(String PriRev) {
                this.PriRev = PriRev;
            }

            public String getPriPaid() {
                return PriPaid;
            }

            public void setPriPaid(String PriPaid) {
                this.PriPaid = PriPaid;
            }

            public double getPriFailures() {
                return PriFailures;
            }

            public void setPriFailures(double PriFailures) {
                this.PriFailures = PriFailures;
            }

            public String getLFRev() {
                return LFRev;
            }

            public void setLFRev(String LFRev) {
                this.LFRev = LFRev;
            }

            public String getLFPaid() {
                return LFPaid;
            }

            public void setLFPaid(String LFPaid) {
                this.LFPaid = LFPaid;
            }

            public double getLFFailures() {
                return LFFailures;
            }

            /**
             * Takes a primitive, so passing a null Double throws NullPointerException during
             * unboxing.
             */
            public void setLFFailures(double LFFailures) {
                this.LFFailures = LFFailures;
            }

            public String getResID() {
                return ResID;
            }

            public void setResID(String ResID) {
                this.ResID = ResID;
            }

            public String getRevAbstract() {
                return RevAbstract;
            }

            public void setRevAbstract(String RevAbstract) {
                this.RevAbstract = RevAbstract;
            }

            public String getLockLogo() {
                return LockLogo;
            }

            public void setLockLogo(String LockLogo) {
                this.LockLogo = LockLogo;
            }

            public String getRevPSDate() {
                return RevPSDate;
            }

            public void setRevPSDate(String RevPSDate) {
                this.RevPSDate = RevPSDate;
            }

            public String getRevPEDate() {
                return RevPEDate;
            }

            public void setRevPEDate(String RevPEDate) {
                this.RevPEDate = RevPEDate;
            }

            public String getRevPDateRange() {
                return RevPDateRange;
            }

            public void setRevPDateRange(String RevPDateRange) {
                this.RevPDateRange = RevPDateRange;
            }

            public String getResName() {
                return ResName;
            }

            public void setResName(String ResName) {
                this.ResName = ResName;
            }

            public String getIpItemName() {
                return IpItemName;
            }

            public void setIpItemName(String IpItemName) {
                this.IpItemName = IpItemName;
            }
        }
    }
}
