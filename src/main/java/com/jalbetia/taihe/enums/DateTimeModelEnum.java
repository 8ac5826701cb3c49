package com.jalbetia.taihe.enums;

/**
 * 日期时间的模式
 */

public enum DateTimeModelEnum {
    /**
     * 年,月,日,时,分
     */
    YEAR, MONTH, DAY, HOUR, MIN,

    /**
     * 年月,月日,时分
     */
    YEAR_MONTH, MONTH_DAY, HOUR_MIN,

    /**
     * 年月日,年月日时分
     */
    YEAR_MONTH_DAY, YEAR_MONTH_DAY_HOUR_MIN;
}
