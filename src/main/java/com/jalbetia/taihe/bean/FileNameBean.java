/*
 * Mutable record pairing a few named string values with two value lists and a list of per-company
 * entries; every accessor just stores or returns a reference, with no checks or derived values.
 * allMoney and allUnit begin empty on each new instance, while comInfoList begins null. The outer
 * class and its nested Company both implement Serializable, so an instance and the Company objects
 * in its list can pass through Java serialization together.
 */
package com.jalbetia.taihe.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileNameBean implements Serializable {
    private String FieldNmae;
    private String FieldMoney;
    private String ComName;
    private String RepYears;
    private String unitNmae;
    private String RevID;
    private String OrgID;
    private List<Double> allMoney ;
    private List<String> allUnit ;
    /**
     * Not created by the initializer below, so getComInfoList() returns null until setComInfoList
     * is called.
     */
    private List<Company> comInfoList ;

    public List<Company> getComInfoList() {
        return comInfoList;
    }

    public void setComInfoList(List<Company> comInfoList) {
        this.comInfoList = comInfoList;
    }

    public List<String> getAllUnit() {
        return allUnit;
    }

    public void setAllUnit(List<String> allUnit) {
        this.allUnit = allUnit;
    }

    public List<Double> getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(List<Double> allMoney) {
        this.allMoney = allMoney;
    }

    {
        // Runs before every constructor body, so a new bean has empty lists; the getters hand out
        // these same lists, so adding through them changes the bean.
        allMoney = new ArrayList<>();
        allUnit = new ArrayList<>();

    }
    public String getOrgID() {
        return OrgID;
    }

    public void setOrgID(String orgID) {
        OrgID = orgID;
    }

    public String getRevID() {
        return RevID;
    }

    public void setRevID(String revID) {
        RevID = revID;
    }

    public String getUnitNmae() {
        return unitNmae;
    }

    public void setUnitNmae(String unitNmae) {
        this.unitNmae = unitNmae;
    }

    public String getRepYears() {
        return RepYears;
    }

    public void setRepYears(String repYears) {
        RepYears = repYears;
    }

    public String getComName() {
        return ComName;
    }

    public void setComName(String comName) {
        ComName = comName;
    }

    public String getFieldNmae() {
        return FieldNmae;
    }

    public void setFieldNmae(String fieldNmae) {
        FieldNmae = fieldNmae;
    }

    public String getFieldMoney() {
        return FieldMoney;
    }

    public void setFieldMoney(String fieldMoney) {
        FieldMoney = fieldMoney;
    }


    /**
     * Static nested, so a Company can be created without an enclosing FileNameBean.
     */
    public static class Company implements Serializable{
        /**
         * Public fields: code may assign them directly and bypass the setters; time alone is
         * reachable only through its accessors.
         */
        public String price;
        public String unitName;
        public String orgID;
        public String revID;
        private String time;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }



        public String getRevID() {
            return revID;
        }

        public void setRevID(String revID) {
            this.revID = revID;
        }

        public String getOrgID() {
            return orgID;
        }

        public void setOrgID(String orgID) {
            this.orgID = orgID;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
