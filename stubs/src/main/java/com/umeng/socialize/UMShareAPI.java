/*
 * Stand-in for com.umeng.socialize.UMShareAPI (Umeng share SDK, which no registry serves). No
 * network and no share apps: there is never a result of theirs to handle.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /** 分享用的第三方应用返回时调用 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
