package com.bytedance.ttgame.tob.framework.service.annotation;

import android.content.Context;

/**
 * A service that ServiceManager.dispatchLifecycle tells of the host's stages ("prepare", "init",
 * "application_create", "prepare_ready").
 */
public interface ILifecycleService extends IService {
    void onLifecycle(Context context, String lifecycle);
}
