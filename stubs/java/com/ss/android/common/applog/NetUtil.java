// Stand-in for the analytics library's request helper (NetUtil), which no registry serves: the
// common parameters every SDK request carries.
package com.ss.android.common.applog;

import java.util.LinkedHashMap;
import java.util.Map;

public class NetUtil {
    static Map<String, String> commonParams(boolean withDid) {
        Map<String, String> params = new LinkedHashMap<>();
        if (withDid && !TeaAgent.getServerDeviceId().isEmpty()) {
            params.put("device_id", TeaAgent.getServerDeviceId());
            params.put("iid", TeaAgent.getInstallId());
        }
        params.put("device_platform", "android");
        return params;
    }

    public static void putCommonParams(Map<String, String> params, boolean putDid) {
        if (params != null) {
            params.putAll(commonParams(putDid));
        }
    }
}
