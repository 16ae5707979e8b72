/*
 * Service provider returning the shared ChannelHolder channel as IPluginContext.
 * CommonApiServiceProvider returns that same object, so both services resolve to one BaseChannel
 * instance.
 */
package com.bytedance.ttgame.tob.common.host.main

import com.bytedance.ttgame.tob.common.host.base.api.core.IPluginContext
import com.bytedance.ttgame.tob.framework.service.annotation.IService
import com.bytedance.ttgame.tob.framework.service.annotation.ServiceProvider

class PluginContextServiceProvider : ServiceProvider<IService> {
    override fun get(): IService {
        return getPluginContext()
    }


    fun getPluginContext(): IPluginContext {
        return ChannelHolder.channel
    }
}
