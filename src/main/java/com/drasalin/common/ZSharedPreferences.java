/*
 * Wrapper over the private preferences file "z_shared_preferences": strings are stored as they
 * are, and objects are stored as Gson JSON strings. Storing null removes the key. getInstance
 * builds a new wrapper on each call from the application context.
 */
package com.drasalin.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences 封装，对象以 JSON 保存
 */
public class ZSharedPreferences {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private ZSharedPreferences(Context context) {
        preferences = context.getSharedPreferences("z_shared_preferences", Context.MODE_PRIVATE);
    }

    /** SharedPreferences 由系统缓存，这里每次按当前应用取 */
    public static ZSharedPreferences getInstance(Context context) {
        // Uses the application context so the wrapper does not hold on to an activity.
        return new ZSharedPreferences(context.getApplicationContext());
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /** value 为 null 时删除 */
    public void putString(String key, String value) {
        if (value == null) {
            // apply writes to disk in the background, but the in-memory value changes at once, so
            // an immediate getString sees it.
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    /** 没有保存过时返回 null */
    public <T> T getJsonBean(String key, Class<T> clazz) {
        String json = preferences.getString(key, null);
        // Example: after putJsonBean(key, null) the key is removed, so this returns null without
        // calling Gson.
        return json == null ? null : gson.fromJson(json, clazz);
    }

    /** bean 为 null 时删除 */
    public void putJsonBean(String key, Object bean) {
        putString(key, bean == null ? null : gson.toJson(bean));
    }
}
