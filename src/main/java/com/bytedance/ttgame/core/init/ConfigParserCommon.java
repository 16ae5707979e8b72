package com.bytedance.ttgame.core.init;

import android.content.Context;
import android.util.Log;

import com.bytedance.ttgame.core.SdkConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the SDK config the game ships in assets/config.json: the "app" object fills SdkConfig
 * (snake_case keys), the "channelConfig" object becomes the channel config map. Values the game
 * sets at run time (setSDKConfig) are merged over the "app" object with the same keys.
 */
public class ConfigParserCommon {

    public static final String CONFIG_FILE = "config.json";
    private static final String TAG = "gsdk_init";

    public static class Config {
        public SdkConfig sdkConfig;
        public Map<String, Object> channelConfig;
    }

    public Config parseConfig(Context context) {
        JSONObject root = new JSONObject();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            root = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            Log.e(TAG, "read " + CONFIG_FILE + " failed", e);
        }
        Config config = new Config();
        config.sdkConfig = new SdkConfig();
        JSONObject app = root.optJSONObject("app");
        fill(config.sdkConfig, app != null ? app : new JSONObject(), context);
        config.channelConfig = new HashMap<>();
        JSONObject channel = root.optJSONObject("channelConfig");
        if (channel != null) {
            for (Iterator<String> keys = channel.keys(); keys.hasNext(); ) {
                String key = keys.next();
                config.channelConfig.put(key, channel.opt(key));
            }
        }
        return config;
    }

    public void updateSDKConfig(Config config, Map<String, Object> values) {
        JSONObject app = config.sdkConfig.rawConfig;
        try {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                app.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            Log.e(TAG, "updateSDKConfig failed", e);
        }
        fill(config.sdkConfig, app, null);
    }

    private static void fill(SdkConfig c, JSONObject app, Context context) {
        c.rawConfig = app;
        c.appId = app.optString("app_id", null);
        c.gameId = app.optString("game_id", c.appId);
        c.appName = app.optString("app_name", null);
        c.packageName = app.optString("package_name", context != null ? context.getPackageName() : c.packageName);
        c.channel = app.optString("channel", "bsdk");
        c.channel_data = app.optString("channel_data", null);
        c.channelOp = app.optString("channel_op", c.channel);
        c.loginChannelOp = app.optString("login_channel_op", c.channelOp);
        c.payChannel = app.optString("pay_channel", c.channel);
        c.payChannelOp = app.optString("pay_channel_op", c.channelOp);
        c.downloadSource = app.optString("download_source", null);
        c.screenOrientation = app.optString("screen_orientation", "sensor");
        c.mainActivityName = app.optString("main_activity", null);
        c.launchActivityName = app.optString("launch_activity", c.mainActivityName);
        c.hasSplash = app.optBoolean("has_splash", false);
        c.splashInterval = app.optInt("splash_interval", 0);
        c.updateVersionCode = app.optInt("update_version_code", 0);
        c.mIsDebug = app.optBoolean("is_debug", false);
        c.mIsBoe = app.optBoolean("is_boe", false);
        c.mIsSandBox = app.optBoolean("is_sandbox", false);
        c.isPrivate = app.optBoolean("is_private", false);
        c.isNeedPrivacyProtection = app.optBoolean("is_need_privacy_protection", false);
        c.isNeedVisitor = app.optBoolean("is_need_visitor", true);
        c.isBsdkChannel = "bsdk".equals(c.channel);
        c.cleanApp = app.optBoolean("clean_app", false);
        c.deviceRegisterOptimization = app.optBoolean("device_register_optimization", false);
        c.deviceRegisterRetryCount = app.optInt("device_register_retry_count", 0);
        c.gsdkInitOptimization = app.optBoolean("gsdk_init_optimization", false);
        c.gsdkInitTimeout = app.optLong("gsdk_init_timeout", 33_000L);
        c.gaidGetTimeout = app.optLong("gaid_get_timeout", 0L);
        c.openLaunchTrace = app.optBoolean("open_launch_trace", false);
        c.db_data_need_migrated = app.optBoolean("db_data_need_migrated", false);
        c.gsdk_request_cloud_no_db_default = app.optBoolean("gsdk_request_cloud_no_db_default", false);
    }
}
