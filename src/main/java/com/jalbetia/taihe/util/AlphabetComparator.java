/*
 * Orders strings by String.compareTo, which compares UTF-16 code units, so "B" sorts before "a".
 */
package com.jalbetia.taihe.util;

import java.util.Comparator;

/** 字母排序
 */
public class AlphabetComparator implements Comparator<String> {

    @Override
    public int compare(String lhs, String rhs) {
        return lhs.compareTo(rhs);
    }
}
