/*
 * Reads the running app's package name through Android's PackageManager, logging any failure and
 * returning null instead of throwing.
 */
package com.veltefen.idocr.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PackageNameHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PackageNameHelper() {
    }

    public static synchronized String getAppPackageName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true,
                "ae6f5f32249746a017c80341512ed409");
        if (result != null) {
            return (String) result.result;
        }
        String packageName;
        // Locks the same class monitor that the static synchronized method already holds, so the
        // re-entrant lock adds no further exclusion.
        synchronized (PackageNameHelper.class) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                packageName = packageInfo.packageName;
            } catch (Exception e) {
                Logger2.logException(e);
                return null;
            }
        }
        return packageName;
    }
}
