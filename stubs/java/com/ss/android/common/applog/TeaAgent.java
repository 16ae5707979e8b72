// Stand-in for the analytics library's device registration (TeaAgent), which no registry serves:
// it registers this device with the SDK's device-register server (the first of the configured
// URLs that answers) and keeps the device id and install id the server issues.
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

    /** Waits (a little) for a registration under way. */
    public static void tryWaitDeviceInit() {
        try {
            registered.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Registers the device: a stored id is used at once; else the header (app id, channel, the
     * device's openudid and model) goes to each URL in turn, up to retryCount rounds, and the
     * first answer's device_id and install_id are kept. Runs on the caller's thread.
     */
    public static boolean register(Context context, String[] urls, JSONObject appHeader, int retryCount) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String openUdid = sp.getString("openudid", null);
        if (openUdid == null) {
            openUdid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("openudid", openUdid).apply();
        }
        if (!sp.getString("device_id", "").isEmpty()) {
            com.ss.android.deviceregister.core.e.newUser = false;
            done(sp.getString("device_id", ""), sp.getString("install_id", ""));
            return true;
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
                            sp.edit().putString("device_id", did).putString("install_id", iid).apply();
                            done(did, iid);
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
