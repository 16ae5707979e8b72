// Stand-in for part of the crash SDK (com.bytedance.crash, not served): the SDK-wide state (application, context, config, common params).
package com.bytedance.crash;

import android.app.Application;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NpthBus {

    public static class ConfigManager {
        private IEncrypt encrypt;

        public boolean isReportErrorEnable() {
            return true;
        }

        public void setEncryptImpl(IEncrypt encrypt) {
            this.encrypt = encrypt;
        }
    }

    public static class CommonParams {
        private final Map<String, Object> params = new ConcurrentHashMap<>();

        public Map<String, Object> getParams() {
            return params;
        }
    }

    private static Application sApplication;
    private static Context sContext;
    private static final ConfigManager CONFIG = new ConfigManager();
    private static final CommonParams COMMON = new CommonParams();

    public static void initGlobal(Application application, Context context) {
        sApplication = application;
        sContext = context;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Context getContext() {
        return sContext;
    }

    public static ConfigManager getConfigManager() {
        return CONFIG;
    }

    public static CommonParams getCommonParams() {
        return COMMON;
    }

    public static boolean isAnrMonitorEnabled() {
        return false;
    }

    public static long getAfterInitDelay() {
        return 0;
    }

    public static Object getLogcatConfig() {
        return null;
    }
}
