/*
 * Holds a name, a double balance and an id; because each field starts with a capital letter and
 * the parameters do not, the setters assign without "this".
 */
package com.jalbetia.taihe.bean;

public class PPlanBalInfoReturnBean {

    private String Names;

    public String getNames() {
        return Names;
    }

    public void setNames(String names) {
        Names = names;
    }

    /**
     * A binary double, so decimal amounts may not be exact; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double PPlanBal;

    public double getPPlanBal() {
        return PPlanBal;
    }

    public void setPPlanBal(double pPlanBal) {
        PPlanBal = pPlanBal;
    }

    private String PPlanID;

    public String getPPlanID() {
        return PPlanID;
    }

    public void setPPlanID(String pPlanID) {
        PPlanID = pPlanID;
    }
}
