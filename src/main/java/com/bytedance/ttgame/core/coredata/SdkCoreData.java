package com.bytedance.ttgame.core.coredata;

import android.app.ActivityManager;
import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.ss.android.common.applog.AppLog;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's core data once the config is read: the app context, the SDK and channel config, and
 * the analytics session.
 */
public class SdkCoreData implements AppLog.ILogSessionHook {
    private static final SdkCoreData INSTANCE = new SdkCoreData();

    public static Context appContext;

    private SdkConfig config;
    private Map<String, Object> channelConfig = Collections.emptyMap();
    private volatile String sessionValue = UUID.randomUUID().toString();

    public static SdkCoreData getInstance() {
        return INSTANCE;
    }

    public void init(Context context, SdkConfig sdkConfig, Map<String, Object> channel) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        config = sdkConfig;
        if (channel != null) {
            channelConfig = channel;
        }
    }

    public Context getAppContext() {
        return appContext;
    }

    public SdkConfig getConfig() {
        return config;
    }

    public void setConfig(SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public Map<String, Object> getChannelConfig() {
        return channelConfig;
    }

    /** The analytics session of this run. */
    public String getSessionValue() {
        return sessionValue;
    }

    /** The analytics library's session becomes the SDK's. */
    @Override
    public void onLogSessionStart(String sessionKey) {
        sessionValue = sessionKey;
    }

    /** "boe" (test), "sandbox" or "online". */
    public String getEnv() {
        if (config != null && config.mIsBoe) {
            return "boe";
        }
        return config != null && config.mIsSandBox ? "sandbox" : "online";
    }

    /** The device's memory class in MB (0 when unknown). */
    public int getMemoryLevel() {
        ActivityManager am = appContext == null ? null : (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        return am == null ? 0 : am.getMemoryClass();
    }

    public boolean isDebug() {
        return config != null && config.mIsDebug;
    }

    /** The Cronet kernel is never used here; requests go through the plain HTTP client. */
    public boolean isEnableCronet() {
        return false;
    }
}
