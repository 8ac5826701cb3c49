/*
 * Shares one fixed piece of content, set once in the constructor, to a chosen social platform
 * through ShareAction. Each public method only picks the platform and delegates to share. share
 * builds a fresh ShareAction from the stored title, text, image and link, then sends it.
 */
package com.jalbetia.umengsocialshare.common;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享一条带标题、文字、图片和链接的内容到微信、朋友圈或新浪微博
 */
public class ShareManager {

    private final Activity activity;
    private final String title;
    private final String text;
    private final UMImage image;
    private final String url;

    public ShareManager(Activity activity, String title, String text, UMImage image, String url) {
        this.activity = activity;
        this.title = title;
        this.text = text;
        this.image = image;
        this.url = url;
    }

    public void shareWeiXin() {
        share(SHARE_MEDIA.WEIXIN);
    }

    public void shareWeiXinCircle() {
        share(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public void shareSina() {
        share(SHARE_MEDIA.SINA);
    }

    /**
     * A new ShareAction is built on every call, so repeated shares do not reuse builder state.
     */
    private void share(SHARE_MEDIA platform) {
        new ShareAction(activity)
                .setPlatform(platform)
                .withTitle(title)
                .withText(text)
                .withMedia(image)
                .withTargetUrl(url)
                .share();
    }
}
