/*
 * Reuses ViewFlowStringAdapter unchanged to page through bank branch detail images.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;

/**
 * 银行网点详情轮播图
 */
public class BankFlowAdapter extends ViewFlowStringAdapter {
    public BankFlowAdapter(Context context) {
        super(context);
    }
}
