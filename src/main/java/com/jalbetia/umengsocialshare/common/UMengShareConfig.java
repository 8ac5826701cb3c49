package com.jalbetia.umengsocialshare.common;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 友盟分享的初始化：本应用分享到的平台
 */
public class UMengShareConfig {

    public static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA};

    public static void init() {
    }
}
