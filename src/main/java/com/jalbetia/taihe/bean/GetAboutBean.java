/*
 * Holds a single-object response with a version number, content text and a download path under
 * data.
 */
package com.jalbetia.taihe.bean;

/**
 * 关于我们及版本信息返回
 */
public class GetAboutBean {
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
        /**
         * Held as an int, so versions compare numerically; if the value is never set it stays at
         * 0.
         */
        private int version;
        private String content;
        private String downloadPath;

        public int getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        public String getDownloadPath() {
            return downloadPath;
        }
    }
}
