/*
 * Converts dp to pixels, and reads the status bar height from the system dimen resource, giving 0
 * when that resource is absent.
 */
package com.drasalin.util;

import android.content.Context;

/**
 * 屏幕工具
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive results, so at density 2 a value of 1.3dp
        // gives 3.1 and then 3.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 状态栏高度（px） */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
