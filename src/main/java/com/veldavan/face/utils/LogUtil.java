/*
 * Declares a static enabled flag and cache next to three native methods whose library JniLoader
 * loads when the class is first initialized; isReady is true only when enabled is set and cache is
 * non-null.
 */
package com.veldavan.face.utils;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.LinkedHashMap;
import java.util.List;

import java2jni_do_not_delete_this.JniLoader;

public class LogUtil {
    public static boolean enabled = false;
    public static LinkedHashMap<String, List<JSONObject>> cache;
    public static ChangeQuickRedirect patchRedirect;

    static {
        // Runs once at class initialization, so the library is loaded before any native method
        // below can be called.
        JniLoader.load();
    }

    public native static void init(String timeCurrent);

    public native static void save(String key, String json, String value);

    public native static Object get(String json);

    public static boolean isReady(){
        return enabled && cache != null;
    }
}
