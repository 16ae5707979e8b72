/*
 * Creates Lynx cards through the factory registered on CJPayCallBackCenter and measures how long
 * each card takes to become ready. createLynxCard wraps the caller's optional callback in one that
 * passes on every event unchanged. The one exception is the first onRuntimeReady, which also
 * reports the time elapsed since creation through monitorLoadTime. A card is returned only when it
 * exists and reports successful initialization. Otherwise a failure is reported to
 * CJPayCallBackCenter and null is returned.
 */
package com.android.ttcjpaysdk.base.h5

import android.content.Context
import android.net.Uri
import android.view.View
import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.android.ttcjpaysdk.base.adapter.LynxCard
import com.android.ttcjpaysdk.base.service.ICJExternalLynxCardCallback
import kotlin.jvm.internal.Ref
import org.json.JSONObject

object CJLynxHybridUtils {
    fun createLynxCard(context: Context?, scheme: String, callback: ICJExternalLynxCardCallback? = null): LynxCard? {
        if (context == null) return null

        // 记录开始加载时间
        val startTime = Ref.LongRef().also {
            // The Ref.LongRef box lets the anonymous callback below read and clear the start time.
            it.element = System.currentTimeMillis()
        }

        var lynxView: LynxCard? = null
        try {
            // A missing factory leaves lynxView null, which the check below turns into a null
            // result.
            lynxView = CJPayCallBackCenter.getInstance().getLynxCardFactory()?.create(context, Uri.parse(scheme), object : ICJExternalLynxCardCallback{
                override fun onFallback() {
                    callback?.onFallback()
                }

                override fun onFirstScreen(lynxView: View) {
                    callback?.onFirstScreen(lynxView)
                }

                override fun onLoadSuccess(lynxView: View) {
                    callback?.onLoadSuccess(lynxView)
                }

                override fun onRuntimeReady(lynxView: View) {
                    // 监控加载耗时
                    if (startTime.element > 0) {
                        // Clearing the start time after the first report means later
                        // onRuntimeReady calls are passed on but not measured. For example, a card
                        // created at 1000 and ready at 1350 reports 350 once.
                        monitorLoadTime(scheme, System.currentTimeMillis() - startTime.element)
                        startTime.element = 0L
                    }
                    callback?.onRuntimeReady(lynxView)
                }

                override fun onPageStart(lynxView: View, url: String?) {
                    callback?.onPageStart(lynxView, url)
                }

                override fun onReceivedError(lynxView: View, info: String?) {
                    callback?.onReceivedError(lynxView, info)
                }

                override fun onLoadFailed(lynxView: View, errMsg: String?) {
                    callback?.onLoadFailed(lynxView, errMsg)
                }

                override fun onTemplateLoaded(lynxView: View?, isOffline: Boolean) {
                    callback?.onTemplateLoaded(lynxView, isOffline)
                }
            })
        } catch (e: Exception) {
            // After a thrown exception lynxView stays null, so the init-failure report below is
            // also sent, giving two reports for one failure.
            CJPayCallBackCenter.getInstance().reportException("CJLynxHybridUtils", "createLynxCard", e.message)
        }

        // Comparing with true treats both a null card and a card whose isInitSuccess is false as
        // failure.
        if (lynxView?.isInitSuccess() != true) {
            CJPayCallBackCenter.getInstance().reportException("CJLynxHybridUtils", "createLynxCard", "lynx容器初始化失败")
            return null
        }

        return lynxView
    }

    /**
     * 监控加载耗时
     *
     * @param schema 页面schema
     * @param loadTime 加载耗时，单位ms
     */
    private fun monitorLoadTime(schema: String, loadTime: Long) {
        // An exception while building or sending the event is swallowed, so it does not reach the
        // onRuntimeReady call that is passed on.
        try {
            JSONObject().also {
                it.put("schema", schema)
                it.put("load_time", loadTime)
            }.let {
                CJPayCallBackCenter.getInstance().onMonitor("wallet_rd_lynxcard_load_time", it)
            }
        } catch (e: Exception) {

        }
    }
}
