// Stand-in for the AppLog analytics SDK (com.bytedance.applog, not served): registers the device and sends events through the network client its InitConfig names.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import com.bytedance.applog.event.IEventHandler;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** One AppLog: its ids, its header and its events. */
public interface IAppLogInstance {
    void init(Context context, InitConfig config, Activity activity);

    InitConfig getInitConfig();

    void setActiveCustomParams(IActiveCustomParamsCallback callback);

    String getDid();

    String getIid();

    String getSsid();

    String getAppId();

    String getUdid();

    String getClientUdid();

    String getOpenUdid();

    void setUserUniqueID(String id);

    String getUserUniqueID();

    void setUserID(long id);

    String getUserID();

    void setExternalAbVersion(String version);

    boolean getEncryptAndCompress();

    void setEncryptAndCompress(boolean encryptAndCompress);

    void setHeaderInfo(HashMap<String, Object> custom);

    String addNetCommonParams(Context context, String url, boolean isApi, Level level);

    void putCommonParams(Context context, Map<String, String> params, boolean isApi, Level level);

    void onEventV3(String event);

    void onEventV3(String event, JSONObject params);

    void onEventV3(String event, JSONObject params, int eventType);

    void flush();

    void setUserAgent(String userAgent);

    void addDataObserver(IDataObserver observer);

    void addSessionHook(ISessionObserver hook);

    void setEventHandler(IEventHandler handler);
}
