/*
 * Reuses ViewFlowStringAdapter unchanged to page through broadband detail images.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;

/**
 * 宽带电话详情轮播图
 */
public class BroadFlowAdapter extends ViewFlowStringAdapter {
    public BroadFlowAdapter(Context context) {
        super(context);
    }
}
