/*
 * Holds a user authentication response for owners and tenants. The single DataBean carries the
 * user's name and phone plus two separate lists, one of owner authentications and one of tenant
 * authentications. Each authentication record names a company, an int type code and a state, and
 * lists the house, floor and unit rooms it covers. The owner and tenant record classes have
 * identical fields but are distinct types, and so are their room classes. Code that handles both
 * must therefore treat them separately or copy fields across.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 用户认证列表返回（业主、租户）
 */
public class NewAuthenticationUserBean {
    private int codeState;
    private String message;
    private DataBean data;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String sapTell;
        /**
         * Owner and tenant authentications arrive in separate lists. If a list is never populated
         * it is null, so check both before iterating.
         */
        private List<GetAuthOwnerBean> getAuthOwner;
        private List<GetAuthTenantBean> getAuthTenant;

        public String getName() {
            return name;
        }

        public String getSapTell() {
            return sapTell;
        }

        public List<GetAuthOwnerBean> getGetAuthOwner() {
            return getAuthOwner;
        }

        public List<GetAuthTenantBean> getGetAuthTenant() {
            return getAuthTenant;
        }

        public static class GetAuthOwnerBean {
            private String sctId;
            private String sapName;
            private String comName;
            private int typeTion;
            private int state;
            /**
             * One authentication can cover several rooms, each given as house, floor and unit
             * strings.
             */
            private List<SapAuthHouseBean> sapAuthHouse;

            public String getSctId() {
                return sctId;
            }

            public String getSapName() {
                return sapName;
            }

            public String getComName() {
                return comName;
            }

            public int getTypeTion() {
                return typeTion;
            }

            public int getState() {
                return state;
            }

            public List<SapAuthHouseBean> getSapAuthHouse() {
                return sapAuthHouse;
            }

            public static class SapAuthHouseBean {
                private String house;
                private String floor;
                private String unit;

                public String getHouse() {
                    return house;
                }

                public String getFloor() {
                    return floor;
                }

                public String getUnit() {
                    return unit;
                }
            }
        }

        public static class GetAuthTenantBean {
            private String sctId;
            private String sapName;
            private String comName;
            private int typeTion;
            private int state;
            /**
             * Uses SapAuthHouseBeanX, which has the same fields as SapAuthHouseBean but is a
             * separate type. A tenant room therefore cannot be passed where the owner room type is
             * expected.
             */
            private List<SapAuthHouseBeanX> sapAuthHouse;

            public String getSctId() {
                return sctId;
            }

            public String getSapName() {
                return sapName;
            }

            public String getComName() {
                return comName;
            }

            public int getTypeTion() {
                return typeTion;
            }

            public int getState() {
                return state;
            }

            public List<SapAuthHouseBeanX> getSapAuthHouse() {
                return sapAuthHouse;
            }

            public static class SapAuthHouseBeanX {
                private String house;
                private String floor;
                private String unit;

                public String getHouse() {
                    return house;
                }

                public String getFloor() {
                    return floor;
                }

                public String getUnit() {
                    return unit;
                }
            }
        }
    }
}
