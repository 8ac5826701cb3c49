/*
 * Builds Universal Image Loader options that show one placeholder drawable while loading, for an
 * empty URI and on failure, with memory and disk caching both on.
 */
package com.drasalin.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 图片加载选项
 */
public class ImageUtil {

    /** 加载中、无地址、失败时都显示 defaultRes */
    public static DisplayImageOptions getDisplayImageOptions(int defaultRes) {
        return builder(defaultRes).build();
    }

    /** 圆角图片，radius 单位 dp */
    public static DisplayImageOptions getDisplayImageOptions(int defaultRes, float radius, Context context) {
        // The radius is given in dp and converted to pixels before RoundedBitmapDisplayer rounds
        // the corners.
        return builder(defaultRes).displayer(new RoundedBitmapDisplayer(ScreenUtil.dip2px(context, radius))).build();
    }

    private static DisplayImageOptions.Builder builder(int defaultRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .cacheInMemory(true)
                .cacheOnDisk(true);
    }
}
