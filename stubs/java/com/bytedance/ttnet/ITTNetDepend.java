// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.ttnet;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/** What the app tells TTNet about itself; set through TTNetInit.setTTNetDepend. */
public interface ITTNetDepend {
    void onShareCookieConfigUpdated(String config);

    String getProviderString(Context context, String key, String defaultValue);

    int getProviderInt(Context context, String key, int defaultValue);

    Context getContext();

    int getAppId();

    String getHostSuffix();

    String getApiIHostPrefix();

    int checkHttpRequestException(Throwable e, String[] remoteIp);

    String getCdnHostSuffix();

    String[] getConfigServers();

    void onAppConfigUpdated(Context context, JSONObject config);

    ArrayList<String> getCookieFlushPathList();

    String getShareCookieMainDomain();

    boolean isCronetPluginInstalled();

    void saveMapToProvider(Context context, Map<String, ?> map);

    void mobOnEvent(Context context, String eventName, String labelName, JSONObject extra);

    void monitorLogSend(String type, JSONObject log);

    String executeGet(int maxLength, String url);

    void onNetConfigUpdate(JSONObject config, boolean localData);

    boolean isPrivateApiAccessEnabled();

    Map<String, String> getHostReverseMap();

    Map<String, String> getTTNetServiceDomainMap();

    void onColdStartFinish();
}
