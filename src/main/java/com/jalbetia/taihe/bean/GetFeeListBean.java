/*
 * Holder for a fee listing nested two levels deep: an outer list of wrapper objects, each of which
 * holds a Syswin list of fee rows. A reader walks getUserRev_GetFeeListbyLocklogo(), then each
 * wrapper's getSyswin(), then the row getters. Both lists start null, so each level must be
 * checked or set before iteration. Each row keeps two failure amounts as primitive double and
 * every other value as String, with no parsing or checks in any accessor.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class GetFeeListBean {

    /**
     * The accessors below read and write this field even though their names differ from it, so a
     * search for the field name alone will miss them.
     */
    private List<UserRevGetFeeListbyLocklogoBean> UserRev_GetFeeListByResID;

    public List<UserRevGetFeeListbyLocklogoBean> getUserRev_GetFeeListbyLocklogo() {
        return UserRev_GetFeeListByResID;
    }

    public void setUserRev_GetFeeListbyLocklogo(List<UserRevGetFeeListbyLocklogoBean> UserRev_GetFeeListByResID) {
        this.UserRev_GetFeeListByResID = UserRev_GetFeeListByResID;
    }

    /**
     * Static nested type; although it shares its simple name with the one in GetFeeListNewBean, it
     * is a distinct class, so objects of one cannot be assigned to the other without copying field
     * by field.
     */
    public static class UserRevGetFeeListbyLocklogoBean {

        private List<SyswinBean> Syswin;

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
             * Primitive double: it defaults to 0.0 and cannot be null, so an unset value and an
             * explicit zero read the same, unlike the String amounts beside it, which read null
             * when unset.
             */
            private double PriFailures;
            private String LFRev;
            private String LFPaid;
            private double LFFailures;
            private String ResID;
            private String RevAbstract;
            private String LockLogo;
            /**
             * Dates are plain strings; nothing here parses or orders them, so comparing RevPSDate
             * with RevPEDate needs parsing by the caller, and RevPDateRange is stored on its own
             * rather than derived from the two.
             */
            private String RevPSDate;
            private String RevPEDate;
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

            /**
             * Returns 0.0 on a fresh row, since the double field was never set.
             */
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
