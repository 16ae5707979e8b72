/*
 * Rebuilds each outgoing request with its URL passed through the plugin network helper and with
 * the builder's common-parameter flag turned off, then hands the rebuilt request to the rest of
 * the chain.
 */
package com.bytedance.ttgame.tob.common.host.delegate.impl.ttnet

import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.client.Request
import com.bytedance.retrofit2.intercept.Interceptor
import com.bytedance.ttgame.tob.common.host.base.api.core.IPluginContext
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager

class NoCommonParamInterceptor : Interceptor {
    companion object {
        private const val logTag = "GSDKNonAddCommonInterceptor"
    }
    override fun intercept(chain: Interceptor.Chain): SsResponse<*> {
        val request = chain.request()
        val builder: Request.Builder = request.newBuilder()

        var newUrl: String? = null
        val netUtils = ServiceManager.getService(IPluginContext::class.java).netUtils
        if (netUtils != null) {
            // An empty map is passed as the header argument and is not read afterwards.
            val headers: Map<String, String> = HashMap()
            newUrl = netUtils.getUrlAfterHandle(request.url, true, headers)
            // 获取失败则使用原来的url
            if (newUrl == null) {
                newUrl = request.url
            }
        } else {
            newUrl = request.url
        }
        builder.url(newUrl!!)
        // 不增加 TTNet 公参
        try {
            // Sets the builder's private addCommonParam field through reflection. If the field is
            // missing or cannot be accessed, a warning is logged and the request still proceeds
            // with the builder's default.
            val field = builder.javaClass.getDeclaredField("addCommonParam")
            field.isAccessible = true
            field[builder] = false
        } catch (e: Throwable) {
            ALogger.w(logTag, "set addCommonParam error!", e)
        }
        return chain.proceed(
            builder.build()
        )
    }
}
