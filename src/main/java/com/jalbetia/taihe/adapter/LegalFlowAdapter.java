/*
 * Reuses ViewFlowStringAdapter unchanged to page through legal and finance adviser images.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;

/**
 * 法律、金融顾问详情轮播图
 */
public class LegalFlowAdapter extends ViewFlowStringAdapter {
    public LegalFlowAdapter(Context context) {
        super(context);
    }
}
