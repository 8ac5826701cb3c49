/*
 * Parses JSON into a class through one shared Gson instance.
 */
package com.drasalin.util;

import com.google.gson.Gson;

/**
 * JSON 解析
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
