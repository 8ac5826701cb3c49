/*
 * Reuses ViewFlowStringAdapter unchanged to page through meeting room detail images.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;

/**
 * 会议室详情轮播图
 */
public class MeetingRoomFlowAdapter extends ViewFlowStringAdapter {
    public MeetingRoomFlowAdapter(Context context) {
        super(context);
    }
}
