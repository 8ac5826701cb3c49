/*
 * Stand-in for com.baidu.mapapi.SDKInitializer (Baidu map SDK, which no registry serves). The
 * stand-in map needs no engine or key check, so there is nothing to set up.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
