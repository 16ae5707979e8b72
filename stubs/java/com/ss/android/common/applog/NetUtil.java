// Stand-in for the analytics library's request helper (NetUtil), which no registry serves: the
// common parameters every SDK request carries: the app (from the TeaConfig of init), the device,
// and, when asked, the device and install ids.
package com.ss.android.common.applog;

import android.os.Build;

import com.ss.android.common.AppContext;

import java.util.LinkedHashMap;
import java.util.Map;

public class NetUtil {
    static Map<String, String> commonParams(boolean withDid) {
        Map<String, String> params = new LinkedHashMap<>();
        if (withDid && !TeaAgent.getServerDeviceId().isEmpty()) {
            params.put("device_id", TeaAgent.getServerDeviceId());
            params.put("iid", TeaAgent.getInstallId());
        }
        TeaConfig config = AppLog.config;
        AppContext app = config == null ? null : config.appContext;
        if (app != null) {
            params.put("aid", String.valueOf(app.getAid()));
            params.put("app_name", app.getAppName());
            params.put("version_code", String.valueOf(app.getVersionCode()));
            params.put("channel", app.getChannel());
        }
        params.put("device_platform", "android");
        params.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        params.put("device_type", Build.MODEL);
        return params;
    }

    public static void putCommonParams(Map<String, String> params, boolean putDid) {
        if (params != null) {
            params.putAll(commonParams(putDid));
        }
    }
}
