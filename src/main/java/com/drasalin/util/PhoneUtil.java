/*
 * Places a call to the given number at once through ACTION_CALL, with the number appended to a
 * tel: URI as is.
 */
package com.drasalin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 电话工具
 */
public class PhoneUtil {

    /** 直接拨打电话（需 CALL_PHONE 权限） */
    public static void callPhone(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }
}
