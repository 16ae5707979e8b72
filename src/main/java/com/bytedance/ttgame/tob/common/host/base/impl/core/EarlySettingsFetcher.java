/*
 * Requests a remote settings document on the network executor each time fetchSettings is called,
 * and keeps both the raw body and the parsed performance config in static fields. The request
 * query is built from CommonCoreData values, so CommonCoreData.init must have run first; if it has
 * not, the exception is only logged. On HTTP 200, readStream collects the body into settingsJson
 * and parseSettings maps it with Gson through the nested envelope classes. Both fields stay null
 * until a request succeeds.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.core;

import com.bytedance.ttgame.tob.common.host.base.impl.performance.PerformanceConfig;
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger;
import com.bytedance.ttgame.tob.common.host.framework.network.AppExecutors;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class EarlySettingsFetcher {
    public static ChangeQuickRedirect quickRedirect;
    private static final String LOG_TAG = "EarlySettingsFetcher";
    /**
     * Written on the network thread. It keeps the body even when parsing fails afterwards, because
     * the assignment happens first.
     */
    public static String settingsJson;
    /**
     * Replaced only when the response has data.settings present; otherwise the earlier value
     * stays.
     */
    private static PerformanceConfig performanceConfig;

    public static String getSettingsJson() {
        return settingsJson;
    }


    public static PerformanceConfig getPerformanceConfig() {
        return performanceConfig;
    }

    public static void fetchSettings() {
        if (PatchProxy.proxy(new Object[0], (Object) null, quickRedirect, true, "f6a00e18ef7a47f0c65493cebeae4723") != null) {
            return;
        }
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, "b3e1197072486a7aa176ddb8977499ca") != null) {
                    return;
                }

                try {
                    CommonCoreData coreData = CommonCoreData.getInstance();
                    // The query carries the config app id, the host version code twice (as
                    // host_version_code and version_code), the plugin channel version code, the
                    // random id as device_id, and the union mode. A null config throws here and is
                    // caught below.
                    String followUrl = "https://settings.example/service/settings/v3/?caller_name=game_tob_sdk&aid=3176&host_aid=" + coreData.getCommonConfig().appId + "&host_version_code=" + CommonCoreData.getInstance().getHostVersion().second + "&plugin_version_code=" + CommonCoreData.getInstance().getPluginVersion().second + "&version_code=" + CommonCoreData.getInstance().getHostVersion().second + "&device_id=" + CommonCoreData.getInstance().getRandomId() + "&union_mode=" + CommonCoreData.getInstance().getUnionMode();
                    URL url = new URL(followUrl);
                    HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                    try {
                        conn.setRequestMethod("GET");
                        // Both the connect and read timeouts are 10 seconds. A response other than
                        // 200 leaves both static fields unchanged.
                        conn.setConnectTimeout(10000);
                        conn.setReadTimeout(10000);
                        conn.connect();
                        if (conn.getResponseCode() == 200) {
                            InputStream stream = conn.getInputStream();
                            try {
                                EarlySettingsFetcher.settingsJson = EarlySettingsFetcher.readStream(stream);
                                // A malformed body makes Gson throw here. The outer catch logs it,
                                // and settingsJson has already been assigned by then.
                                EarlySettingsFetcher.parseSettings(EarlySettingsFetcher.settingsJson);
                            } finally {
                                stream.close();
                            }
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (Throwable e) {
                    ALogger.w("EarlySettingsFetcher", "EarlySettingsFetcher.requestSettings error!", e);
                }

            }
        });
    }

    /**
     * Gson returns null for a null string, so a null body changes nothing. The config is replaced
     * only when the envelope, data and settings are all present.
     */
    public static void parseSettings(String settingsJson) {
        if (PatchProxy.proxy(new Object[]{settingsJson}, (Object)null, quickRedirect, true, "eaaf673edaafbc6c132ffbd1d76277a6") != null) {
            return;
        }
        Gson gson = new Gson();

        SettingsEnvelope envelope = gson.fromJson(settingsJson, SettingsEnvelope.class);
        if(envelope != null && envelope.data != null && envelope.data.settings != null){
            EarlySettingsFetcher.performanceConfig = envelope.data.settings.performanceConfig;
        }
    }

    /**
     * Joins lines without separators, so a body split as "{\"a\":" and "1}" becomes "{\"a\":1}",
     * which is still valid JSON. It decodes with the platform default charset. It returns null for
     * a null stream or a read error and leaves closing the stream to the caller.
     */
    public static String readStream(InputStream inputStream) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inputStream}, (Object)null, quickRedirect, true, "13311c84be519c60a7060731ce27aa33");
        if (result != null) {
            return (String) result.result;
        } else {
            if (inputStream != null) {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder builder = new StringBuilder();

                    String line;
                    while((line = reader.readLine()) != null) {
                        builder.append(line);
                    }

                    return builder.toString();
                } catch (Exception e) {
                    ALogger.w("EarlySettingsFetcher", "EarlySettingsFetcher.getStreamString error!", e);
                }
            }

            return null;
        }
    }

    /**
     * Mirrors the response shape {"message":…,"data":{"settings":{"performance_config":{…}}}}.
     * Gson creates these objects itself, so the private constructors do not stop parsing.
     */
    static class SettingsEnvelope {
        @SerializedName("message") public String message;
        @SerializedName("data")    public SettingsPayload data;

        private SettingsEnvelope() {}
    }

    static class SettingsPayload {
        @SerializedName("settings")
        public SettingsBody settings;

        private SettingsPayload() {}

        static class SettingsBody {
            @SerializedName("performance_config")
            public PerformanceConfig performanceConfig;

            private SettingsBody() {}
        }
    }
}
