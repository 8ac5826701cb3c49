/*
 * Applies the JPush debug flag first, then initializes push with the given context.
 */
package com.jalbetia.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushConfig {
    public static void init(Context context,boolean isDebugMode){
        JPushInterface.setDebugMode(isDebugMode);
        JPushInterface.init(context);
    }
}
