package com.bytedance.ttgame.core.applog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.reader_apk.d;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;

/**
 * The SDK's fields in the analytics headers (app, game, channel), and the channel the analytics
 * report: the one written into the APK, else the configured one.
 */
public class ApplogUtils {
    private static final Bundle customHeaders = new Bundle();
    private static SdkConfig sdkConfig;

    public static synchronized void init(Context context, SdkConfig config) {
        sdkConfig = config;
        updateCustomHeaders();
    }

    public static synchronized Bundle getCustomHeaders() {
        return new Bundle(customHeaders);
    }

    public static synchronized void updateCustomHeaders() {
        if (sdkConfig == null) {
            return;
        }
        customHeaders.putString("sdk_app_id", sdkConfig.appId);
        customHeaders.putString("game_id", sdkConfig.gameId);
        customHeaders.putString("channel_op", sdkConfig.getChannelOp());
        customHeaders.putString("sdk_channel", sdkConfig.channel);
    }

    /** The location kept by the last location report, sent in the headers. */
    public static synchronized void updateCustomHeadersLocation(String location) {
        customHeaders.putString("location", location);
    }

    /** The AppsFlyer id, which overseas builds set; null here. */
    public static String getAppsFlyerUID(Context context) {
        IGameSdkConfigService config = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        return config == null ? null : config.getAppsFlyerUID();
    }

    /** The Adjust device id: no Adjust SDK is bundled, so none. */
    public static String getAdjustDid() {
        return null;
    }

    public static String getChannel(Context context, SdkConfig config) {
        String apkChannel = d.a(context);
        if (!TextUtils.isEmpty(apkChannel)) {
            return apkChannel;
        }
        return config == null ? null : config.channel;
    }
}
