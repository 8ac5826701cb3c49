/*
 * Stand-in for com.umeng.socialize.media.UMImage (Umeng share SDK, which no registry serves): the
 * image attached to a share; the system share sheet gets text only, so it holds nothing.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resourceId) {
    }
}
