/*
 * Holds a nested structure below a top-level Tell and SapID: a list of InfoBean items, each with
 * eleven String fields and a list of DataBean entries. Each DataBean has Day and DataMoney plus a
 * list of DataMsgBean pairs of a field name and an amount. All classes are static nested, so each
 * level can be created on its own without an outer instance. No class computes or checks anything;
 * they only store and return values.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class AddInfoProMentBean {

    /**
     * Tell and SapID sit only at the top level, and InfoBean entries carry no copy of them, so
     * code reading one entry needs the parent object too.
     */
    private String Tell;
    private String SapID;
    private List<InfoBean> info;

    public String getTell() {
        return Tell;
    }

    public void setTell(String Tell) {
        this.Tell = Tell;
    }

    public String getSapID() {
        return SapID;
    }

    public void setSapID(String SapID) {
        this.SapID = SapID;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String OrgID;
        private String CttID;
        private String ResID;
        private String OrganIzationName;
        private String BudName;
        private String UnitNo;
        private String ResCode;
        private String CstID;
        /**
         * Money is a String here, as are DataMoney and FieldMoney below, and nothing links them,
         * so a Money of "30.00" is not checked against the DataMoney values under it.
         */
        private String Money;
        private String RecType;
        private String Type;
        /**
         * Null until setData runs; the stored list is the caller's own instance.
         */
        private List<DataBean> data;

        public String getOrgID() {
            return OrgID;
        }

        public void setOrgID(String OrgID) {
            this.OrgID = OrgID;
        }

        public String getCttID() {
            return CttID;
        }

        public void setCttID(String CttID) {
            this.CttID = CttID;
        }

        public String getResID() {
            return ResID;
        }

        public void setResID(String ResID) {
            this.ResID = ResID;
        }

        public String getOrganIzationName() {
            return OrganIzationName;
        }

        public void setOrganIzationName(String OrganIzationName) {
            this.OrganIzationName = OrganIzationName;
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

        public String getResCode() {
            return ResCode;
        }

        public void setResCode(String ResCode) {
            this.ResCode = ResCode;
        }

        public String getCstID() {
            return CstID;
        }

        public void setCstID(String CstID) {
            this.CstID = CstID;
        }

        public String getMoney() {
            return Money;
        }

        public void setMoney(String Money) {
            this.Money = Money;
        }

        public String getRecType() {
            return RecType;
        }

        public void setRecType(String RecType) {
            this.RecType = RecType;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Static nested two levels deep, so code outside refers to it as
         * AddInfoProMentBean.InfoBean.DataBean.
         */
        public static class DataBean {

            private String Day;
            private String DataMoney;
            /**
             * Each day can carry several DataMsgBean pairs; an empty list and a null list are both
             * possible, and nothing here treats them differently.
             */
            private List<DataMsgBean> dataMsg;

            public String getDay() {
                return Day;
            }

            public void setDay(String Day) {
                this.Day = Day;
            }

            public String getDataMoney() {
                return DataMoney;
            }

            public void setDataMoney(String DataMoney) {
                this.DataMoney = DataMoney;
            }

            public List<DataMsgBean> getDataMsg() {
                return dataMsg;
            }

            public void setDataMsg(List<DataMsgBean> dataMsg) {
                this.dataMsg = dataMsg;
            }

            /**
             * Innermost level: a pair of Strings with no link back to its DataBean or InfoBean.
             */
            public static class DataMsgBean {

                private String FieldNmae;
                private String FieldMoney;

                public String getFieldNmae() {
                    return FieldNmae;
                }

                public void setFieldNmae(String FieldNmae) {
                    this.FieldNmae = FieldNmae;
                }

                public String getFieldMoney() {
                    return FieldMoney;
                }

                public void setFieldMoney(String FieldMoney) {
                    this.FieldMoney = FieldMoney;
                }
            }
        }
    }
}
