/*
 * Declares what a plugin's channel must implement, reachable as an IService. The asynchronous
 * stages report their outcome through the callbacks passed in rather than through return values.
 */
package com.bytedance.ttgame.tob.common.plugin.api

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.bytedance.ttgame.tob.common.host.base.api.core.IPluginContext
import com.bytedance.ttgame.tob.common.host.base.api.core.InitInterceptor
import com.bytedance.ttgame.tob.framework.service.annotation.IService

/**
 * The channel that a plugin brings: the host hands it the prepare, pre-init and init stages.
 */
interface IChannel : IService {
    fun onPrepareSuccess(context: Context)

    fun getChannelVersion(): Pair<String, Int>?

    fun getNetUtils(): IPluginContext.NetUtils?

    fun registerInitInterceptor(interceptor: InitInterceptor)

    fun registerInitInterceptorWithPriority(interceptor: InitInterceptor, priority: Int)

    fun preInit(activity: Activity, callback: (Boolean, String?) -> Unit)

    /**
     * init takes separate success and error callbacks; the error side carries an integer code and
     * a message.
     */
    fun init(activity: Activity, onSuccess: () -> Unit, onError: (Int, String) -> Unit)
}
