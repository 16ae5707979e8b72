/*
 * Wraps one private SharedPreferences file, gsdk_sp, in typed getters and setters keyed by string.
 * Each call fetches that file again from the given context, so every class that uses these helpers
 * reads and writes the same store.
 */
package com.bytedance.ttgame.framework.module.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's small settings (agreement flags, patch version, update type ...), one
 * SharedPreferences file for all of them.
 */
public class SpUtil {
    static final String SP_NAME = "gsdk_sp";

    /**
     * The context must be non-null. Android keeps one SharedPreferences object per file name, so
     * fetching it on every call stays cheap.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getSharedPreferences(String key, Context context) {
        // A missing key yields an empty string, not null.
        return getSharedPreferences(key, context, "");
    }

    public static String getSharedPreferences(String key, Context context, String defValue) {
        return sp(context).getString(key, defValue);
    }

    /**
     * Reading a key that was stored under another type throws ClassCastException.
     */
    public static boolean getSharedPreferences(String key, Context context, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static int getSharedPreferences(String key, Context context, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void setSharedPreferences(String key, String value, Context context) {
        // apply writes to disk in the background. Reads in the same process see the new value at
        // once.
        sp(context).edit().putString(key, value).apply();
    }

    public static void setSharedPreferences(String key, boolean value, Context context) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void setSharedPreferences(String key, int value, Context context) {
        sp(context).edit().putInt(key, value).apply();
    }
}
