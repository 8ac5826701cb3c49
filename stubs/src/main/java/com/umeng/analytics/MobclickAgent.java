/*
 * Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics SDK, which no registry serves):
 * an analytics service is not rebuilt; it sends nothing.
 */
package com.umeng.analytics;

public class MobclickAgent {

    public static void setDebugMode(boolean debug) {
    }
}
