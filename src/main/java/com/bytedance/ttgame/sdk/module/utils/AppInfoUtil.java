/*
 * Reads the app's label, version name and version code from the package manager for the running
 * package. Lookup failures become an empty string or 0. A debuggable build is recognised by its
 * application flag.
 */
package com.bytedance.ttgame.sdk.module.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

/**
 * The app's name and version as the package manager reports them; empty or 0 when unknown.
 */
public class AppInfoUtil {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info == null ? "" : String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** A debuggable build, made for local testing. */
    public static boolean isLocalTest(Context context) {
        // A null context counts as not a test build.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
