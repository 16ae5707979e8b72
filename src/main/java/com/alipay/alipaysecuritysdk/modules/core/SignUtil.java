/*
 * Builds a canonical query string from a map for signing, and reads map values with an
 * empty-string default. buildQueryString copies the map into a sorted TreeMap, so the same entries
 * give the same string whatever order the input map iterates in.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class SignUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String buildQueryString(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, "08d37968a0e64cb486e634ae836c78e9");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // Keys are sorted by String.compareTo, which is case-sensitive: uppercase letters sort
        // before lowercase, so "B" comes before "a".
        TreeMap treeMap = new TreeMap(new Comparator<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final int compare(String str, String str2) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, "03c5163e73b15b01906297478bbd7793");
                return proxy != null ? ((Integer) proxy.result).intValue() : str.compareTo(str2);
            }
        });
        treeMap.putAll(map);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            // Keys and values are percent-encoded with Uri.encode, so the map b="x y", a="1"
            // becomes a=1&b=x%20y.
            sb.append(Uri.encode((String) entry.getKey()));
            sb.append("=");
            sb.append(Uri.encode((String) entry.getValue()));
            // The separator is left off after the last key, so there is no trailing ampersand; an
            // empty map gives an empty string.
            if (!((String) entry.getKey()).equals(treeMap.lastKey())) {
                sb.append("&");
            }
        }
        return sb.toString();
    }

    /**
     * A null map, a missing key and a null value all give the empty string, never null.
     */
    public static String getOrEmpty(Map<String, String> map, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map, str}, null, changeQuickRedirect, true, "d7b9bbb6b102d539c082c5965a043cfa");
        if (proxy != null) {
            return (String) proxy.result;
        } else if (map == null) {
            return "";
        } else {
            String str2 = map.get(str);
            return str2 == null ? "" : str2;
        }
    }
}
