/*
 * Holds a nested result of lists. The outer object carries a list of
 * UserCstGetUsersByMobilePhoneBean entries, each entry carries a list of TableBean rows, and each
 * row holds string fields plus a checked flag and a fee. The classes only store and return values,
 * so a reader walks the levels with getUser_Cst_GetUsersByMobilePhone(), then getTable(), then the
 * row getters. No level checks for null, so a caller must test each list before indexing into it.
 */
package com.jalbetia.taihe.bean;

import java.io.Serializable;
import java.util.List;

public class GetUserByMobilePhoneBean {

    /**
     * The field is spelled exactly like the part of its accessor names after get and set,
     * underscores included. Renaming one without the other breaks that match for anything that
     * reads members through the accessors or the fields.
     */
    private List<UserCstGetUsersByMobilePhoneBean> User_Cst_GetUsersByMobilePhone;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean; it is null until the setter is called.
     */
    public List<UserCstGetUsersByMobilePhoneBean> getUser_Cst_GetUsersByMobilePhone() {
        return User_Cst_GetUsersByMobilePhone;
    }

    /**
     * Keeps the caller's list reference as given, with no copy and no null check.
     */
    public void setUser_Cst_GetUsersByMobilePhone(List<UserCstGetUsersByMobilePhoneBean> User_Cst_GetUsersByMobilePhone) {
        this.User_Cst_GetUsersByMobilePhone = User_Cst_GetUsersByMobilePhone;
    }

    /**
     * Static nested, so it can be created without an outer GetUserByMobilePhoneBean instance; its
     * only content is the Table list.
     */
    public static class UserCstGetUsersByMobilePhoneBean {
        private List<TableBean> Table;

        /**
         * Returns the same list the setter stored, or null if none was set.
         */
        public List<TableBean> getTable() {
            return Table;
        }

        public void setTable(List<TableBean> Table) {
            this.Table = Table;
        }

        /**
         * Rows are Serializable on their own, unlike the two enclosing classes. Because TableBean
         * is static nested, serializing a row does not pull in an outer instance. No
         * serialVersionUID is declared, so the runtime derives one from the class shape, and
         * adding or removing a field changes it.
         */
        public static class TableBean implements Serializable{

            /**
             * The field is named isChecked, but its accessors are isChecked() and setChecked(), so
             * the JavaBeans property name is checked; it stays false until set.
             */
            private boolean isChecked;
            /**
             * Each string field below pairs with a getter and setter that repeat the field's
             * spelling, capitals included, for example BudID with getBudID and setBudID; unset
             * fields stay null.
             */
            private String BudID;
            private String CardNo;
            private String CstID;
            private String CstName;
            private String Cttid;
            private String GrpID;
            private String OrgID;
            private String RICNo;
            private String ResID;
            private String ResCode;
            private String ResName;
            private String TelePhone;
            private String mobile;
            private String OrganIzationName;
            /**
             * GrpID1 and BudID1 are separate fields from GrpID and BudID, and nothing in this
             * class keeps either pair in step.
             */
            private String GrpID1;
            private String GrpCode;
            private String GrpName;
            private String BudID1;
            private String BudCode;
            private String BudName;
            private String UnitNo;
            /**
             * A primitive double, so it reads 0.0 when never set rather than null, and a caller
             * cannot tell an unset fee from a zero one.
             */
            private double totalFee;

            public boolean isChecked() {
                return isChecked;
            }

            /**
             * Stores the flag exactly as passed, with no link to any other field of the row.
             */
            public void setChecked(boolean choose) {
                isChecked = choose;
            }

            public double getTotalFee() {
                return totalFee;
            }

            public void setTotalFee(double totalFee) {
                this.totalFee = totalFee;
            }


            public String getBudID() {
                return BudID;
            }

            public void setBudID(String BudID) {
                this.BudID = BudID;
            }

            public String getCardNo() {
                return CardNo;
            }

            public void setCardNo(String CardNo) {
                this.CardNo = CardNo;
            }

            public String getCstID() {
                return CstID;
            }

            public void setCstID(String CstID) {
                this.CstID = CstID;
            }

            public String getCstName() {
                return CstName;
            }

            public void setCstName(String CstName) {
                this.CstName = CstName;
            }

            public String getCttid() {
                return Cttid;
            }

            public void setCttid(String Cttid) {
                this.Cttid = Cttid;
            }

            public String getGrpID() {
                return GrpID;
            }

            public void setGrpID(String GrpID) {
                this.GrpID = GrpID;
            }

            public String getOrgID() {
                return OrgID;
            }

            public void setOrgID(String OrgID) {
                this.OrgID = OrgID;
            }

            public String getRICNo() {
                return RICNo;
            }

            public void setRICNo(String RICNo) {
                this.RICNo = RICNo;
            }

            public String getResID() {
                return ResID;
            }

            public void setResID(String ResID) {
                this.ResID = ResID;
            }

            public String getResCode() {
                return ResCode;
            }

            public void setResCode(String ResCode) {
                this.ResCode = ResCode;
            }

            public String getResName() {
                return ResName;
            }

            public void setResName(String ResName) {
                this.ResName = ResName;
            }

            public String getTelePhone() {
                return TelePhone;
            }

            public void setTelePhone(String TelePhone) {
                this.TelePhone = TelePhone;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getOrganIzationName() {
                return OrganIzationName;
            }

            public void setOrganIzationName(String OrganIzationName) {
                this.OrganIzationName = OrganIzationName;
            }

            public String getGrpID1() {
                return GrpID1;
            }

            public void setGrpID1(String GrpID1) {
                this.GrpID1 = GrpID1;
            }

            public String getGrpCode() {
                return GrpCode;
            }

            public void setGrpCode(String GrpCode) {
                this.GrpCode = GrpCode;
            }

            public String getGrpName() {
                return GrpName;
            }

            public void setGrpName(String GrpName) {
                this.GrpName = GrpName;
            }

            public String getBudID1() {
                return BudID1;
            }

            public void setBudID1(String BudID1) {
                this.BudID1 = BudID1;
            }

            public String getBudCode() {
                return BudCode;
            }

            public void setBudCode(String BudCode) {
                this.BudCode = BudCode;
            }

            public String getBudName() {
                return BudName;
            }

            public void setBudName(String BudName) {
                this.BudName = BudName;
            }

            public String getUnitNo() {
                return UnitNo;
            }

            public void setUnitNo(String UnitNo) {
                this.UnitNo = UnitNo;
            }
        }
    }
}
