/*
 * Provides the shared base for payment bridge methods that page scripts call through XBridge. The
 * companion registers the concrete pay method classes with XBridge, and handle sends each call to
 * a subclass's callNative. Before that, handle turns the incoming map into JSON and adds device,
 * app and risk-control fields taken from host dependencies. It looks those up first on the
 * bridge's own XBaseRuntime, then on the global one. Results come back through an
 * ICJPayXBridgeCallback whose success and fail become the bridge callback's onSuccess and
 * onFailure. Each method body first offers the call to PatchProxy and stops early when it gets a
 * non-null result.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.base

import android.content.Context

import com.android.ttcjpaysdk.base.h5.utils.ReportUtils
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayABTestMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayALogMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayAuthAliPayMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayBindCard
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayBioShowStateMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayBioSwitchStateMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayCheckAppInstallMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayChooseMediaMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayCloseCallbackMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayDecryptMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPaySendDeviceInfoMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayEncryptMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayFacePPMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayFaceVerificationMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayGetPhoneInfoMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayGetSettingsMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayGoSettingsMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayOCRMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayOpenSchemaMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPaySignAliPayMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPaySmsVerify
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPaySubscribeEvent
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayTTPayMethod
import com.android.ttcjpaysdk.base.h5.xbridge.bridge.XPayUploadMediaMethod
import com.android.ttcjpaysdk.base.h5.xbridge.utils.PayBridgeParamsUtil
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.ies.xbridge.XBridge
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod.Access
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.base.runtime.depend.IHostContextDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IHostLogDepend
import com.bytedance.ies.xbridge.base.runtime.depend.XBaseRuntime
import com.bytedance.ies.xbridge.bridgeInterfaces.XCoreBridgeMethod
import com.bytedance.sdk.xbridge.cn.protocol.StatefulMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import org.json.JSONObject

/**
 * Subclasses supply only callNative. Context checks, parameter enrichment, result forwarding,
 * logging and the access level all come from here.
 */
abstract class IXPayBaseMethod : XCoreBridgeMethod(), StatefulMethod {

    companion object {
        /**
         * Read by the PatchProxy checks in this class; it starts as null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Registers the concrete classes, not instances, so XBridge creates the objects. Nothing
         * guards against a second call, which would simply call registerMethod again for every
         * class.
         */
        @JvmStatic
        fun registerAllMethods() {
            // A non-null PatchProxy result means the call is handled elsewhere, so none of the
            // registrations below run.
            if (PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    "4c65a1e5619760c6a41e1bc9e49ca187"
                ) != null
            ) {
                return
            }
            XBridge.registerMethod(XPayAuthAliPayMethod::class.java)
            XBridge.registerMethod(XPayBioShowStateMethod::class.java)
            XBridge.registerMethod(XPayBioSwitchStateMethod::class.java)
            XBridge.registerMethod(XPayEncryptMethod::class.java)
            XBridge.registerMethod(XPayDecryptMethod::class.java)
            XBridge.registerMethod(XPayOCRMethod::class.java)
            XBridge.registerMethod(XPayOpenSchemaMethod::class.java)
            XBridge.registerMethod(XPayFacePPMethod::class.java)
            XBridge.registerMethod(XPayFaceVerificationMethod::class.java)
            XBridge.registerMethod(XPayTTPayMethod::class.java)
            XBridge.registerMethod(XPayCheckAppInstallMethod::class.java)
            XBridge.registerMethod(XPaySendDeviceInfoMethod::class.java)
            XBridge.registerMethod(XPayCloseCallbackMethod::class.java)
            XBridge.registerMethod(XPayGoSettingsMethod::class.java)
            XBridge.registerMethod(XPayABTestMethod::class.java)
            XBridge.registerMethod(XPaySignAliPayMethod::class.java)
            XBridge.registerMethod(XPayGetPhoneInfoMethod::class.java)
            XBridge.registerMethod(XPayChooseMediaMethod::class.java)
            XBridge.registerMethod(XPayUploadMediaMethod::class.java)
            XBridge.registerMethod(XPayALogMethod::class.java)
            XBridge.registerMethod(XPayGetSettingsMethod::class.java)
            XBridge.registerMethod(XPaySmsVerify::class.java)
            XBridge.registerMethod(XPayBindCard::class.java)
            XBridge.registerMethod(XPaySubscribeEvent::class.java)
        }

        val xBridgePayMethodList: Map<String, Class<out XBridgeMethod>>?
            get() = null
    }

    /**
     * Entry point for every pay bridge call. It needs a host Context, enriches params, hands off
     * to callNative and logs the call name.
     */
    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(params, callback, type),
                this,
                changeQuickRedirect,
                false,
                "63a18e0bb126ad3d49401c17d6c0a579"
            ) != null
        ) {
            return
        }
        // Without a host Context no subclass code runs. The run block reports failure with code 0
        // and an empty map instead.
        provideContext(Context::class.java)?.let { context: Context ->
            callNative(
                context, getParamsWithBasicInfo(params),
                object : ICJPayXBridgeCallback {

                    // Passes the subclass's result map through unchanged as failure data, with
                    // code 0 and the fixed message "fail".
                    override fun fail(ret: Map<String?, Any?>) {
                        if (PatchProxy.proxy(
                                arrayOf<Any>(ret),
                                this,
                                changeQuickRedirect,
                                false,
                                "42d8d4a78a954e12abd5ea3cb4367e8a"
                            ) != null
                        ) {
                            return
                        }
                        this@IXPayBaseMethod.onFailure(callback, 0, "fail", ret)
                    }

                    // Passes the subclass's map straight to onSuccess with no added fields.
                    override fun success(ret: Map<String?, Any?>) {
                        if (PatchProxy.proxy(
                                arrayOf<Any>(ret),
                                this,
                                changeQuickRedirect,
                                false,
                                "b3233af0011b08a622c5d7c8346ac41c"
                            ) != null
                        ) {
                            return
                        }
                        this@IXPayBaseMethod.onSuccess(callback, ret)
                    }
                })
            // Runs as soon as callNative returns, whether or not the callback has fired yet, and
            // only on the path where a Context was found. The empty strings and null fill the
            // report's other fields.
            ReportUtils.uploadLog(
                this@IXPayBaseMethod.name, "",
                ReportUtils.BridgeType.Lynx,
                null, "", ""
            )

        } ?: kotlin.run {
            onFailure(callback, 0, "Context not provided in host", mutableMapOf())
        }
    }

    /**
     * Every subclass gets PRIVATE access unless it overrides this.
     */
    override fun getAccess(): Access {
        return Access.PRIVATE
    }

    /**
     * Returns the context dependency from the bridge's own runtime first, then from
     * XBaseRuntime.INSTANCE, and null if neither has one.
     */
    private fun getContextDependInstance(): IHostContextDepend? {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            "e3851b07bba2f09287dda261cd8f9a4a"
        )
        if (result != null) {
            return result.result as IHostContextDepend?
        }
        var contextDepend: IHostContextDepend? = null
        val xbaseRuntime = provideContext(
            XBaseRuntime::class.java
        )
        // A bridge runtime whose hostContextDepend is null does not end the search. Control falls
        // through to the global instance below.
        if (xbaseRuntime != null) {
            contextDepend = xbaseRuntime.hostContextDepend
            if (contextDepend != null) {
                return contextDepend
            }
        }
        // Fall back to the global runtime when the bridge has none of its own
        val instance = XBaseRuntime.INSTANCE
        contextDepend = if (instance != null) {
            instance.hostContextDepend
        } else {
            null
        }
        return contextDepend
    }

    /**
     * Uses the same two-step lookup as getContextDependInstance, but for the log dependency. It
     * returns null when neither runtime provides one.
     */
    private fun getLogDependInstance(): IHostLogDepend? {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            "70872823e6540501c241d2ae0e994a95"
        )
        if (result != null) {
            return result.result as IHostLogDepend?
        }
        var logDepend: IHostLogDepend? = null
        val xBaseRuntime: XBaseRuntime? = provideContext(
            XBaseRuntime::class.java
        )
        if (xBaseRuntime != null) {
            logDepend = xBaseRuntime.hostLogDepend
            if (logDepend != null) {
                return logDepend
            }
        }
        val instance = XBaseRuntime.INSTANCE
        logDepend = if (instance != null) {
            instance.hostLogDepend
        } else {
            null
        }
        return logDepend
    }

    /**
     * Example: params {"a":1} with a context dependency and an iid in the common params give
     * {"a":1,"did":…,"aid":…,"riskInfoParams":{"channel":…,"iid":…}}. With no context dependency,
     * only the converted params come back.
     */
    fun getParamsWithBasicInfo(params: XReadableMap): JSONObject {
        val result = PatchProxy.proxy(
            arrayOf<Any>(params),
            this,
            changeQuickRedirect,
            false,
            "f7d5f305d38c9f66e892b9f6f5371d81"
        )
        if (result != null) {
            return result.result as JSONObject
        }
        // Conversion happens first, so the fields put below overwrite any caller key with the same
        // name, such as a did sent by the page.
        val paramsJson = PayBridgeParamsUtil.convertReadableMapToJson(params)
        val contextDependInstance = getContextDependInstance()
        // Adds device/app ids and risk-control info from the host
        contextDependInstance?.let { contextDepend ->
            paramsJson.put(
                "did",
                contextDepend.getDeviceId()
            )
            paramsJson.put("aid", contextDepend.getAppId())
            val riskInfoParams = JSONObject()
            riskInfoParams.put("channel", contextDepend.getChannel())
            val logDependInstance = getLogDependInstance()
            logDependInstance?.let { logDepend ->
                val commonParams = HashMap<String?, Any?>()
                // The host fills this map. Only its iid entry is copied, and every other common
                // param is dropped.
                logDepend.putCommonParams(commonParams, true)
                if (commonParams.containsKey("iid")) {
                    riskInfoParams.put("iid", commonParams["iid"])
                }
            }
            // riskInfoParams is attached whenever the context dependency exists, and holds at
            // least channel. It has no iid when there is no log dependency or the map lacks that
            // key.
            paramsJson.put("riskInfoParams", riskInfoParams)
        }
        return paramsJson
    }

    /**
     * Called once per handle call, with a non-null Context and the enriched JSON. The page gets a
     * reply only when the implementation calls success or fail on the callback.
     */
    abstract fun callNative(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback)
}
