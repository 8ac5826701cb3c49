/*
 * Adds nothing to GridViewPopupWindowAdapter, so any change made there also changes this popup
 * list.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;

/**
 * ListViewPopupWindow 的字符串列表，条目与弹窗网格相同（tv_name），点击交给 itemClickListener
 */
public class ListViewPopupWindowAdapter extends GridViewPopupWindowAdapter {
    public ListViewPopupWindowAdapter(Context context) {
        super(context);
    }
}
