/*
 * Debug logging: d writes through Log.d only while BaseApplication.debugMode is true, and the
 * other two methods forward to d with fixed tags.
 */
package com.drasalin.common;

import android.util.Log;

/**
 * 日志，仅调试模式下输出
 */
public class ZLog {

    public static void d(String tag, String msg) {
        if (BaseApplication.debugMode) {
            // String.valueOf turns a null msg into the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void dLi(String msg) {
        d("li", msg);
    }

    public static void dZheng(String msg) {
        d("zheng", msg);
    }
}
