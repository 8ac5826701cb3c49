/*
 * Builds a string of length decimal digits, each drawn on its own from one shared Random, so
 * leading zeros can occur and length 0 gives an empty string.
 */
package com.jalbetia.taihe.util;

import java.util.Random;

/**
 * 随机数字串，如订单号
 */
public class RandomNumber {
    private static final Random RANDOM = new Random();

    /**
     * @param length 位数
     * @return length 位随机数字组成的字符串
     */
    public static String random(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }
}
