/*
 * Sends toasts through the strategy from PopStrategy.getBasePop and drops null or empty text.
 */
package com.drasalin.util;

import android.content.Context;
import android.text.TextUtils;

import com.drasalin.strategy.PopStrategy;

/**
 * 提示工具
 */
public class PopUtil {

    public static void toast(Context context, String text) {
        // 空消息不提示
        if (!TextUtils.isEmpty(text)) {
            PopStrategy.getBasePop().toast(context, text);
        }
    }

    public static void toast(Context context, int resId) {
        // The resource is resolved to a string first, so an empty resource string is dropped as
        // well.
        toast(context, context.getString(resId));
    }
}
