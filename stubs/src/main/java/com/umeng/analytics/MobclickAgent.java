/*
 * Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics SDK, which no registry serves):
 * an analytics service is not rebuilt; it keeps the debug flag it is given and sends nothing.
 */
package com.umeng.analytics;

public class MobclickAgent {

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }
}
