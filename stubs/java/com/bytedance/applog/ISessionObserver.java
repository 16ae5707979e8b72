// Stand-in for the AppLog analytics SDK (com.bytedance.applog, not served): registers the device and sends events through the network client its InitConfig names.
package com.bytedance.applog;

import org.json.JSONObject;

public interface ISessionObserver {
    void onSessionStart(long id, String sessionUrl);

    void onSessionTerminate(long duration, String sessionUrl, JSONObject data);

    void onSessionBatchEvent(long duration, String sessionUrl, JSONObject data);
}
