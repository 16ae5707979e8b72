/*
 * Labels the current connection using the system ConnectivityManager; callers always get one of
 * the three strings, never an exception.
 */
package com.bytedance.ttgame.tob.common.host.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DeviceInfoUtils {
    /** "wifi", "mobile", or "none" without a connected network. */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            // Every connected type that is not Wi-Fi, Ethernet included, is labelled "mobile".
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            return "none";
        }
    }
}
