// Stand-in for the AppLog analytics SDK (com.bytedance.applog, not served): registers the device and sends events through the network client its InitConfig names.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.bytedance.applog.event.EventBasicData;
import com.bytedance.applog.event.EventPolicy;
import com.bytedance.applog.event.IEventHandler;
import com.bytedance.applog.network.INetworkClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Events wait in memory until flush() sends them to the first send URI; init() registers the
 * device (by an openudid kept for the app id) at the register URI and tells the observers its ids.
 */
final class AppLogInstance implements IAppLogInstance {
    private final List<IDataObserver> observers = new CopyOnWriteArrayList<>();
    private final List<ISessionObserver> sessionHooks = new CopyOnWriteArrayList<>();
    private final Map<String, Object> header = new ConcurrentHashMap<>();
    private final List<JSONObject> pending = new ArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "applog");
        thread.setDaemon(true);
        return thread;
    });
    private final String sessionId = UUID.randomUUID().toString();
    private final long sessionStart = System.currentTimeMillis();
    private volatile InitConfig config;
    private volatile IActiveCustomParamsCallback activeParams;
    private volatile IEventHandler eventHandler;
    private volatile String did = "";
    private volatile String iid = "";
    private volatile String ssid = "";
    private volatile String userUniqueId;
    private volatile String userId;
    private volatile String userAgent;
    private volatile boolean encryptAndCompress;
    private String packageName = "";
    private String openUdid = "";

    @Override
    public void init(Context context, InitConfig config, Activity activity) {
        this.config = config;
        packageName = context.getPackageName();
        SharedPreferences sp = context.getSharedPreferences("applog_" + config.getAid(), Context.MODE_PRIVATE);
        openUdid = sp.getString("openudid", null);
        if (openUdid == null) {
            openUdid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("openudid", openUdid).apply();
        }
        AppLog.INSTANCES.put(config.getAid(), this);
        for (ISessionObserver hook : sessionHooks) {
            hook.onSessionStart(sessionStart, sessionId);
        }
        if (config.isAutoStart()) {
            worker.execute(this::register);
        }
    }

    private void register() {
        InitConfig c = config;
        String uri = c.getUriConfig() == null ? null : c.getUriConfig().getRegisterUri();
        if (uri == null || c.getNetworkClient() == null) {
            return;
        }
        try {
            JSONObject body = new JSONObject().put("header", header());
            JSONObject answer = new JSONObject(post(c.getNetworkClient(), uri, body));
            String oldDid = did;
            String oldIid = iid;
            String oldSsid = ssid;
            did = answer.optString("device_id", "");
            iid = answer.optString("install_id", "");
            ssid = answer.optString("ssid", "");
            for (IDataObserver observer : observers) {
                observer.onRemoteIdGet(!oldDid.equals(did), oldDid, did, oldIid, iid, oldSsid, ssid);
                if (!did.isEmpty()) {
                    observer.onIdLoaded(did, iid, ssid);
                }
            }
        } catch (Exception e) {
            android.util.Log.w("AppLog", "device register failed", e);
        }
    }

    private JSONObject header() throws Exception {
        JSONObject json = new JSONObject();
        InitConfig c = config;
        json.put("aid", c == null ? "" : c.getAid());
        json.put("channel", c == null ? "" : c.getChannel());
        json.put("package", packageName);
        json.put("openudid", openUdid);
        json.put("device_id", did);
        json.put("user_unique_id", userUniqueId == null ? "" : userUniqueId);
        json.put("user_agent", userAgent == null ? "" : userAgent);
        JSONObject custom = new JSONObject(header);
        IActiveCustomParamsCallback params = activeParams;
        if (params != null && params.getParams() != null) {
            for (Map.Entry<String, String> entry : params.getParams().entrySet()) {
                custom.put(entry.getKey(), entry.getValue());
            }
        }
        json.put("custom", custom);
        return json;
    }

    private static String post(INetworkClient client, String uri, JSONObject body) throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        return client.post(uri, body.toString().getBytes(StandardCharsets.UTF_8), headers);
    }

    @Override
    public void onEventV3(String event) {
        onEventV3(event, null, 0);
    }

    @Override
    public void onEventV3(String event, JSONObject params) {
        onEventV3(event, params, 0);
    }

    @Override
    public void onEventV3(String event, JSONObject params, int eventType) {
        try {
            JSONObject copy = params == null ? new JSONObject() : new JSONObject(params.toString());
            long now = System.currentTimeMillis();
            IEventHandler handler = eventHandler;
            if (handler != null && (handler.acceptType() & (1 << eventType)) != 0
                    && handler.onReceive(eventType, event, copy, new EventBasicData(now, sessionId)) == EventPolicy.DENY) {
                return;
            }
            JSONObject item = new JSONObject().put("event", event).put("params", copy.toString())
                    .put("local_time_ms", now).put("session_id", sessionId);
            synchronized (pending) {
                pending.add(item);
            }
        } catch (Exception e) {
            android.util.Log.w("AppLog", "event " + event + " dropped", e);
        }
    }

    @Override
    public void flush() {
        worker.execute(this::send);
    }

    private void send() {
        InitConfig c = config;
        String[] uris = c == null || c.getUriConfig() == null ? null : c.getUriConfig().getSendUris();
        if (uris == null || uris.length == 0 || c.getNetworkClient() == null) {
            return;
        }
        List<JSONObject> batch;
        synchronized (pending) {
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        if (batch.isEmpty()) {
            return;
        }
        try {
            JSONObject body = new JSONObject().put("header", header()).put("event_v3", new JSONArray(batch));
            post(c.getNetworkClient(), uris[0], body);
            for (ISessionObserver hook : sessionHooks) {
                hook.onSessionBatchEvent(System.currentTimeMillis() - sessionStart, sessionId, body);
            }
        } catch (Exception e) {
            synchronized (pending) {
                pending.addAll(0, batch);
            }
        }
    }

    @Override
    public String addNetCommonParams(Context context, String url, boolean isApi, Level level) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : commonParams().entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    @Override
    public void putCommonParams(Context context, Map<String, String> params, boolean isApi, Level level) {
        params.putAll(commonParams());
    }

    private Map<String, String> commonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("device_id", did);
        params.put("iid", iid);
        params.put("aid", config == null ? "" : config.getAid());
        params.put("channel", config == null ? "" : config.getChannel());
        return params;
    }

    @Override
    public InitConfig getInitConfig() {
        return config;
    }

    @Override
    public void setActiveCustomParams(IActiveCustomParamsCallback callback) {
        activeParams = callback;
    }

    @Override
    public String getDid() {
        return did;
    }

    @Override
    public String getIid() {
        return iid;
    }

    @Override
    public String getSsid() {
        return ssid;
    }

    @Override
    public String getAppId() {
        return config == null ? null : config.getAid();
    }

    /**
     * getUdid, getClientUdid and getOpenUdid always return "" in this stub, even though init keeps
     * an openudid for the app id and sends it in every request header; the real AppLog returns the
     * device's identifiers here.
     */
    @Override
    public String getUdid() {
        return "";
    }

    @Override
    public String getClientUdid() {
        return "";
    }

    @Override
    public String getOpenUdid() {
        return "";
    }

    @Override
    public void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    @Override
    public String getUserUniqueID() {
        return userUniqueId;
    }

    @Override
    public void setUserID(long id) {
        userId = String.valueOf(id);
    }

    @Override
    public String getUserID() {
        return userId;
    }

    @Override
    public void setExternalAbVersion(String version) {
        header.put("ab_sdk_version", version);
    }

    @Override
    public boolean getEncryptAndCompress() {
        return encryptAndCompress;
    }

    /**
     * The flag is only stored and read back: post always sends plain UTF-8 JSON in this stub,
     * whereas the real AppLog encrypts and compresses its uploads when this is on.
     */
    @Override
    public void setEncryptAndCompress(boolean encryptAndCompress) {
        this.encryptAndCompress = encryptAndCompress;
    }

    @Override
    public void setHeaderInfo(HashMap<String, Object> custom) {
        for (Map.Entry<String, Object> entry : custom.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                header.put(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public void addDataObserver(IDataObserver observer) {
        observers.add(observer);
    }

    @Override
    public void addSessionHook(ISessionObserver hook) {
        sessionHooks.add(hook);
    }

    @Override
    public void setEventHandler(IEventHandler handler) {
        eventHandler = handler;
    }
}
