/*
 * Holds one dated entry of property charges: a total, three separate fee amounts, a selection flag
 * and a list of records. Every member is a plain field with a getter and setter, and nothing is
 * computed. The total is therefore whatever a caller stores; it is never derived from the three
 * fees. The nested SyswinBean is a separate, string-only record type, and it is not the type that
 * the list holds.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class PropertyDetailBean
{
    private String date;
    /**
     * Stored apart from administrativeFee, water and energy. Setting those three does not change
     * this value, so a caller that wants them to agree must set it as well.
     */
    private double totalPerice;
    private double administrativeFee;
    private double water;
    private double energy;
    /**
     * Holds records of the SyswinBean nested in GetFeeListBean.UserRevGetFeeListbyLocklogoBean,
     * not the SyswinBean declared in this class. The two types are not interchangeable, so a list
     * of the local type will not compile here. The field is null until setSyswin is called.
     */
    private List<GetFeeListBean.UserRevGetFeeListbyLocklogoBean.SyswinBean> Syswin;
    /**
     * Starts false, as every boolean field does, and changes only through setChecked; no other
     * member of this class reads it.
     */
    private boolean checked;

    public List<GetFeeListBean.UserRevGetFeeListbyLocklogoBean.SyswinBean> getSyswin()
    {
        return Syswin;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * through getSyswin.
     */
    public void setSyswin(List<GetFeeListBean.UserRevGetFeeListbyLocklogoBean.SyswinBean> Syswin)
    {
        this.Syswin = Syswin;
    }

    public String getDate()
    {
        return date;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public double getTotalPerice()
    {
        return totalPerice;
    }

    public void setTotalPerice(double totalPerice)
    {
        this.totalPerice = totalPerice;
    }

    public double getAdministrativeFee()
    {
        return administrativeFee;
    }

    public void setAdministrativeFee(double administrativeFee)
    {
        this.administrativeFee = administrativeFee;
    }

    public double getWater()
    {
        return water;
    }

    public void setWater(double water)
    {
        this.water = water;
    }

    public double getEnergy()
    {
        return energy;
    }

    public void setEnergy(double energy)
    {
        this.energy = energy;
    }

    public boolean isChecked()
    {
        return checked;
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    /**
     * Static nested record whose fields are all strings. Any numeric or date value stored in them
     * stays as text and has to be parsed before arithmetic or comparison. Because it is static, it
     * can be created without a PropertyDetailBean instance.
     */
    public static class SyswinBean
    {
        private String RepYears;
        private String PriRev;
        private String PriPaid;
        private String PriFailures;
        private String LFRev;
        private String LFPaid;
        private String LFFailures;
        private String ResID;
        private String RevAbstract;
        private String LockLogo;
        /**
         * RevPSDate, RevPEDate and RevPDateRange are three independent strings. Nothing here
         * builds RevPDateRange from the other two, so each must be set on its own.
         */
        private String RevPSDate;
        private String RevPEDate;
        private String RevPDateRange;
        private String ResName;
        private String IpItemName;

        private String ID;

        public String getID()
        {
            return ID;
        }

        public void setID(String ID)
        {
            this.ID = ID;
        }

        public String getRepYears()
        {
            return RepYears;
        }

        public void setRepYears(String RepYears)
        {
            this.RepYears = RepYears;
        }

        public String getPriRev()
        {
            return PriRev;
        }

        public void setPriRev(String PriRev)
        {
            this.PriRev = PriRev;
        }

        public String getPriPaid()
        {
            return PriPaid;
        }

        public void setPriPaid(String PriPaid)
        {
            this.PriPaid = PriPaid;
        }

        public String getPriFailures()
        {
            return PriFailures;
        }

        public void setPriFailures(String PriFailures)
        {
            this.PriFailures = PriFailures;
        }

        public String getLFRev()
        {
            return LFRev;
        }

        public void setLFRev(String LFRev)
        {
            this.LFRev = LFRev;
        }

        public String getLFPaid()
        {
            return LFPaid;
        }

        public void setLFPaid(String LFPaid)
        {
            this.LFPaid = LFPaid;
        }

        public String getLFFailures()
        {
            return LFFailures;
        }

        public void setLFFailures(String LFFailures)
        {
            this.LFFailures = LFFailures;
        }

        public String getResID()
        {
            return ResID;
        }

        public void setResID(String ResID)
        {
            this.ResID = ResID;
        }

        public String getRevAbstract()
        {
            return RevAbstract;
        }

        public void setRevAbstract(String RevAbstract)
        {
            this.RevAbstract = RevAbstract;
        }

        public String getLockLogo()
        {
            return LockLogo;
        }

        public void setLockLogo(String LockLogo)
        {
            this.LockLogo = LockLogo;
        }

        public String getRevPSDate()
        {
            return RevPSDate;
        }

        public void setRevPSDate(String RevPSDate)
        {
            this.RevPSDate = RevPSDate;
        }

        public String getRevPEDate()
        {
            return RevPEDate;
        }

        public void setRevPEDate(String RevPEDate)
        {
            this.RevPEDate = RevPEDate;
        }

        public String getRevPDateRange()
        {
            return RevPDateRange;
        }

        public void setRevPDateRange(String RevPDateRange)
        {
            this.RevPDateRange = RevPDateRange;
        }

        public String getResName()
        {
            return ResName;
        }

        public void setResName(String ResName)
        {
            this.ResName = ResName;
        }

        public String getIpItemName()
        {
            return IpItemName;
        }

        public void setIpItemName(String IpItemName)
        {
            this.IpItemName = IpItemName;
        }
    }
}
