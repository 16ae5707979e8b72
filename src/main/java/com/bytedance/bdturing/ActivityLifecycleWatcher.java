/*
 * Watches the lifecycle callbacks of the whole application, but counts resume and stop events for
 * one given Activity only, and calls SettingsReporter.report() whenever that count drops to zero.
 * The caller must call register() to start receiving events and unregister() to stop; both do
 * nothing if the Activity is null.
 */
package com.bytedance.bdturing;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 监听Activity生命周期
 */
public class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;

    /**
     * Starts at 1, so a watcher registered while its Activity is already resumed reports on the
     * first stop, going from 1 to 0. After that, each resume and stop pair goes from 0 to 1 and
     * back to 0, reporting again.
     */
    private int resumedCount = 1;

    ActivityLifecycleWatcher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == this.activity) {
            resumedCount++;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A non-null result from PatchProxy.proxy skips the method body; the same guard opens the
        // other methods here.
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "a9905c50ee364fb4a7d4a5fe36b81de6") != null) {
            return;
        }
        if (activity == this.activity) {
            resumedCount--;
            if (resumedCount == 0) {
                SettingsReporter.report();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public void register() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "707dea3d727b12e304b9020af24ffffb") != null) {
            return;
        }
        if (activity != null) {
            activity.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    public void unregister() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f76ea63b8bdd4725cce6440b7989c25f") != null) {
            return;
        }
        if (activity != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }
}
