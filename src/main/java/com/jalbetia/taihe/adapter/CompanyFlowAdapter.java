/*
 * Reuses ViewFlowStringAdapter unchanged to page through company detail images.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;

/**
 * 公司详情轮播图
 */
public class CompanyFlowAdapter extends ViewFlowStringAdapter {
    public CompanyFlowAdapter(Context context) {
        super(context);
    }
}
