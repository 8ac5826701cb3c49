package com.jalbetia.taihe.enums;

/**
 * 日期限制模式
 */
public enum DateTimeLimitEnum {
    /**
     * 没有限制
     */
    ALL,
    /**
     * 无限制前面时间
     */
    NO_BEFORE,
    /**
     * 无限制后面时间
     */
    NO_AFTER,
    /**
     * 无限制默认前面时间(默认时间,即当前时间)
     */
    NO_BEFORE_DEFAULT,
    /**
     * 无限制后面时间(默认时间,即当前时间)
     */
    NO_AFTER_DEFAULT,
}
