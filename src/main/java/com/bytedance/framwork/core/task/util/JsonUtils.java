/*
 * Treats a JSONArray as empty when it is null or has no elements, so callers need no separate null
 * check.
 */
package com.bytedance.framwork.core.task.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONArray;

public final class JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isEmpty(JSONArray json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, "d49b877d88a99c8627a48030b37bafc6");
        return proxy != null ? (boolean) proxy.result : json == null || json.length() == 0;
    }
}
