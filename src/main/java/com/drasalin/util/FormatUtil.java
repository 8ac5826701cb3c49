/*
 * Formats a number with a DecimalFormat pattern that is built fresh on each call.
 */
package com.drasalin.util;

import java.text.DecimalFormat;

/**
 * 数字格式化
 */
public class FormatUtil {

    /** 按 DecimalFormat 格式输出，如 (5, "00") 得 "05" */
    public static String formatDeci(double number, String pattern) {
        return new DecimalFormat(pattern).format(number);
    }
}
