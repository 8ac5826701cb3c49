/*
 * List response whose entries are the standalone GreenRentSellData type rather than a nested
 * class. isSuccess checks codeState against 1, and getList returns the same list as getData.
 */
package com.jalbetia.taihe.bean;

import com.drasalin.interfaces.IPullToRefreshResponse;

import java.util.List;

/**
 * 绿植租售列表返回
 */
public class GreenRentSellListBean implements IPullToRefreshResponse {
    private int codeState;
    private String message;
    private List<GreenRentSellData> data;

    public int getCodeState() {
        return codeState;
    }

    public String getMessage() {
        return message;
    }

    public List<GreenRentSellData> getData() {
        return data;
    }

    @Override
    public boolean isSuccess() {
        return codeState == 1;
    }

    @Override
    public List getList() {
        return data;
    }
}
