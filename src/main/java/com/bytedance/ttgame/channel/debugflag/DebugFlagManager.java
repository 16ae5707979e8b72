/*
 * Writes the developer's debug switches as booleans into the preferences file named by
 * DebugSwitchInfo.SP_NAME, where DebugSwitchInfo reads them back. Each start and stop pair sets
 * one key to true or false. Writes use apply(), so they reach disk asynchronously and the caller
 * does not wait.
 */
package com.bytedance.ttgame.channel.debugflag;

import android.content.Context;

import com.bytedance.ttgame.channel.utils.DebugSwitchInfo;

/**
 * Stores the developer's debug switches (see DebugSwitchInfo); they take effect at the next start.
 */
public class DebugFlagManager {

    /**
     * An eagerly created singleton with no state; every method takes its own Context.
     */
    private static final DebugFlagManager INSTANCE = new DebugFlagManager();

    public static DebugFlagManager get() {
        return INSTANCE;
    }

    /**
     * The single-flag setters all use this helper, which opens the private preferences file and
     * stores one boolean under key.
     */
    private static void put(Context context, String key, boolean value) {
        context.getSharedPreferences(DebugSwitchInfo.SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public void startDebug(Context context) {
        put(context, DebugSwitchInfo.DEBUG_FLAG, true);
    }

    public void stopDebug(Context context) {
        put(context, DebugSwitchInfo.DEBUG_FLAG, false);
    }

    /** The test environment on or off, with the lane header its requests carry ("prod" when none is given). */
    public void setBoeflag(Context context, boolean flag, String boeHeader) {
        // The flag and the header go through one editor, so both are stored together; a null or
        // empty header is stored as prod.
        context.getSharedPreferences(DebugSwitchInfo.SP_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(DebugSwitchInfo.BOE_FLAG, flag)
                .putString(DebugSwitchInfo.BOE_HEADER, boeHeader == null || boeHeader.isEmpty() ? "prod" : boeHeader)
                .apply();
    }

    public void startSandBox(Context context) {
        put(context, DebugSwitchInfo.SANDBOX_FLAG, true);
    }

    public void stopSandBox(Context context) {
        put(context, DebugSwitchInfo.SANDBOX_FLAG, false);
    }

    public void startRnDebug(Context context) {
        put(context, DebugSwitchInfo.RN_DEBUG_FLAG, true);
    }

    public void stopRnDebug(Context context) {
        put(context, DebugSwitchInfo.RN_DEBUG_FLAG, false);
    }
}
