package com.bytedance.ttgame.core.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells its listener when the app comes to the foreground and goes to the background, by counting
 * the activities started and not yet stopped.
 */
public class LifecycleCallbackAdapter implements Application.ActivityLifecycleCallbacks {

    private int activityCount;
    private LifecycleListener listener;

    /** Seeds the count with the activities already visible when this is registered. */
    public void updateActivityCount(int count) {
        activityCount = count;
    }

    public void setLifecycleLisener(LifecycleListener lifecycleListener) {
        listener = lifecycleListener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activityCount++ == 0 && listener != null) {
            listener.onForground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activityCount > 0 && --activityCount == 0 && listener != null) {
            listener.onBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
