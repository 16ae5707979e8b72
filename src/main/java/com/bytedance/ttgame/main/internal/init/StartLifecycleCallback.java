/*
 * Hooks into the activity lifecycle for two jobs. It sends one "app_launch" log whose time is the
 * uptime elapsed since BaseModuleIniter's attach-base time, and it tracks how many activities are
 * started but not stopped. The uploaded flag makes the first onActivityResumed send the log and
 * the next resume unregister the callback. Unregistering also stops the started count from
 * changing. isFront doesn't depend on either and asks ActivityManager whether any running process
 * is in the foreground.
 */
package com.bytedance.ttgame.main.internal.init;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Reports the launch time once, on the first resumed activity. It also keeps a rough count of
 * started activities.
 */
public class StartLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Turns true on the first resume; from then on, a resume only unregisters this callback.
     */
    private final AtomicBoolean uploaded = new AtomicBoolean(false);

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    int activityResumeCount = 0;

    /**
     * After the callback is unregistered, this keeps the value from the last start or stop
     * received before that.
     */
    public int getResumePageCount() {
        return activityResumeCount;
    }

    public boolean isFront() {
        boolean result = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "42c0db59834d3b4bce7295f947a3371e");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        // Any failure leaves result false. That covers a missing service or context, and any
        // exception, such as iterating a null process list.
        try {
    
            IMainInternalService mainInternalService =
                    ModuleManager.INSTANCE.getService(IMainInternalService.class);
            if (mainInternalService != null) {
                Context context = mainInternalService.getAppContext();
                if (context != null) {
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
                    // Returns true as soon as any listed entry reports the foreground importance
                    // level.
                    for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
                        // 100 is IMPORTANCE_FOREGROUND
                        if (appProcess != null && appProcess.importance == 100) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
    
        }
        return result;
    }

    @Override public void onActivityResumed(Activity activity) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false,
                        "3db7077c58c00072773d8f500eb043c2");
        if (proxy != null) {
            return;
        }
        // Every resume after the first lands here. The callback stays registered through the first
        // resume, so it is removed on the second.
        if (uploaded.get()) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            return;
        }

        // compareAndSet lets only one caller send the log, even if two threads reach this at once.
        if (uploaded.compareAndSet(false, true)) {
            try {
                final long attachBaseTime = BaseModuleIniter.INSTANCE.getAttachBaseTime();
                // Example: an attach-base time of 1000 and an uptimeMillis of 3400 give a time of
                // 2400.
                final long stageTime = SystemClock.uptimeMillis() - attachBaseTime;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("time", stageTime);
                IGameSdkConfigService sdkConfigService =
                        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
                if (sdkConfigService != null) {
                    // login_id is added only when the config service is found; the log is still
                    // sent without it.
                    jsonObject.put("login_id", sdkConfigService.getLoginId());
                }
                // If getService returns null here, the call throws and the catch logs it. uploaded
                // stays true, so the launch log is not retried.
                ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("app_launch", jsonObject);
                Timber.tag("gsdk_init").d("app launch time %d", stageTime);
            } catch (Throwable t) {
                Timber.tag("gsdk_init")
                        .e(t, "StartLifecycleCallback failed");
            }

        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Balances onActivityStarted. The count can drop below zero if an activity that started
        // before registration stops.
        activityResumeCount--;
    }

    @Override public void onActivityStarted(Activity activity) {
        // Counts up on start and down on stop, so the value is started minus stopped. The
        // platform calls these callbacks on the main thread, so the plain int is not synchronized.
        activityResumeCount++;
    }

    @Override public void onActivityPaused(Activity activity) {

    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override public void onActivityDestroyed(Activity activity) {

    }
}
