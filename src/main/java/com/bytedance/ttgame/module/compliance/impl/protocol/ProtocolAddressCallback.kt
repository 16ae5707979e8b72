/*
 * Receives the result of a cloud info load, typed as the account module's address data, and
 * converts it into the compliance module's ProtocolAddressData by copying the privacy policy and
 * user agreement URLs. Success and failure take the same path: log the raw data, then build the
 * result and hand it to the caller inside activity.runOnUiThread. The only difference is whether
 * onSuccess or onFailed is called.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol

import android.app.Activity
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData
import gsdk.impl.compliance.protocol.ProtocolLogger2
import com.bytedance.ttgame.sdk.module.account.pojo.ProtocolAddressData as AccountProtocolAddressData

class ProtocolAddressCallback(
    private val activity: Activity?,
    private val callback: ICallback<ProtocolAddressData>?) : ICloudServiceCallback<AccountProtocolAddressData> {

    override fun onSuccess(result: AccountProtocolAddressData?) {
        handleSuccess(result)
    }
    

    override fun onFailed(result: AccountProtocolAddressData?) {
        handleFailure(result)

    }

    fun handleSuccess(data: AccountProtocolAddressData?) {
        ProtocolLogger2.logError("ProtocolService", "protocol: $data")
        // The activity, the data and the callback are all dereferenced with !!, so a null for any
        // of them throws instead of reaching the caller.
        activity!!.runOnUiThread {
            val privacyPolicy = data!!.privacyPolicy
            val userAgreementUrl = data.userAgreementUrl
            callback!!.onSuccess(ProtocolAddressData(privacyPolicy, userAgreementUrl))
        }
    }

    /**
     * The failure path also expects a non-null payload and builds the same two-field object, which
     * it passes to onFailed.
     */
    fun handleFailure(data: AccountProtocolAddressData?) {
        ProtocolLogger2.logError("ProtocolService", "protocol: $data")
        activity!!.runOnUiThread {
            val privacyPolicy = data!!.privacyPolicy
            val userAgreementUrl = data.userAgreementUrl
            callback!!.onFailed(ProtocolAddressData(privacyPolicy, userAgreementUrl))
        }
    }
}
