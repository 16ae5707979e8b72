// Stand-in for the AppLog analytics SDK (com.bytedance.applog, not served): registers the device and sends events through the network client its InitConfig names.
package com.bytedance.applog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppLog {
    /** The started instances by app id. */
    static final Map<String, IAppLogInstance> INSTANCES = new ConcurrentHashMap<>();

    public static IAppLogInstance newInstance() {
        return new AppLogInstance();
    }

    /** The instance started with this app id, or null. */
    public static IAppLogInstance getInstance(String appId) {
        return appId == null ? null : INSTANCES.get(appId);
    }
}
