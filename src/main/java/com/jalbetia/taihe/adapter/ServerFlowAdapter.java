/*
 * Carousel adapter for service detail images; it only passes the context to ViewFlowStringAdapter.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;

/**
 * 服务详情轮播图
 */
public class ServerFlowAdapter extends ViewFlowStringAdapter {
    public ServerFlowAdapter(Context context) {
        super(context);
    }
}
