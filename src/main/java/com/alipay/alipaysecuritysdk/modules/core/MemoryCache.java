/*
 * Process-wide string cache kept in a static ConcurrentHashMap and namespaced by a prefix.
 * getValue and putValue both derive the map key through buildKey, so a value is found only with
 * the same prefix and name used to store it. Entries are never evicted or persisted, and they live
 * as long as the class stays loaded.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;

public final class MemoryCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    private static String buildKey(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, "d9e82bbc25209f2daa0be5631a24143b");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // A null or empty prefix falls back to alipayMaster: buildKey(null, "k") gives
        // "alipayMaster_k" and buildKey("a", "k") gives "a_k", so a null prefix shares entries
        // with the explicit prefix alipayMaster.
        return ((str == null || "".equals(str)) ? "alipayMaster" : str) + "_" + str2;
    }

    public static String getValue(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, "55a8823addfd5774ff3fc07822907736");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // Blank names and missing entries both read as the empty string, never null.
        if (StringUtils2.isBlank(str2)) {
            return "";
        }
        String value = "";
        try {
            String cached = cache.get(buildKey(str, str2));
            if (cached != null) {
                value = cached;
            }
        } catch (Throwable unused) {
        }
        return value;
    }

    public static boolean putValue(String str, String str2, String str3) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, str3}, null, changeQuickRedirect, true, "a33e14cd91448e7423ef4fb18bad1a6c");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Blank values are refused, so an empty result from getValue means no entry; false means
        // nothing was stored.
        if (StringUtils2.isBlank(str2) || StringUtils2.isBlank(str3)) {
            return false;
        }
        try {
            cache.put(buildKey(str, str2), str3);
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }
}
