// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): asks the patch server (the config URL) which patches this app, device and version should run. The answer is {"data": [{"name", "md5", "url", "sign", "version_code", "force", "support_sub_process", "async_load", "game_server_ids"} ...]}.
package com.bytedance.frankie;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frankie.patch.model.PatchFetchInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PatchFetcher {

    /** Each caller overrides what it needs. */
    public interface PatchFetchCallback {
        default void onFetchSuccess(List<PatchFetchInfo> patchInfos) {
        }

        default void onFetchRemoteFailed() {
        }

        default void onFetchFailed(String msg) {
        }

        default void onNoPatchAvailable() {
        }

        default void onPatchInfosReceived(List<PatchFetchInfo> patchInfos) {
        }

        default void onPatchInfoResponse(String patchInfo) {
        }
    }

    private final PatchFetchCallback callback;

    public PatchFetcher(PatchFetchCallback callback) {
        this(callback, true);
    }

    public PatchFetcher(PatchFetchCallback callback, boolean canExecuteNewPatch) {
        this.callback = callback;
    }

    public void start() {
        Thread thread = new Thread(this::fetch, "frankie-fetch");
        thread.setDaemon(true);
        thread.start();
    }

    private void fetch() {
        String configUrl = ConfigUrlStore.getConfigUrl();
        IFrankieConfig config = Frankie.getInstance().getFrankieConfig();
        if (TextUtils.isEmpty(configUrl) || config == null) {
            callback.onFetchFailed("no config url");
            return;
        }
        Uri.Builder uri = Uri.parse(configUrl).buildUpon()
                .appendQueryParameter("aid", config.getAppId())
                .appendQueryParameter("device_id", config.getDeviceId())
                .appendQueryParameter("update_version_code", config.getUpdateVersionCode())
                .appendQueryParameter("channel", config.getChannel())
                .appendQueryParameter("device_platform", "android");
        Map<String, String> sdkVersions = Frankie.getInstance().getSdkVersionMap();
        if (sdkVersions != null && !sdkVersions.isEmpty()) {
            uri.appendQueryParameter("sdk_versions", new JSONObject(sdkVersions).toString());
        }
        String body;
        try {
            body = get(uri.build().toString());
        } catch (Exception e) {
            Log.w("Frankie", "patch fetch failed: " + e);
            callback.onFetchRemoteFailed();
            return;
        }
        callback.onPatchInfoResponse(body);
        List<PatchFetchInfo> infos = new ArrayList<>();
        try {
            JSONArray data = new JSONObject(body).optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                PatchFetchInfo info = new PatchFetchInfo(item.optString("sign"), item.optString("url"),
                        item.optString("md5"), item.optString("name"), item.optBoolean("support_sub_process"),
                        item.optBoolean("async_load"), item.optInt("version_code"));
                info.setForce(item.optBoolean("force"));
                info.setGameServerIds(item.optString("game_server_ids", null));
                infos.add(info);
            }
        } catch (Exception e) {
            callback.onFetchFailed("bad patch info: " + e);
            return;
        }
        callback.onFetchSuccess(infos);
        if (infos.isEmpty()) {
            callback.onNoPatchAvailable();
        }
        callback.onPatchInfosReceived(infos);
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (connection.getResponseCode() != 200) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
