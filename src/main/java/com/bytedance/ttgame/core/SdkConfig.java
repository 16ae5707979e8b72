package com.bytedance.ttgame.core;

import org.json.JSONObject;

/**
 * The SDK's settings, filled from the game's config and the values set at run time. Unset numbers
 * are 0, which the readers take as "use the default".
 */
public class SdkConfig {
    public String appId;
    public String gameId;
    public String appName;
    public String packageName;
    public String channel;
    public String channel_data;
    public String channelOp;
    public String loginChannelOp;
    public String payChannel;
    public String payChannelOp;
    public String downloadSource;
    public String screenOrientation;
    public String mainActivityName;
    public String launchActivityName;
    public boolean hasSplash;
    public int splashInterval;
    public int updateVersionCode;

    public boolean mIsDebug;
    public boolean mIsBoe;
    public boolean mIsSandBox;

    public boolean isPrivate;
    public boolean isNeedPrivacyProtection;
    public boolean isNeedVisitor;
    public boolean isBsdkChannel;
    public boolean cleanApp;

    public boolean deviceRegisterOptimization;
    public int deviceRegisterRetryCount;
    public boolean gsdkInitOptimization;
    /** ms; the init fails when it has not finished by then. */
    public long gsdkInitTimeout = 33_000L;
    /** ms; 0 means 8 s. */
    public long gaidGetTimeout;
    public boolean openLaunchTrace;

    public boolean db_data_need_migrated;
    public boolean gsdk_request_cloud_no_db_default;

    /** The whole config object as read, for keys that have no field here. */
    public JSONObject rawConfig;

    public String getChannelOp() {
        return channelOp;
    }
}
