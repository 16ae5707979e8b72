/*
 * Module API that sets up the verification service and registers the Activity that will host its
 * dialog.
 */
package com.bytedance.ttgame.module.account.passport;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.lang.ref.WeakReference;

public interface IBdTuringService extends IModuleApi {
    void initDBTuring();

    /**
     * Takes a WeakReference, so the service never keeps the Activity alive.
     */
    void registerDialogContext(WeakReference<Activity> context);
}
