/*
 * Blank text counts as empty, but the word null counts only when it is exact, lowercase and
 * untrimmed.
 */
package com.drasalin.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /** null、空串或 "null" */
    public static boolean isEmptyOrNull(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }
}
