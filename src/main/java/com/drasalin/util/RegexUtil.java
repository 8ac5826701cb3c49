/*
 * Checks mobile and ID numbers against fixed digit patterns only; null input returns false.
 */
package com.drasalin.util;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Fifteen digits, or seventeen digits followed by a digit or an X in either case; no check
     * digit is computed.
     */
    private static final Pattern ID = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    /** 11 位手机号 */
    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** 15 或 18 位身份证号 */
    public static boolean checkId(String id) {
        return id != null && ID.matcher(id).matches();
    }
}
