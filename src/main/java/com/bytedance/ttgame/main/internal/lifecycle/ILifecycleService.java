/*
 * Lifecycle module's contract: init sets it up with the app context and SdkConfig, and registered
 * IActivityLifecycleCallback objects then receive the activity events. afterSdkInitialized
 * supplies the second condition for the main-activity-after-init callback. The top and main
 * activity are handed out only as weak references.
 */
package com.bytedance.ttgame.main.internal.lifecycle;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;

import java.lang.ref.WeakReference;

/**
 * 提供SDK生命周期接口服务
 */
@InternalApi
public interface ILifecycleService extends IModuleApi {

    /**
     * The callers always pass false for option.
     */
    void init(Context context, SdkConfig sdkConfig, boolean option);

    void registerActivityLifecycleCallbacks(IActivityLifecycleCallback callback);

    /**
     * Marks the SDK initialized, for onMainActivityCreatedAfterSdkInitialized.
     */
    void afterSdkInitialized();

    /**
     * Weak, so holding the result keeps no activity alive; get() can return null once the activity
     * is gone.
     */
    WeakReference<Activity> getTopActivity();

    WeakReference<Activity> getMainActivity();
}
