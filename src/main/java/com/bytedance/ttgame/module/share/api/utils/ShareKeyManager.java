/*
 * Each getter walks the SDK config anew through keys(), reading the raw JSON's "share" section and
 * then its "keys" object, so values follow the config at call time.
 */
package com.bytedance.ttgame.module.share.api.utils;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import org.json.JSONObject;

/**
 * The channels' keys from the "keys" of the config's "share" section; "" or false when unset.
 */
public class ShareKeyManager {

    private static JSONObject keys() {
        IMainInternalService mainService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // Any null among the service, its config or rawConfig yields null here rather than an
        // exception.
        JSONObject share = mainService == null || mainService.getSdkConfig() == null || mainService.getSdkConfig().rawConfig == null
                ? null : mainService.getSdkConfig().rawConfig.optJSONObject("share");
        JSONObject keys = share == null ? null : share.optJSONObject("keys");
        // A fresh empty object lets each getter call opt methods without null checks.
        return keys == null ? new JSONObject() : keys;
    }

    public static String getTapTapClientKey() {
        return keys().optString("taptap");
    }

    public static String getTapTapClientToken() {
        return keys().optString("taptap_client_token");
    }

    public static String getTapTapFailUrl() {
        return keys().optString("taptap_fail_url");
    }

    /**
     * Whether TapTap share runs outside the toutiao channel too.
     */
    public static boolean getTapTapOutChannelEnable() {
        // optBoolean also accepts the string "true", in any case.
        return keys().optBoolean("taptap_out_channel_enable");
    }
}
