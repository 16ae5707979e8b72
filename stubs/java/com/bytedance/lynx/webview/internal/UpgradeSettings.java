// Stand-in for the TTWebView SDK's core upgrade settings (com.bytedance.lynx.webview.internal, not
// served): keeps the last config's values; a core download finds no core and fails.
package com.bytedance.lynx.webview.internal;

import org.json.JSONObject;

public class UpgradeSettings {
    private static final UpgradeSettings INSTANCE = new UpgradeSettings();
    private static volatile boolean debugUpgrading;
    private volatile JSONObject config = new JSONObject();

    public static UpgradeSettings getInstance() {
        return INSTANCE;
    }

    public static void setDebugUpgrading(boolean upgrading) {
        debugUpgrading = upgrading;
    }

    public String getValue(String key) {
        return config.optString(key);
    }

    public void updateConfig(JSONObject newConfig) {
        if (newConfig != null) {
            config = newConfig;
        }
    }

    public void startDownload() {
        WebEngineContext.getLibraryLoader().onCoreMissing();
    }
}
