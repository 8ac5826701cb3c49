/*
 * Holds ten top-level values, a list of JsonHouseBean entries made of five Strings each, and a
 * list of JsonDataBean entries. Each JsonDataBean has an amount, a field label and a list of month
 * amounts. All nested classes are static, so entries can be built on their own and then attached
 * through setJsonHouse and setJsonData. Values are stored and returned as given, with no checks.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class AddWuYeBean {

    private String Tell;
    private String SapID;
    private String ComID;
    private String ComName;
    /**
     * Money and Tax are Strings, and no code here sums the JsonData amounts or compares them with
     * Money, so keeping them consistent is up to the caller.
     */
    private String Money;
    private String Type;
    /**
     * IsPaper is a String while IsUser is an int, so an IsUser that was never set reads as 0,
     * whereas an unset IsPaper reads as null.
     */
    private String IsPaper;
    private int IsUser;
    private String Name;
    private String Tax;
    /**
     * Both lists are stored by reference and are null until their setters run.
     */
    private List<JsonHouseBean> JsonHouse;
    private List<JsonDataBean> JsonData;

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

    public String getComID() {
        return ComID;
    }

    public void setComID(String ComID) {
        this.ComID = ComID;
    }

    public String getComName() {
        return ComName;
    }

    public void setComName(String ComName) {
        this.ComName = ComName;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String Money) {
        this.Money = Money;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getIsPaper() {
        return IsPaper;
    }

    public void setIsPaper(String IsPaper) {
        this.IsPaper = IsPaper;
    }

    public int getIsUser() {
        return IsUser;
    }

    public void setIsUser(int IsUser) {
        this.IsUser = IsUser;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getTax() {
        return Tax;
    }

    public void setTax(String Tax) {
        this.Tax = Tax;
    }

    public List<JsonHouseBean> getJsonHouse() {
        return JsonHouse;
    }

    public void setJsonHouse(List<JsonHouseBean> JsonHouse) {
        this.JsonHouse = JsonHouse;
    }

    public List<JsonDataBean> getJsonData() {
        return JsonData;
    }

    public void setJsonData(List<JsonDataBean> JsonData) {
        this.JsonData = JsonData;
    }

    public static class JsonHouseBean {

        private String SucID;
        private String House;
        private String Floor;
        private String Unit;
        private String SesHouse;

        public String getSucID() {
            return SucID;
        }

        public void setSucID(String SucID) {
            this.SucID = SucID;
        }

        public String getHouse() {
            return House;
        }

        public void setHouse(String House) {
            this.House = House;
        }

        public String getFloor() {
            return Floor;
        }

        public void setFloor(String Floor) {
            this.Floor = Floor;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public String getSesHouse() {
            return SesHouse;
        }

        public void setSesHouse(String SesHouse) {
            this.SesHouse = SesHouse;
        }
    }

    public static class JsonDataBean {

        private String Money;
        private String Field;
        /**
         * Each JsonDataBean can hold several month entries, and their amounts need not add up to
         * this bean's Money: months of "10" and "20" under a Money of "25" pass unchanged.
         */
        private List<JsonDataMsgBean> JsonDataMsg;

        public String getField() {
            return Field;
        }

        public void setField(String Field) {
            this.Field = Field;
        }

        public String getMoney() {
            return Money;
        }

        public void setMoney(String Money) {
            this.Money = Money;
        }

        public List<JsonDataMsgBean> getJsonDataMsg() {
            return JsonDataMsg;
        }

        public void setJsonDataMsg(List<JsonDataMsgBean> JsonDataMsg) {
            this.JsonDataMsg = JsonDataMsg;
        }

        /**
         * Innermost pair of Month and Money, both Strings, so months are not range-checked and a
         * Month of "13" is stored like any other.
         */
        public static class JsonDataMsgBean {

            private String Month;
            private String Money;

            public String getMonth() {
                return Month;
            }

            public void setMonth(String Month) {
                this.Month = Month;
            }

            public String getMoney() {
                return Money;
            }

            public void setMoney(String Money) {
                this.Money = Money;
            }
        }
    }
}
