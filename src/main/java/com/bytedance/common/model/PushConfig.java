/*
 * Mutable holder of push settings with public fields and no accessors or validation, so each value
 * is whatever the caller assigns. Unset fields keep Java defaults: null references, zero ints and
 * false booleans.
 */
package com.bytedance.common.model;

import android.app.Application;

import com.bytedance.common.push.interfaze.PushHandler;
import com.bytedance.common.push.interfaze.PushReceiver;
import com.bytedance.common.push.interfaze.PushSettings;
import com.bytedance.push.interfaze.ExtraParamsProvider;
import com.bytedance.push.interfaze.PushListener;

public class PushConfig {

    public static final String PUSH_TAG = "push";

    public Application application;
    public String deviceId;
    public String accessToken;
    public int appId;
    public String appKey;
    public String processName;
    public int channelId;
    public boolean debug;
    public boolean enableLog;
    /**
     * The explicit false matches the default every other boolean here already gets.
     */
    public boolean enableSsl = false;
    public boolean enablePush;
    public PushHandler messageHandler;
    public boolean enableMessage;


    public int appType;
    public ExtraParamsProvider pushCallback;
    public PushListener pushConfig;
    public PushSettings notifier;
    public PushReceiver pushReceiver;
}
