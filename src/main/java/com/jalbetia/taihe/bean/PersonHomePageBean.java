/*
 * Holds another user's home-page response: a status code, a message and one Data object. That
 * object has a nickname, head image, int sex and type codes, and a list of UserAcinfo entries.
 * Each entry has an id, a title, start and end dates as strings, and image paths.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 他人主页返回
 */
public class PersonHomePageBean {
    private int codeState;
    private String message;
    private Data data;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String nikeName;
        private String headImage;
        /**
         * sex and type are raw int codes that read 0 when unset.
         */
        private int sex;
        private int type;
        private List<UserAcinfo> userAcinfo;

        public String getNikeName() {
            return nikeName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public int getSex() {
            return sex;
        }

        public int getType() {
            return type;
        }

        public List<UserAcinfo> getUserAcinfo() {
            return userAcinfo;
        }

        public static class UserAcinfo {
            private String sacId;
            private String title;
            /**
             * The dates are strings, so ordering or comparing them needs parsing first.
             */
            private String startDate;
            private String endDate;
            private List<String> imagePath;

            public String getSacId() {
                return sacId;
            }

            public String getTitle() {
                return title;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public List<String> getImagePath() {
                return imagePath;
            }
        }
    }
}
