package com.bytedance.ttgame.channel.utils;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;

/**
 * Applies the environment switches the developer stored (test environment, sandbox) to the SDK
 * config of this start, over what the game's config says.
 */
public class DebugSdkUtils {

    public static void setEnvironment(SdkConfig sdkConfig, Context context) {
        if (sdkConfig == null) {
            return;
        }
        if (DebugSwitchInfo.isBoeFlagOpen(context)) {
            sdkConfig.mIsBoe = true;
        }
        if (DebugSwitchInfo.isSandBoxFlagOpen(context)) {
            sdkConfig.mIsSandBox = true;
        }
    }
}
