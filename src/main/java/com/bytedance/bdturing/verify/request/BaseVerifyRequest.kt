/*
 * Keeps the shared flags and context of a verification request and turns them into a query string.
 * buildQuery asks UrlBuilder for a builder from the subclass's type and path plus the stored
 * activity. It adds preload=1 when preload is set, then hands the builder to the subclass's
 * appendQuery, which may add to it or replace it. Flags must be set before buildQuery, which reads
 * them at call time.
 */
package com.bytedance.bdturing.verify.request

import android.app.Activity
import com.bytedance.bdturing.domain.UrlBuilder
import com.bytedance.bdturing.utils.QueryUtils

/**
 * @description: 验证基类请求
 **/
abstract class BaseVerifyRequest {


    private var activity: Activity? = null
    private var enabled = false
    private var preload = false
    private var dismissible = false
    private var cancelable = true
    private var visible = true

    private var extra: String = ""



    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun getActivity(): Activity? {
        return activity
    }


    open fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    open fun isEnabled(): Boolean {
        return enabled
    }

    fun setPreload(preload: Boolean) {
        this.preload = preload
    }

    fun isPreload(): Boolean {
        return preload
    }

    fun setDismissible(dismissible: Boolean) {
        this.dismissible = dismissible
    }

    fun isDismissible(): Boolean {
        return dismissible
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun isCancelable(): Boolean {
        return cancelable
    }

    fun setVisible(visible: Boolean){
        this.visible = visible
    }

    fun isVisible(): Boolean{
        return visible
    }

    fun setExtra(extra: String) {
        this.extra = extra
    }

    fun getExtra(): String {
        return extra
    }

    abstract fun appendQuery(builder: StringBuilder)

    abstract fun getPath(): String

    abstract fun getType(): Int

    /**
     * 获取当前接口请求的超时时间
     */
    abstract fun getTimeout(): Int


    fun buildQuery(): String {

        val builder = UrlBuilder.builder.build(
            getType(),
            getPath(),
            activity
        )

        if (preload) {
            QueryUtils.addParam(builder, "preload", 1)
        }
        // Runs after the preload step, so a subclass that clears the builder, as
        // IdentityVerifyRequest does, also drops the preload parameter.
        appendQuery(builder)
        return builder.toString()
    }


}
