/*
 * Carousel adapter for activity details, with the same behavior as ViewFlowStringAdapter under its
 * own name.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;

/**
 * 活动详情轮播图
 */
public class ActDetailAdapter extends ViewFlowStringAdapter {
    public ActDetailAdapter(Context context) {
        super(context);
    }
}
