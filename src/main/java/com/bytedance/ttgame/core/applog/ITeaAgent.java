package com.bytedance.ttgame.core.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

/**
 * The analytics library as the SDK uses it: device and install ids, session ids, and the common
 * request parameters.
 */
public interface ITeaAgent {
    String getServerDeviceId();

    String getInstallId();

    void getSSIDs(Map<String, String> ssidMap);

    void tryWaitDeviceInit();

    String addCommonParams(String urlString, boolean ignoreSensitive);

    String getPangoLinkChannel(Context context);

    void onNetConfigUpdate(JSONObject data, boolean isRuntime);

    String getUserId();

    void putCommonParams(Map<String, String> params, boolean putDid);

    String fetchAppLogOpenUdid();
}
