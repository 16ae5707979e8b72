/*
 * Holds identity-verification inputs fixed at construction and exposes them read-only. Its query
 * is not built from the base URL: appendQuery empties the builder and writes the value
 * SettingsStore holds for path verify_identity and key report_url.
 */
package com.bytedance.bdturing.verify.request

import com.bytedance.bdturing.setting.SettingsStore

/**
 * @description: 实人认证请求
 **/
class IdentityVerifyRequest(
    private val scene: String,  //场景
    private val flow: String,   //流程
    private val source: String, //来源
    private val detail: String,
    private val ticket: String,
    private val showDialog: Boolean //是否展示dialog
) : BaseVerifyRequest() {

    fun getScene(): String {
        return scene
    }

    fun getFlow(): String {
        return flow
    }

    fun getSource(): String {
        return source
    }

    fun getDetail(): String {
        return detail
    }

    fun getTicket(): String {
        return ticket
    }

    fun isShowDialog(): Boolean {
        return showDialog
    }

    override fun appendQuery(builder: StringBuilder) {
        // Discards both the UrlBuilder output and any preload parameter, so buildQuery returns
        // only the stored setting.
        builder.clear()
        builder.append(SettingsStore.instance.get(getPath(), "report_url"))
    }

    override fun getPath(): String {
        return "verify_identity"
    }

    override fun getType(): Int {
        return 14
    }

    override fun getTimeout(): Int {
        return 6000
    }



}
