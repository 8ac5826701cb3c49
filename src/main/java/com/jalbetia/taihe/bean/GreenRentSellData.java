/*
 * Holds one rental or sale item with text fields for name, price, month, specifications and
 * explain, plus a list of image paths. It is Serializable on its own, without a wrapper.
 */
package com.jalbetia.taihe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 绿植租售条目
 */
public class GreenRentSellData implements Serializable {
    private String name;
    /**
     * price and month are text, so numeric use needs parsing first.
     */
    private String price;
    private String month;
    private String specifications;
    private String explain;
    private List<String> imagePath;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getMonth() {
        return month;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getExplain() {
        return explain;
    }

    public List<String> getImagePath() {
        return imagePath;
    }
}
