// Stand-in for the AppLog analytics SDK (com.bytedance.applog, not served): registers the device and sends events through the network client its InitConfig names.
package com.bytedance.applog.event;

import org.json.JSONObject;

/** Sees each event of the types in acceptType() (bits of 1 << eventType) and may change its params or drop it. */
public interface IEventHandler {
    EventPolicy onReceive(int eventType, String eventName, JSONObject params, EventBasicData basicData);

    int acceptType();
}
