/*
 * Carousel adapter for office-supplies detail images; it only passes the context to
 * ViewFlowStringAdapter.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;

/**
 * 办公用品详情轮播图
 */
public class SuppliesFlowAdapter extends ViewFlowStringAdapter {
    public SuppliesFlowAdapter(Context context) {
        super(context);
    }
}
