package com.bytedance.ttgame.tob.common.host.base.api.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The test switches that the debug tool keeps (shared_prefs_doraemon): the BOE and PPE test
 * environments with their headers, a channel to report, and mock device info.
 */
public class DebugUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("shared_prefs_doraemon", Context.MODE_PRIVATE);
    }

    public static String getChannel(Context context) {
        return prefs(context).getString("debug_channel", "");
    }

    public static boolean isBoeOpen(Context context) {
        return prefs(context).getBoolean("boe_flag_open", false);
    }

    public static String getBoeHeader(Context context) {
        return prefs(context).getString("boe_header", "prod");
    }

    public static boolean isPpeOpen(Context context) {
        return prefs(context).getBoolean("ppe_flag_open", false);
    }

    public static String getPpeHeader(Context context) {
        return prefs(context).getString("ppe_header", "prod");
    }

    public static boolean isMockDeviceInfo(Context context) {
        return prefs(context).getBoolean("mock_device_info", false);
    }
}
