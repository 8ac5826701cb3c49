/*
 * ExpandableListView that replaces the parent's height spec with AT_MOST Integer.MAX_VALUE >> 2,
 * so it measures to the full height of all its rows and leaves scrolling to an enclosing view. The
 * shift keeps the size below the top two bits, where MeasureSpec stores the mode.
 */
package com.jalbetia.taihe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 按全部内容高度测量的 ExpandableListView，用在 ScrollView 里。
 */
public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
