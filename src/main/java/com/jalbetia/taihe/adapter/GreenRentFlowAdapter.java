/*
 * Reuses ViewFlowStringAdapter unchanged to page through green rent-and-sale detail images.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;

/**
 * 绿色租售详情轮播图
 */
public class GreenRentFlowAdapter extends ViewFlowStringAdapter {
    public GreenRentFlowAdapter(Context context) {
        super(context);
    }
}
