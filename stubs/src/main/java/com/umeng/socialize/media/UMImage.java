/*
 * Stand-in for com.umeng.socialize.media.UMImage (Umeng share SDK, which no registry serves): the
 * image attached to a share, kept as its resource id.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resourceId;

    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
