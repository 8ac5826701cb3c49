/*
 * Initializes the Baidu map SDK from a given Android context through one static call.
 */
package com.jalbetia.baidumap;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;

public class BaiduMapConfig {
    public static void init(Context context){
        SDKInitializer.initialize(context);
    }
}
