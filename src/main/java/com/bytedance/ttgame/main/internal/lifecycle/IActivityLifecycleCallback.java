package com.bytedance.ttgame.main.internal.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity callbacks as ILifecycleService passes them on, plus the launch and main activity
 * named in the SDK config. Each does nothing unless overridden.
 */
public interface IActivityLifecycleCallback {

    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    default void onLaunchActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    default void onMainActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * Once both the main activity is created and the SDK is initialized, whichever comes last.
     */
    default void onMainActivityCreatedAfterSdkInitialized() {
    }

    default void onActivityStarted(Activity activity) {
    }

    default void onActivityResumed(Activity activity) {
    }

    default void onActivityPaused(Activity activity) {
    }

    default void onActivityStopped(Activity activity) {
    }

    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    default void onActivityDestroyed(Activity activity) {
    }
}
