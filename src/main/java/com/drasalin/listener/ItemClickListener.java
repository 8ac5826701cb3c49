/*
 * Callback contract for a click on one list item's view.
 */
package com.drasalin.listener;

import android.view.View;

/**
 * 列表条目点击，position 为数据下标（不含头部）
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
