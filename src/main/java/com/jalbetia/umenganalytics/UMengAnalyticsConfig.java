/*
 * Sets MobclickAgent's debug mode from the caller's flag.
 */
package com.jalbetia.umenganalytics;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计的初始化
 */
public class UMengAnalyticsConfig {
    public static void init(boolean isDebugMode) {
        MobclickAgent.setDebugMode(isDebugMode);
    }
}
