// Stand-in for the analytics library's device registration (TeaAgent), which no registry serves:
// it registers this device with the SDK's device-register server (the first of the configured
// URLs that answers) and keeps the device id and install id the server issues; the listeners of
// DeviceRegisterManager hear how it went.
package com.ss.android.common.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TeaAgent {
    static final String SP_NAME = "applog_stats";
    private static volatile String deviceId = "";
    private static volatile String installId = "";
    private static volatile TeaConfig last;
    private static volatile JSONObject lastHeader;
    private static volatile CountDownLatch registered = new CountDownLatch(1);

    public static String getServerDeviceId() {
        return deviceId;
    }

    public static String getInstallId() {
        return installId;
    }

    public static void getSSIDs(Map<String, String> ssidMap) {
        if (ssidMap != null) {
            ssidMap.put("device_id", deviceId);
            ssidMap.put("install_id", installId);
        }
    }

    /**
     * Starts the analytics library: the event log, then the device registration on a worker
     * thread (a device id stored by an earlier run is reported at once, then refreshed).
     */
    public static void init(TeaConfig config) {
        AppLog.start(config);
        JSONObject header = new JSONObject();
        try {
            if (config.appContext != null) {
                header.put("aid", config.appContext.getAid())
                        .put("app_name", config.appContext.getAppName())
                        .put("channel", config.appContext.getChannel())
                        .put("app_version", config.appContext.getVersion())
                        .put("version_code", config.appContext.getVersionCode());
            }
            for (String key : config.customHeader.keySet()) {
                header.put(key, String.valueOf(config.customHeader.get(key)));
            }
        } catch (Exception ignored) {
        }
        Context context = config.context;
        String[] urls = config.urlConfig.deviceRegisterUrls;
        int retryCount = config.retryCount;
        last = config;
        lastHeader = header;
        new Thread(() -> {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            boolean local = !sp.getString("device_id", "").isEmpty();
            if (local) {
                com.ss.android.deviceregister.core.e.newUser = false;
                done(sp.getString("device_id", ""), sp.getString("install_id", ""));
                com.ss.android.deviceregister.DeviceRegisterManager.onDidLoadLocally(true);
            }
            boolean ok = request(context, urls, header, retryCount);
            com.ss.android.deviceregister.DeviceRegisterManager.onRemoteConfigUpdate(ok, !local);
        }, "device-register").start();
    }

    /** Asks the server once more with the settings of init; false before init or when it fails. */
    public static boolean refresh() {
        TeaConfig config = last;
        return config != null && request(config.context, config.urlConfig.deviceRegisterUrls, lastHeader, 0);
    }

    /** Waits (a little) for a registration under way. */
    public static void tryWaitDeviceInit() {
        try {
            registered.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Asks the server for the ids: the header (app id, channel, the device's openudid and model)
     * goes to each URL in turn, up to retryCount rounds; the first answer's device_id and
     * install_id are kept. True once an answer gave a device id.
     */
    static boolean request(Context context, String[] urls, JSONObject appHeader, int retryCount) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String openUdid = sp.getString("openudid", null);
        if (openUdid == null) {
            openUdid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("openudid", openUdid).apply();
        }
        OkHttpClient client = com.bytedance.ttnet.HostOverride.client();
        for (int round = 0; round <= Math.max(0, retryCount); round++) {
            for (String url : urls) {
                try {
                    JSONObject header = new JSONObject(appHeader == null ? "{}" : appHeader.toString());
                    header.put("openudid", openUdid);
                    header.put("device_model", Build.MODEL);
                    header.put("os", "Android");
                    header.put("os_api", Build.VERSION.SDK_INT);
                    JSONObject body = new JSONObject().put("magic_tag", "ss_app_log").put("header", header);
                    Request request = new Request.Builder().url(url)
                            .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")))
                            .build();
                    try (Response response = client.newCall(request).execute()) {
                        if (!response.isSuccessful() || response.body() == null) {
                            continue;
                        }
                        JSONObject answer = new JSONObject(response.body().string());
                        String did = answer.optString("device_id_str", answer.optString("device_id", ""));
                        String iid = answer.optString("install_id_str", answer.optString("install_id", ""));
                        if (!did.isEmpty() && !"0".equals(did)) {
                            boolean changed = !did.equals(deviceId) || !iid.equals(installId);
                            sp.edit().putString("device_id", did).putString("install_id", iid).apply();
                            done(did, iid);
                            if (changed) {
                                com.ss.android.deviceregister.DeviceRegisterManager.onDeviceRegistrationInfoChanged(did, iid);
                            }
                            return true;
                        }
                    }
                } catch (Exception e) {
                    System.err.println("[applog] device register at " + url + " failed: " + e);
                }
            }
        }
        return false;
    }

    private static void done(String did, String iid) {
        deviceId = did;
        installId = iid;
        registered.countDown();
    }
}
