// Stand-in for the Douyin open SDK (not served, a sign-in service): without the Douyin app, an authorization answers "not installed" through the caller's entry activity.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/** Keeps the app's client key; create answers null until one is set. */
public class DouYinOpenApiFactory {
    private static volatile String clientKey;
    private static volatile DouYinOpenSDKConfig sdkConfig;

    public static void initConfig(DouYinOpenSDKConfig config) {
        sdkConfig = config;
        if (config != null && !TextUtils.isEmpty(config.clientKey)) {
            clientKey = config.clientKey;
        }
    }

    public static boolean init(DouYinOpenConfig config) {
        if (config == null || TextUtils.isEmpty(config.clientKey)) {
            return false;
        }
        clientKey = config.clientKey;
        return true;
    }

    public static DouYinOpenApi create(Activity activity) {
        return TextUtils.isEmpty(clientKey) ? null : new DouYinOpenApi(activity);
    }
}
