/*
 * Handles the cert.openByteCert bridge call. The method a first makes sure the plugin flow held by
 * BytedCertSdkManager has been started and then stopped; openCert then builds a string map from
 * the call parameters and hands it, with the owner activity, to CertManager. Each stage of the
 * chain is skipped when the flow already reports that state, and with no flow at all openCert runs
 * directly. CertManager answers through a ModelCallback, and toResult copies the AuthResult fields
 * into the bridge result model before the completion block is told. Every failure path reports
 * code 0 with a message.
 */
package com.ss.android.cert.manager.jsb

import android.text.TextUtils
import android.util.Log
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import com.bytedance.sdk.xbridge.cn.registry.core.IBDXBridgeContext
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock
import com.bytedance.sdk.xbridge.cn.registry.core.utils.XBridgeResultModelArguments
import com.bytedance.sdk.xbridge.cn.utils.ConvertUtils
import com.ss.android.cert.manager.BytedCertSdkManager
import com.ss.android.cert.manager.CertManager
import com.ss.android.cert.manager.callback.ModelCallback
import com.ss.android.cert.manager.jsb.idl.CertOpenByteCertIdl
import com.ss.android.cert.manager.jsb.idl.CertOpenByteCertIdl.CertOpenByteCertParams
import com.ss.android.cert.manager.jsb.idl.CertOpenByteCertIdl.CertOpenByteCertResult
import com.ss.android.cert.manager.model.AuthResult
import com.ss.android.cert.manager.CertFlow
import org.json.JSONObject

@XBridgeMethod(
    name = "cert.openByteCert"
)
/**
 * Concrete bridge method: the name in the annotation matches the name the IDL base class returns,
 * and the parameter and result types come from that base.
 */
class CertOpenByteCertMethod : CertOpenByteCertIdl() {

    /**
     * Entry point the bridge calls; it only decides when openCert may run, chaining start and stop
     * on the flow first.
     */
    override fun a(bridgeContext: IBDXBridgeContext, params: CertOpenByteCertParams, callback: CompletionBlock<CertOpenByteCertResult>) {
        val pluginParams = BytedCertSdkManager.getInstance().flow
        Log.i("CertOpenByteCertMethod", "pluginParams = $pluginParams")
        if (pluginParams != null) {
            // Both plugin stages have to be ready before the cert page can be opened
            val startCallback = object : CertFlow.CertFlowCallback {
                // isSuccess and hasError are ignored here and in the stop callback; the decision
                // rests only on the flow's isReady and isStopped flags as read at that moment.
                override fun onResult(isSuccess: Boolean, hasError: Boolean) {
                    val stopCallback = object : CertFlow.CertFlowCallback {
                        override fun onResult(isSuccess: Boolean, hasError: Boolean) {
                            // Both flags are checked again after stop reports back, so a start
                            // that returned without setting isReady still ends in the failure
                            // branch.
                            if (pluginParams.isReady && pluginParams.isStopped) {
                                openCert(bridgeContext, params, callback)
                            } else {
                                callback.onFailure(0, "preload plugin fail")
                            }
                        }
                    }
                    // When the flow is already stopped, the stop callback is invoked directly
                    // instead of calling stop again.
                    if (pluginParams.isStopped) {
                        stopCallback.onResult(true, false)
                    } else {
                        pluginParams.stop(stopCallback)
                    }
                }
            }
            // Same shortcut for the start stage: a flow that is already ready goes straight to the
            // stop stage.
            if (pluginParams.isReady) {
                startCallback.onResult(true, false)
            } else {
                pluginParams.start(startCallback)
            }
        } else {
            // With no flow, the start/stop chain is skipped and openCert runs at once.
            openCert(bridgeContext, params, callback)
        }
    }

    /**
     * Needs the bridge's owner activity; without it the call fails at once and CertManager is
     * never reached.
     */
    private fun openCert(bridgeContext: IBDXBridgeContext, params: CertOpenByteCertParams, callback: CompletionBlock<CertOpenByteCertResult>) {
        val activity = bridgeContext.ownerActivity
        if (activity != null) {

            // Insertion-ordered map where a later write to the same key replaces the earlier one,
            // so the order of the blocks below decides which source wins.
            val externParams: MutableMap<String, String> = LinkedHashMap()

            externParams["scene"] = params.scene

            params.flow?.let {
                externParams["flow"] = it
            }

            params.ticket?.let {
                externParams["ticket"] = it
            }

            params.certAppId?.let {
                externParams["cert_app_id"] = it
            }

            // Entries with an empty key or a null value are skipped, and values are turned into
            // strings with toString, so a number 2 becomes "2"; a key such as scene here replaces
            // the value set above.
            val extraParams = params.extraParams
            if (extraParams != null) {
                for (key in extraParams.keys) {
                    if (!TextUtils.isEmpty(key) && extraParams[key] != null) {
                        externParams[key] = extraParams[key].toString()
                    }
                }
            }

            // Merged after extraParams, so on a shared key this map wins: extraParams {a=1} and
            // h5QueryParams {a=2} leave a="2".
            val h5QueryParams = params.h5QueryParams
            if (h5QueryParams != null) {
                for (key in h5QueryParams.keys) {
                    if (!TextUtils.isEmpty(key) && h5QueryParams[key] != null) {
                        externParams[key] = h5QueryParams[key].toString()
                    }
                }
            }

            // Written last, so these two keys override any identity_name or identity_code that
            // came through either map.
            params.identityName?.let {
                externParams["identity_name"] = it
            }

            params.identityCode?.let {
                externParams["identity_code"] = it
            }

            // A null result is reported as a failure; otherwise the AuthResult is converted and
            // returned. The debug log runs in both cases.
            val modelCallback = ModelCallback { certResult ->
                if (certResult == null) {
                    callback.onFailure(0, "certResult is null")
                } else {
                    callback.onSuccess(toResult(certResult))
                }
                Log.d("CertOpenByteCertMethod", "callback onSuccess without crash")
            }

            // Only an explicit true picks verifyIdentityAlt; false and an absent value both use
            // verifyIdentity.
            if (params.faceOnly == true) {
                CertManager.getInstance().verifyIdentityAlt(activity, externParams, modelCallback)
            } else {
                CertManager.getInstance().verifyIdentity(activity, externParams, modelCallback)
            }
        } else {
            callback.onFailure(0, "bridgeContext.getOwnerActivity() return null")
        }
    }

    /**
     * Copies the AuthResult fields onto a fresh result model from the bridge's factory; the
     * pairing of fields is set by this code, not by matching names.
     */
    private fun toResult(result: AuthResult): CertOpenByteCertResult {
        val certResult = XBridgeResultModelArguments.createModel(CertOpenByteCertResult::class.java)
        certResult.errorCode = result.code
        certResult.errorMsg = result.message
        certResult.ticket = result.requestId
        certResult.certStatus = result.ctype
        certResult.manualStatus = result.flag
        certResult.ageRange = result.level

        // url is read as a JSON object string, e.g. {"k":"v","n":3} gives extData {k=v, n=3}, and
        // entries whose converted value is null are dropped. If parsing throws, the stack trace is
        // printed and extData stays unset while the other fields are still returned.
        result.url?.let {
            if (!TextUtils.isEmpty(it)) {
                try {
                    val jsonObj = JSONObject(it)
                    val map = ConvertUtils.jsonToMap(jsonObj)
                    val extData: MutableMap<String, Any?> = LinkedHashMap()
                    for ((key, value) in map) {
                        if (value != null) {
                            extData[key] = value
                        }
                    }
                    certResult.extData = extData
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return certResult
    }
}
