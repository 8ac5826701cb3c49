/*
 * Response listing rooms on a floor, each identified by a sucID and labelled by a unit.
 */
package com.jalbetia.taihe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 楼层房间列表返回
 */
public class GetUnitBean {
    private int codeState;
    private String message;
    private List<DataBean> data;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String sucID;
        private String unit;
        /**
         * Defaults to false and changes through setChecked, so a selection can be stored on the
         * entry itself. It is serialized with the entry because DataBean is Serializable.
         */
        private boolean checked;

        public String getSucID() {
            return sucID;
        }

        public void setSucID(String sucID) {
            this.sucID = sucID;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
