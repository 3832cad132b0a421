/*
 * Reads and writes string settings in the private "config" preferences file through App's context.
 */
package com.rw.light.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rw.light.App;

/**
 * 应用配置存取
 */
public class PreferenceUtils {

    private static SharedPreferences getPreferences() {
        return App.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * @return 保存的值，没有时为空字符串
     */
    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public static void put(String key, String value) {
        // apply updates the in-memory values at once and saves to disk in the background, so a
        // following getString already sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }
}
