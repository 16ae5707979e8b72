/*
 * Follows the app's activities by registering itself with the Application and passing every
 * lifecycle event to the registered callbacks in registration order. It keeps weak references to
 * the last created or resumed activity and to the activity whose class name equals the config's
 * main activity name. Launch and main activity creation get extra calls after the generic one.
 * afterSdkInitialized and the main activity's creation both run reportMainAfterInit, so whichever
 * of the two comes second fires onMainActivityCreatedAfterSdkInitialized, once per main activity
 * instance.
 */
package com.bytedance.ttgame.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities for the SDK: the top (last resumed) activity, the game's main
 * activity (SdkConfig.mainActivityName), and passes each event on to the registered callbacks,
 * with the launch and main activity's creation called out, and onMainActivityCreatedAfterSdkInitialized
 * once both the main activity exists and the SDK init has run.
 */
public class LifecycleService implements ILifecycleService, Application.ActivityLifecycleCallbacks {

    /**
     * Copy-on-write, so adding a callback while an event is being dispatched does not disturb the
     * loop; the new callback gets only events dispatched after it is added.
     */
    private final List<IActivityLifecycleCallback> callbacks = new CopyOnWriteArrayList<>();
    private SdkConfig sdkConfig;
    /**
     * Stops this from being registered with the Application twice when init runs more than once;
     * later init calls only replace sdkConfig.
     */
    private boolean registered;
    private boolean sdkInitialized;
    /**
     * Set once the after-init call has gone out for the current main activity, and cleared when
     * that activity is destroyed, so a recreated main activity reports again.
     */
    private boolean afterInitReported;
    private WeakReference<Activity> topActivity;
    private WeakReference<Activity> mainActivity;

    @Override
    public void init(Context context, SdkConfig config, boolean option) {
        sdkConfig = config;
        if (!registered) {
            registered = true;
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void registerActivityLifecycleCallbacks(IActivityLifecycleCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    @Override
    public void afterSdkInitialized() {
        sdkInitialized = true;
        reportMainAfterInit();
    }

    @Override
    public WeakReference<Activity> getTopActivity() {
        return topActivity;
    }

    @Override
    public WeakReference<Activity> getMainActivity() {
        return mainActivity;
    }

    /**
     * A null name never matches; the comparison is against the activity's fully qualified class
     * name.
     */
    private boolean named(Activity activity, String name) {
        return name != null && name.equals(activity.getClass().getName());
    }

    private void reportMainAfterInit() {
        // All four conditions must hold. For example, if the main activity is created before init,
        // onActivityCreated finds sdkInitialized false and skips; afterSdkInitialized then passes
        // every check and fires the call.
        if (sdkInitialized && mainActivity != null && mainActivity.get() != null && !afterInitReported) {
            afterInitReported = true;
            for (IActivityLifecycleCallback callback : callbacks) {
                callback.onMainActivityCreatedAfterSdkInitialized();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        topActivity = new WeakReference<>(activity);
        for (IActivityLifecycleCallback callback : callbacks) {
            callback.onActivityCreated(activity, savedInstanceState);
        }
        // One activity class can be both the launch and the main activity, and then both blocks
        // run, launch first.
        if (sdkConfig != null && named(activity, sdkConfig.launchActivityName)) {
            for (IActivityLifecycleCallback callback : callbacks) {
                callback.onLaunchActivityCreated(activity, savedInstanceState);
            }
        }
        if (sdkConfig != null && named(activity, sdkConfig.mainActivityName)) {
            // Set before onMainActivityCreated runs, so callbacks that ask getMainActivity already
            // get this activity.
            mainActivity = new WeakReference<>(activity);
            for (IActivityLifecycleCallback callback : callbacks) {
                callback.onMainActivityCreated(activity, savedInstanceState);
            }
            reportMainAfterInit();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (IActivityLifecycleCallback callback : callbacks) {
            callback.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
        for (IActivityLifecycleCallback callback : callbacks) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (IActivityLifecycleCallback callback : callbacks) {
            callback.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (IActivityLifecycleCallback callback : callbacks) {
            callback.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (IActivityLifecycleCallback callback : callbacks) {
            callback.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (IActivityLifecycleCallback callback : callbacks) {
            callback.onActivityDestroyed(activity);
        }
        // Compared by identity. If an older instance is destroyed after a newer main activity was
        // created, the newer one and its report flag are left alone.
        if (mainActivity != null && mainActivity.get() == activity) {
            mainActivity = null;
            afterInitReported = false;
        }
    }
}
