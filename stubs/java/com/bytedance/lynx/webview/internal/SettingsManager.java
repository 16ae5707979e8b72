// Stand-in for the TTWebView SDK's settings (com.bytedance.lynx.webview.internal, not served): the
// app's values for the settings request and the applied config. There is no TTWebView settings
// server, so a fetch reports failure to the update listeners.
package com.bytedance.lynx.webview.internal;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();
    private final List<CheckUpdateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile Builder builder;
    private volatile JSONObject config;

    public interface CheckUpdateListener {
        void onConfigFailed();

        void onConfigReceived(JSONObject data, boolean success);
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    /** No debug settings address is set. */
    public static String getDebugUrl() {
        return null;
    }

    public Builder getBuilder() {
        return builder;
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    public JSONObject getConfig() {
        return config;
    }

    public boolean applyConfig(JSONObject config) {
        this.config = config;
        return true;
    }

    public void addCheckUpdateListener(CheckUpdateListener listener) {
        listeners.add(listener);
    }

    public void removeCheckUpdateListener(CheckUpdateListener listener) {
        listeners.remove(listener);
    }

    public void fetchConfig() {
        for (CheckUpdateListener listener : listeners) {
            listener.onConfigFailed();
        }
    }

    /** The app's values the settings request carries; no settings address is known here. */
    public static class Builder {
        private String appId;
        private String channel;
        private String updateVersionCode;
        private String deviceId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder updateVersionCode(String updateVersionCode) {
            this.updateVersionCode = updateVersionCode;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public String getUrl() {
            return null;
        }
    }
}
