/*
 * Wraps a single DataEntity with a total, a message and a status code. The DataEntity holds two
 * Strings and two lists, one of TenantUserTionEntity and one of OwnerUserTionEntity. Those two
 * classes declare the same eight fields with the same types and accessors but share no supertype.
 * Code that treats both lists alike must therefore handle each type separately or copy between
 * them. Nothing here validates values.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class AuthenticationUserBean {

    private int total;
    private DataEntity data;
    private String message;
    /**
     * codeState and total are ints that default to 0 when unset, and this class has no success
     * helper.
     */
    private int codeState;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCodeState(int codeState) {
        this.codeState = codeState;
    }

    public int getTotal() {
        return total;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getCodeState() {
        return codeState;
    }

    /**
     * Inner non-static class, and the two entry classes inside it are inner too. An entry
     * therefore needs a DataEntity, which in turn needs an AuthenticationUserBean, for example
     * outer.new DataEntity().new OwnerUserTionEntity().
     */
    public class DataEntity {
        /**
         * Either list may be null or empty on its own, so an entity can have owner entries, tenant
         * entries, both or neither.
         */
        private List<OwnerUserTionEntity> ownerUserTion;
        /**
         * sapTell and name belong to the holder of both lists, not to any single entry.
         */
        private String sapTell;
        private String name;
        private List<TenantUserTionEntity> tenantUserTion;

        public void setOwnerUserTion(List<OwnerUserTionEntity> ownerUserTion) {
            this.ownerUserTion = ownerUserTion;
        }

        public void setSapTell(String sapTell) {
            this.sapTell = sapTell;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTenantUserTion(List<TenantUserTionEntity> tenantUserTion) {
            this.tenantUserTion = tenantUserTion;
        }

        public List<OwnerUserTionEntity> getOwnerUserTion() {
            return ownerUserTion;
        }

        public String getSapTell() {
            return sapTell;
        }

        public String getName() {
            return name;
        }

        public List<TenantUserTionEntity> getTenantUserTion() {
            return tenantUserTion;
        }

        /**
         * Has the same fields and types as OwnerUserTionEntity, but a change to one class is not
         * reflected in the other.
         */
        public class TenantUserTionEntity {
            private int state;
            private String sctId;
            private String sapName;
            /**
             * state, type and typeTion are ints that read as 0 when never set.
             */
            private int type;
            private int typeTion;
            /**
             * floor, unit and ban are Strings and are not parsed, so "03" and "3" stay different
             * values.
             */
            private String floor;
            private String unit;
            private String ban;

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setSctId(String sctId) {
                this.sctId = sctId;
            }

            public void setSapName(String sapName) {
                this.sapName = sapName;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public void setTypeTion(int typeTion) {
                this.typeTion = typeTion;
            }

            public void setBan(String ban) {
                this.ban = ban;
            }

            public String getUnit() {
                return unit;
            }

            public int getState() {
                return state;
            }

            public String getSctId() {
                return sctId;
            }

            public String getSapName() {
                return sapName;
            }

            public int getType() {
                return type;
            }

            public String getFloor() {
                return floor;
            }

            public int getTypeTion() {
                return typeTion;
            }

            public String getBan() {
                return ban;
            }
        }

        /**
         * Mirrors TenantUserTionEntity with identical members but is declared as a separate class,
         * so an instance of one cannot be stored in the other's list.
         */
        public class OwnerUserTionEntity {
            private int state;
            private String sctId;
            private String sapName;
            private int type;
            private int typeTion;
            private String floor;
            private String unit;
            private String ban;

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setSctId(String sctId) {
                this.sctId = sctId;
            }

            public void setSapName(String sapName) {
                this.sapName = sapName;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public void setTypeTion(int typeTion) {
                this.typeTion = typeTion;
            }

            public void setBan(String ban) {
                this.ban = ban;
            }

            public String getUnit() {
                return unit;
            }

            public int getState() {
                return state;
            }

            public String getSctId() {
                return sctId;
            }

            public String getSapName() {
                return sapName;
            }

            public int getType() {
                return type;
            }

            public String getFloor() {
                return floor;
            }

            public int getTypeTion() {
                return typeTion;
            }

            public String getBan() {
                return ban;
            }
        }
    }
}
