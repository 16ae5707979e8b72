/*
 * Opens the forgot-password flow, preferring a Lynx schema and falling back to an H5 page.
 * openForgotPasswordByScheme replaces null arguments with empty strings and takes the schema from
 * the caller or, if that is blank, from the settings. A non-blank schema is opened through the
 * callback center's H5 or Lynx service. A blank schema, or an exception while opening, leads to
 * the H5 URL instead.
 */
package com.android.ttcjpaysdk.base.settings.utils

import android.content.Context
import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.android.ttcjpaysdk.base.CJPayHostInfo
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayH5Service
import com.android.ttcjpaysdk.base.service.bean.H5ParamBuilder
import com.android.ttcjpaysdk.base.settings.CJPaySettingsManager
import com.android.ttcjpaysdk.base.utils.HostUtils

object CJPayForgetPasswordUtils {
    private const val CJ_PAY_FORGOT_PASSWORD_URL = "/usercenter/setpass/guide"

    private fun tryGotoLynxForgetPassword(url: String, appId: String, merchantId: String, context: Context, extra: String = "") {
        // The parameters are appended with "&", so the base schema must already contain a query
        // part.
        val schema = "$url&merchant_id=$merchantId&app_id=$appId&caijing_disable_router_match=1"
        try {
            // The H5 service takes priority; if neither service is set, nothing opens and no
            // fallback runs.
            if (CJPayCallBackCenter.getInstance().h5Service != null) {
                CJPayCallBackCenter.getInstance().h5Service.openScheme(context, schema)
            } else if (CJPayCallBackCenter.getInstance().lynxService != null) {
                CJPayCallBackCenter.getInstance().lynxService.openScheme(schema)
            }
        } catch (e: Exception) {
            // Only a thrown exception falls back to the H5 page.
            gotoH5ForgotPassword(appId, merchantId, context, extra)
        }
    }

    private fun gotoH5ForgotPassword(appId: String, merchantId: String, context: Context, extra: String = "") {

        // extra is appended as is, so it must start with "&" to form a valid query.
        val url = "${HostUtils.getHostDomain()}$CJ_PAY_FORGOT_PASSWORD_URL?merchant_id=$merchantId&app_id=$appId$extra"

        val cjPayH5Service = CJPayServiceManager.getInstance().getIService(ICJPayH5Service::class.java)
        val cjPayHostInfo = CJPayHostInfo()
        cjPayHostInfo.apply {
            this.merchantId = merchantId
            this.appId = appId
        }
        val h5Builder = H5ParamBuilder()
            .setContext(context)
            .setUrl(url)
            .setHostInfo(CJPayHostInfo.convert(cjPayHostInfo))

        // If no H5 service is registered, the call does nothing.
        cjPayH5Service?.startH5(h5Builder)
    }

    private fun nullSafeOpenForgotPasswordByScheme(appId: String, merchantId: String, context: Context, extra: String, schemaParam: String?) {
        var schema = schemaParam ?: ""

        // A blank schema from the caller falls back to the forgetpass_schema in settings, or to
        // empty when migrateToLynxSchemas is null.
        if (schema.isNullOrBlank()) {
            val settingsManager = CJPaySettingsManager.getInstance()
            schema = settingsManager.migrateToLynxSchemas?.forgetpass_schema ?: ""
        }

        if (schema.isNotBlank()) {
            tryGotoLynxForgetPassword(schema, appId, merchantId, context, extra)
        } else {
            gotoH5ForgotPassword(appId, merchantId, context, extra)
        }
    }

    fun openForgotPasswordByScheme(appId: String?, merchantId: String?, context: Context?, extra: String? ="", schema: String? = "") {
        // Without a context nothing opens. Other null arguments become empty strings.
        if (context == null)
            return

        nullSafeOpenForgotPasswordByScheme(appId ?: "", merchantId ?: "", context, extra ?: "", schema)
    }
}
