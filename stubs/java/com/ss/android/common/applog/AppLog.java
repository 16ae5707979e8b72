// Stand-in for the analytics library's event log (AppLog), which no registry serves: misc logs and
// V3 events are kept in memory, flush() posts the events not yet sent to the app_log server, and
// the common parameters (device id, install id, app id) are added to the SDK's request URLs.
package com.ss.android.common.applog;

import android.content.Context;
import android.net.Uri;

import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.common.util.d;
import com.ss.android.deviceregister.DeviceRegisterManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AppLog {
    /** Whether the payloads are encrypted, and whether V3 events and the retry of failed sends are on. */
    public interface ILogEncryptConfig {
        boolean getEncryptSwitch();

        boolean getEventV3Switch();

        boolean getRecoverySwitch();
    }

    /** Told the key of each analytics session when it starts. */
    public interface ILogSessionHook {
        void onLogSessionStart(String sessionKey);
    }

    /** How the app was launched (1: by the user). */
    public static int mLaunchFrom;

    /** The misc logs recorded, newest last. */
    public static final List<JSONObject> miscLogs = new CopyOnWriteArrayList<>();
    private static final List<ILogSessionHook> sessionHooks = new CopyOnWriteArrayList<>();
    private static final String sessionKey = UUID.randomUUID().toString();
    private static volatile String userId = "";
    private static volatile JSONObject netConfig = new JSONObject();
    private static volatile String fakePackage;
    private static volatile d logger;
    static volatile TeaConfig config;
    private static int sent;

    static void start(TeaConfig teaConfig) {
        config = teaConfig;
        for (ILogSessionHook hook : sessionHooks) {
            hook.onLogSessionStart(sessionKey);
        }
    }

    public static void addSessionHook(ILogSessionHook hook) {
        sessionHooks.add(hook);
        if (config != null) {
            hook.onLogSessionStart(sessionKey);
        }
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static void setLogger(d log) {
        logger = log;
    }

    static void log(String msg) {
        d log = logger;
        if (log != null) {
            log.c(msg, null);
        }
    }

    /** The package name the events report instead of the real one. */
    public static void setFakePackage(String packageName) {
        fakePackage = packageName;
    }

    public static void recordMiscLog(Context context, String logType, JSONObject data) {
        JSONObject log = new JSONObject();
        try {
            log.put("log_type", logType).put("data", data);
        } catch (Exception ignored) {
        }
        miscLogs.add(log);
    }

    /** Posts the events sent since the last flush to the app_log server; kept for the next flush when that fails. */
    public static synchronized void flush() {
        TeaConfig teaConfig = config;
        List<JSONObject> events = AppLogNewUtils.events;
        if (teaConfig == null || teaConfig.urlConfig == null || sent >= events.size()) {
            return;
        }
        int upTo = events.size();
        for (JSONObject event : events.subList(sent, upTo)) {
            EventVerify.inst().verify(event);
        }
        try {
            JSONObject header = new JSONObject()
                    .put("aid", teaConfig.appContext == null ? 0 : teaConfig.appContext.getAid())
                    .put("package", fakePackage)
                    .put("device_id", TeaAgent.getServerDeviceId())
                    .put("install_id", TeaAgent.getInstallId())
                    .put("session_id", sessionKey);
            JSONObject body = new JSONObject().put("magic_tag", "ss_app_log").put("header", header)
                    .put("event_v3", new JSONArray(events.subList(sent, upTo)));
            for (String url : teaConfig.urlConfig.sendUrls) {
                Request request = new Request.Builder().url(url)
                        .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8"))).build();
                try (Response response = com.bytedance.ttnet.HostOverride.client().newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        AppLogMonitor.record("applog_send", new JSONObject().put("count", upTo - sent).put("success", 1));
                        sent = upTo;
                        return;
                    }
                } catch (Exception e) {
                    log("send to " + url + " failed: " + e);
                }
            }
            AppLogMonitor.record("applog_send", new JSONObject().put("count", upTo - sent).put("success", 0));
        } catch (Exception e) {
            log("flush failed: " + e);
        }
    }

    /** Asks the device-register server again; the listener hears the ids or the failure. */
    public static void tryUpdateDeviceId(DeviceRegisterManager.b listener) {
        DeviceRegisterManager.update(listener);
    }

    /**
     * The url with the common params, the device and install ids among them: the SDK's servers
     * know a device by them. No sensitive device details (hardware ids, location) are added here,
     * so ignoreSensitive leaves nothing out.
     */
    public static String addCommonParams(String url, boolean ignoreSensitive) {
        if (url == null) {
            return null;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : NetUtil.commonParams(true).entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    public static void onNetConfigUpdate(JSONObject data, boolean isRuntime) {
        if (data != null) {
            netConfig = data;
        }
    }

    public static String getUserId() {
        return userId;
    }
}
