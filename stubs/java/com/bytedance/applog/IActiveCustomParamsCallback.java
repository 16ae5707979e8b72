// Stand-in for the AppLog analytics SDK (com.bytedance.applog, not served): registers the device and sends events through the network client its InitConfig names.
package com.bytedance.applog;

import java.util.Map;

/** Params added to the device registration. */
public interface IActiveCustomParamsCallback {
    Map<String, String> getParams();
}
