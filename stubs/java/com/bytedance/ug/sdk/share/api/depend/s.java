// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// the SDK's settings and the host's hooks, made by the builder a_2 (one a(...) per kind of hook).
package com.bytedance.ug.sdk.share.api.depend;

import android.content.Context;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.impl.callback.FileCallback;

import org.json.JSONObject;

import java.util.Map;

public class s {
    /** The host app; its id tags the SDK's events. */
    public interface AppConfig {
        String getAppId();
    }

    /** Downloads url into dir/fileName. */
    public interface DownloadConfig {
        void download(String url, String dir, String fileName, FileCallback callback);
    }

    /** The channels' keys by channel name. */
    public interface KeyConfig {
        Map<String, String> a();
    }

    /** Shows the SDK's messages (a text, with an icon when iconRes is not 0). */
    public interface UIConfig {
        void showToast(Context context, String text, int iconRes);
    }

    /** Hears the SDK's events. */
    public interface EventConfig {
        void onEvent(String event, JSONObject params);
    }

    /** Hears the results of shares that nobody else listens to. */
    public interface ResultConfig {
        void onResult(ShareResult result);
    }

    /** Whether a content goes to the channel's app through the system share instead of its SDK. */
    public interface StrategyConfig {
        boolean useSystemShare(ShareContent content);
    }

    /** How much the panel darkens what is behind it. */
    public interface DimConfig {
        float getDimAmount();
    }

    public AppConfig appConfig;
    public DownloadConfig downloadConfig;
    public KeyConfig keyConfig;
    public UIConfig uiConfig;
    public EventConfig eventConfig;
    public ResultConfig resultConfig;
    public StrategyConfig strategyConfig;
    public DimConfig dimConfig;

    public KeyConfig e() {
        return keyConfig;
    }

    public static class a_2 {
        private final s config = new s();

        public a_2 a(AppConfig appConfig) {
            config.appConfig = appConfig;
            return this;
        }

        public a_2 a(DownloadConfig downloadConfig) {
            config.downloadConfig = downloadConfig;
            return this;
        }

        public a_2 a(KeyConfig keyConfig) {
            config.keyConfig = keyConfig;
            return this;
        }

        public a_2 a(UIConfig uiConfig) {
            config.uiConfig = uiConfig;
            return this;
        }

        public a_2 a(EventConfig eventConfig) {
            config.eventConfig = eventConfig;
            return this;
        }

        public a_2 a(ResultConfig resultConfig) {
            config.resultConfig = resultConfig;
            return this;
        }

        public a_2 a(StrategyConfig strategyConfig) {
            config.strategyConfig = strategyConfig;
            return this;
        }

        public a_2 a(DimConfig dimConfig) {
            config.dimConfig = dimConfig;
            return this;
        }

        public s a() {
            return config;
        }
    }
}
