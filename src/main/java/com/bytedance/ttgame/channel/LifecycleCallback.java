package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback;

/**
 * The channel's view of the activities: the game's launch activity being created is its launch,
 * reported once per activity instance.
 */
public class LifecycleCallback implements IActivityLifecycleCallback {

    private final SdkConfig sdkConfig;

    public LifecycleCallback(SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    @Override
    public void onLaunchActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (savedInstanceState == null && sdkConfig != null) {
            EventUtil.onLaunchEvent(activity);
        }
    }
}
