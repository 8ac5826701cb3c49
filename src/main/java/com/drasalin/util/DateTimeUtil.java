/*
 * Reformats server date strings: separators are normalized, fractional seconds are dropped, and
 * each known pattern is tried in turn.
 */
package com.drasalin.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期时间工具
 */
public class DateTimeUtil {

    /** 服务器日期可能的格式 */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** 把服务器日期（如 2017-05-01T08:30:00）按 pattern 输出，无法解析时原样返回 */
    public static String formatDate(String date, String pattern) {
        if (date == null) {
            return "";
        }
        // A T between date and time becomes a space, slashes become dashes, and everything from
        // the first dot on is cut, so a T-separated timestamp with milliseconds ends up in the
        // first pattern's shape.
        String str = date.trim().replace('T', ' ').replace('/', '-');
        int dot = str.indexOf('.');
        if (dot > 0) {
            str = str.substring(0, dot);
        }
        // Longer patterns go first because SimpleDateFormat.parse accepts a leading match and
        // ignores the rest, so a date-only pattern tried first would drop the time.
        for (String p : PATTERNS) {
            Date d = stringToDate(str, p);
            if (d != null) {
                return new SimpleDateFormat(pattern).format(d);
            }
        }
        return date;
    }

    /** 解析失败返回 null */
    public static Date stringToDate(String str, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
