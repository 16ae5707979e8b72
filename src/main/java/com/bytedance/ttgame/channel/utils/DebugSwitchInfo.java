package com.bytedance.ttgame.channel.utils;

import android.content.Context;

/**
 * The developer's debug switches as stored for the next start (SharedPreferences
 * "shared_prefs_doraemon"): debug mode, the test environment (BOE) with its lane header, the
 * sandbox, and React Native debugging.
 */
public class DebugSwitchInfo {

    public static final String SP_NAME = "shared_prefs_doraemon";
    public static final String DEBUG_FLAG = "debug_flag_open";
    public static final String BOE_FLAG = "boe_flag_open";
    public static final String BOE_HEADER = "boe_header";
    public static final String SANDBOX_FLAG = "sandbox_flag_open";
    public static final String RN_DEBUG_FLAG = "rn_debug_flag_open";

    private static boolean flag(Context context, String key) {
        return context != null && context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static boolean isDebugFlagOpen(Context context) {
        return flag(context, DEBUG_FLAG);
    }

    public static boolean isBoeFlagOpen(Context context) {
        return flag(context, BOE_FLAG);
    }

    public static boolean isSandBoxFlagOpen(Context context) {
        return flag(context, SANDBOX_FLAG);
    }

    public static boolean isRnDebugFlagOpen(Context context) {
        return flag(context, RN_DEBUG_FLAG);
    }
}
