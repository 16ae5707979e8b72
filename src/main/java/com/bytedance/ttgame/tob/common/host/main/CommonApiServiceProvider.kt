/*
 * Service provider whose get() returns the shared ChannelHolder channel typed as GBCommonApi, so
 * every lookup receives that same instance.
 */
package com.bytedance.ttgame.tob.common.host.main

import com.bytedance.ttgame.tob.common.host.api.GBCommonApi
import com.bytedance.ttgame.tob.framework.service.annotation.IService
import com.bytedance.ttgame.tob.framework.service.annotation.ServiceProvider

class CommonApiServiceProvider : ServiceProvider<IService> {
    override fun get(): IService {
        return getCommonApi()
    }

    fun getCommonApi(): GBCommonApi {
        return ChannelHolder.channel
    }
}
