/*
 * Carousel adapter for rental detail images; it only passes the context to ViewFlowStringAdapter.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;

/**
 * 租房详情轮播图
 */
public class RentFlowAdapter extends ViewFlowStringAdapter {
    public RentFlowAdapter(Context context) {
        super(context);
    }
}
