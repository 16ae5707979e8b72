/*
 * Caches strings from the native getConst in a concurrent map keyed by index, so later lookups of
 * an index skip the native call; SKEY and IVPARAMETER hold the indexes 0 and 1.
 */
package com.bytedance.ttgame.sdk.module.utils;

import com.bytedance.librarian.b;

import java.util.concurrent.ConcurrentHashMap;

public class ConstManager {
    static {
        b.a("gsdk_base");
    }

    public static int IVPARAMETER = 1;
    public static int SKEY = 0;

    private static ConcurrentHashMap<Integer, String> map = new ConcurrentHashMap<>();

    public static String getConstValue(int index) {
        if (map.get(index) != null) {
            return map.get(index);
        }
        String str = getConst(index);
        map.put(index, str);
        return str;
    }

    private static native String getConst(int index);
}
