/*
 * Response whose data is one object wrapping a parkingLog list; each log entry exposes only
 * parName.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

/**
 * 首页停车信息返回
 */
public class GetHomeParkBean {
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

    /**
     * Nested two levels deep: reaching a name takes getData, then getParkingLog, then an index,
     * and any step may yield null.
     */
    public static class DataBean {
        private List<ParkingLogBean> parkingLog;

        public List<ParkingLogBean> getParkingLog() {
            return parkingLog;
        }

        public static class ParkingLogBean {
            private String parName;

            public String getParName() {
                return parName;
            }
        }
    }
}
