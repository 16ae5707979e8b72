/*
 * Reports whether the running app is marked debuggable, and caches the answer after the first
 * successful lookup.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import android.content.Context;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MiscUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null means not yet computed; once set, the value is reused and later calls skip the
     * PackageManager query.
     */
    private static Boolean debuggable = null;

    public static final boolean isDebuggable(Context ctx) {
        // A non-null PatchProxy result replaces the whole method body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, "3864e19840c719635082cc90e1c5f122");
        if (result != null) {
            return (Boolean) result.result;
        } else if (debuggable != null) {
            return debuggable.booleanValue();
        } else {
            try {
                // 2 is ApplicationInfo.FLAG_DEBUGGABLE
                debuggable = Boolean.valueOf((ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), 0).flags & 2) != 0);
                return debuggable.booleanValue();
            } catch (Exception ex) {
                Log.e("MiscUtils", "", ex);
                return false;
            }
        }
    }
}
