/*
 * Holds a user response: a total, a status code, a message and one Data record. Data carries
 * realName, identity, an int statue and four lists, one for each of four Auth record types. Those
 * four types declare the same six fields with the same accessors but are distinct classes, so an
 * entry cannot move between lists without copying it field by field. Every class here is
 * non-static and inner, so Data needs a UserListBean instance and each Auth record needs a Data
 * instance.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class UserListBean {

    private int total;
    private Data data;
    /**
     * codeState and total default to 0 and message to null until set; nothing here interprets the
     * code.
     */
    private int codeState;
    private String message;


    /**
     * A non-static inner class: a Data object is created through an enclosing UserListBean, as
     * outer.new Data(), and keeps a reference to it.
     */
    public class Data {
        private String realName;
        private String identity;
        /**
         * An int that defaults to 0 until set. It is separate from the statue field each Auth
         * record keeps, and nothing keeps the two in step.
         */
        private int statue;
        /**
         * Each list is stored by reference and is null until its setter runs. Code looping over
         * getCompanyAuth, getEmployAuth, getOwnerAuth or getRenterAuth must handle null, since a
         * missing list and an empty one are different states.
         */
        private List<CompanyAuth> companyAuth;
        private List<EmployAuth> employAuth;
        private List<OwnerAuth> ownerAuth;
        private List<RenterAuth> renterAuth;

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getRealName() {
            return realName;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getIdentity() {
            return identity;
        }

        public void setStatue(int statue) {
            this.statue = statue;
        }

        public int getStatue() {
            return statue;
        }

        public void setCompanyAuth(List<CompanyAuth> companyAuth) {
            this.companyAuth = companyAuth;
        }

        public List<CompanyAuth> getCompanyAuth() {
            return companyAuth;
        }

        public void setEmployAuth(List<EmployAuth> employAuth) {
            this.employAuth = employAuth;
        }

        public List<EmployAuth> getEmployAuth() {
            return employAuth;
        }

        public void setOwnerAuth(List<OwnerAuth> ownerAuth) {
            this.ownerAuth = ownerAuth;
        }

        public List<OwnerAuth> getOwnerAuth() {
            return ownerAuth;
        }

        public void setRenterAuth(List<RenterAuth> renterAuth) {
            this.renterAuth = renterAuth;
        }

        public List<RenterAuth> getRenterAuth() {
            return renterAuth;
        }

        /**
         * An inner class of the inner class Data. Creating one takes a Data instance, which itself
         * needs a UserListBean, for example outer.new Data() followed by data.new RenterAuth().
         */
        public class RenterAuth {
            /**
             * house, floor and unit are strings and statue is an int that defaults to 0; none of
             * them is validated.
             */
            private int statue;
            private String house;
            private String floor;
            private String unit;
            /**
             * suaId and sapId are two independent strings: setting one leaves the other untouched.
             * Nothing checks for duplicates within a list.
             */
            private String suaId;
            private String sapId;

            public String getSapId()
            {
                return sapId;
            }

            public void setSapId(String sapId)
            {
                this.sapId = sapId;
            }

            public void setStatue(int statue) {
                this.statue = statue;
            }

            public int getStatue() {
                return statue;
            }

            public void setHouse(String house) {
                this.house = house;
            }

            public String getHouse() {
                return house;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public String getFloor() {
                return floor;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getUnit() {
                return unit;
            }

            public void setSuaId(String suaId) {
                this.suaId = suaId;
            }

            public String getSuaId() {
                return suaId;
            }
        }

        /**
         * Has the same six fields and accessors as RenterAuth but is a separate type, so an
         * OwnerAuth cannot be assigned to a RenterAuth variable or added to its list.
         */
        public class OwnerAuth {
            private int statue;
            private String house;
            private String floor;
            private String unit;
            private String suaId;
            private String sapId;

            public String getSapId()
            {
                return sapId;
            }

            public void setSapId(String sapId)
            {
                this.sapId = sapId;
            }

            public void setStatue(int statue) {
                this.statue = statue;
            }

            public int getStatue() {
                return statue;
            }

            public void setHouse(String house) {
                this.house = house;
            }

            public String getHouse() {
                return house;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public String getFloor() {
                return floor;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getUnit() {
                return unit;
            }

            public void setSuaId(String suaId) {
                this.suaId = suaId;
            }

            public String getSuaId() {
                return suaId;
            }
        }

        /**
         * Has the same field layout as the other Auth classes but is its own type, so
         * getEmployAuth returns only EmployAuth entries.
         */
        public class EmployAuth {
            private int statue;
            private String house;
            private String floor;
            private String unit;
            private String suaId;
            private String sapId;

            public String getSapId()
            {
                return sapId;
            }

            public void setSapId(String sapId)
            {
                this.sapId = sapId;
            }

            public void setStatue(int statue) {
                this.statue = statue;
            }

            public int getStatue() {
                return statue;
            }

            public void setHouse(String house) {
                this.house = house;
            }

            public String getHouse() {
                return house;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public String getFloor() {
                return floor;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getUnit() {
                return unit;
            }

            public void setSuaId(String suaId) {
                this.suaId = suaId;
            }

            public String getSuaId() {
                return suaId;
            }
        }

        /**
         * The fourth class with the identical field set. A field added or changed here exists only
         * here; the other three classes are unaffected.
         */
        public class CompanyAuth {
            private int statue;
            private String house;
            private String floor;
            private String unit;
            private String suaId;
            private String sapId;

            public String getSapId()
            {
                return sapId;
            }

            public void setSapId(String sapId)
            {
                this.sapId = sapId;
            }

            public void setStatue(int statue) {
                this.statue = statue;
            }

            public int getStatue() {
                return statue;
            }

            public void setHouse(String house) {
                this.house = house;
            }

            public String getHouse() {
                return house;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public String getFloor() {
                return floor;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getUnit() {
                return unit;
            }

            public void setSuaId(String suaId) {
                this.suaId = suaId;
            }

            public String getSuaId() {
                return suaId;
            }
        }
    }

    /**
     * The outer setters and getters store and return fields as given, and total is not compared
     * with anything inside data.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Replaces the single Data record. Passing null clears it, and getData then returns null.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setCodeState(int codeState) {
        this.codeState = codeState;
    }

    public int getCodeState() {
        return codeState;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
