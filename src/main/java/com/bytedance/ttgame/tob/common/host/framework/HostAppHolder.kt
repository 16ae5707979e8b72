/*
 * Holds the process Application and runs host startup when init receives any Context.
 */
package com.bytedance.ttgame.tob.common.host.framework

import android.app.Application
import android.content.Context
import com.bytedance.ttgame.tob.common.host.framework.cache.CachedDataUtils
import com.bytedance.ttgame.tob.common.host.framework.lifecycle.ActivityLifecycleManager
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR

object HostAppHolder {

    /**
     * Reading this before init throws UninitializedPropertyAccessException; init stores the
     * application context, not the caller's context.
     */
    lateinit var app: Application

    fun init(context: Context) {
        app = context.applicationContext as Application
        ActivityLifecycleManager.getInstance()
        DynamicR.init(context)
        CachedDataUtils.initLuffy(context)
    }

}
