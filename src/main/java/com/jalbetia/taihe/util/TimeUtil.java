/*
 * Splits a millisecond span into years, months and days using fixed lengths of 365 and 30 days,
 * and parses "yyyy-MM-dd HH:mm:ss" text into epoch milliseconds. Each get* helper divides by one
 * unit and truncates, and getDifference feeds each helper the remainder left by the larger units.
 */
package com.jalbetia.taihe.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */
public class TimeUtil {
    // 年级别单位值
    public static final long yearLevelValue = 365 * 24 * 60 * 60 * 1000L;
    // 月级别单位值
    public static final long monthLevelValue = 30 * 24 * 60 * 60 * 1000L;
    // 天级别单位值
    public static final long dayLevelValue = 24 * 60 * 60 * 1000L;
    // 小时级别单位值
    public static final long hourLevelValue = 60 * 60 * 1000L;
    // 分钟级别单位值
    public static final long minuteLevelValue = 60 * 1000L;
    // 秒级别单位值
    public static final long secondLevelValue = 1000L;

    /**
     * 获取两个指定时间相差的年、月、日
     * @param nowTime    开始时间（毫秒）
     * @param targetTime 结束时间（毫秒）
     * @return 时间间隔
     */
    public static String getDifference(long nowTime, long targetTime) {
        // The span is negative when targetTime is before nowTime.
        long time = targetTime - nowTime;
        return getDifference(time);
    }

    /**
     * 获取时间差对应的年、月、日
     *
     * @param time 时间差
     * @return 时间间隔
     */
    public static String getDifference(long time) {

        // For example, 400 days gives year 1 with 35 days left, then month 1 with 5 days left, so
        // "1年1月5日". Division truncates toward zero, so minus 400 days gives "-1年-1月-5日".
        int year = getYear(time);
        int month = getMonth(time - year * yearLevelValue);
        int day = getDay(time - year * yearLevelValue - month * monthLevelValue);
        int hour = getHour(time - year * yearLevelValue - month * monthLevelValue - day
                * dayLevelValue);
        int minute = getMinute(time - year * yearLevelValue - month * monthLevelValue - day
                * dayLevelValue - hour * hourLevelValue);
        getSecond(time - year * yearLevelValue - month * monthLevelValue - day
                * dayLevelValue - hour * hourLevelValue - minute * minuteLevelValue);

        return year + "年" + month + "月" + day + "日";
    }

    /**
     * 获取时间差中的年数
     *
     * @param time 时间差
     * @return 时间间隔
     */
    public static int getYear(long time) {
        // Truncates, so 364 days gives 0.
        return (int) (time / yearLevelValue);
    }

    /**
     * 获取时间差中的月数
     *
     * @param time 时间差
     * @return 时间间隔
     */
    public static int getMonth(long time) {
        return (int) (time / monthLevelValue);
    }

    /**
     * 获取时间差中的天数
     *
     * @param time 时间差
     * @return 时间间隔
     */
    public static int getDay(long time) {
        return (int) (time / dayLevelValue);
    }

    /**
     * 获取时间差中的小时数
     *
     * @param time 时间差
     * @return 时间间隔
     */
    public static int getHour(long time) {
        return (int) (time / hourLevelValue);
    }

    /**
     * 获取时间差中的分钟数
     *
     * @param time 时间差
     * @return 时间间隔
     */
    public static int getMinute(long time) {
        return (int) (time / minuteLevelValue);
    }

    /**
     * 获取时间差中的秒数
     *
     * @param time 时间差
     * @return 时间间隔
     */
    public static int getSecond(long time) {
        return (int) (time / secondLevelValue);
    }

    /**
     * 把每个规则格式的时间装化成时间毫值
     */
    public static long TimeParseMillis(String str) {
        Calendar c = Calendar.getInstance();
        // Uses the default time zone and locale; SimpleDateFormat is lenient by default, so a
        // minute of 61 rolls into the next hour.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = formatter.parse(str);
            c.setTime(date);
        } catch (Exception e) {
            // Null or unparseable text surfaces as IllegalArgumentException with the input in its
            // message.
            throw new IllegalArgumentException("Unparseable time: " + str, e);
        }
        return c.getTimeInMillis();
    }
}
