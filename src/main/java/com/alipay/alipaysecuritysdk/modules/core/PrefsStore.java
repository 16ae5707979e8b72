/*
 * Thin layer over Android SharedPreferences that maps each logical store name to a private
 * preferences file. putAll writes a whole map of strings through one editor and getString2 reads a
 * single entry with a default. Both resolve the file through getPrefsName, so the same logical
 * name always reaches the same file.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public final class PrefsStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getPrefsName(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, "854d81da9c0fdc0074984271d2962ca2");
        // Prefixes the name, so "x" maps to "APSecuritySDKx"; a null name becomes
        // "APSecuritySDKnull" through String.valueOf.
        return proxy != null ? (String) proxy.result : "APSecuritySDK".concat(String.valueOf(str));
    }

    public static void putAll(Context context, String str, Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{context, str, map}, null, changeQuickRedirect, true, "0e436d1ef3923d66416277994b6cc28f") != null) {
            return;
        }
        // Mode 0 is MODE_PRIVATE; the context must be non-null, because it is dereferenced here
        // without a check.
        SharedPreferences.Editor edit = context.getSharedPreferences(getPrefsName(str), 0).edit();
        if (edit != null) {
            for (String str2 : map.keySet()) {
                edit.putString(str2, map.get(str2));
            }
            try {
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously, so later reads see the new values immediately.
                edit.apply();
            } catch (Throwable th) {
                SdkLogger.logThrowable("SEC_SDK-apdid", th);
            }
        }
    }

    public static String getString2(Context context, String str, String str2, String str3) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, str2, str3}, null, changeQuickRedirect, true, "aa26528c4bbd8dd820bf2c5dba75d416");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return context.getSharedPreferences(getPrefsName(str), 0).getString(str2, str3);
    }
}
