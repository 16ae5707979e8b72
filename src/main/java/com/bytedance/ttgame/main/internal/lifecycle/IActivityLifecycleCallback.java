package com.bytedance.ttgame.main.internal.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity callbacks as ILifecycleService passes them on, plus the launch and main activity
 * named in the SDK config.
 */
public interface IActivityLifecycleCallback {

    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onLaunchActivityCreated(Activity activity, Bundle savedInstanceState);

    void onMainActivityCreated(Activity activity, Bundle savedInstanceState);

    /**
     * Once both the main activity is created and the SDK is initialized, whichever comes last.
     */
    void onMainActivityCreatedAfterSdkInitialized();

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);
}
