/*
 * Builder holding what an H5 page is opened with; it is what ICJPayH5Service.startH5 takes. Each
 * setter stores one field and returns the same builder, so calls chain. The fields are public too,
 * so Java code can read them without getters.
 */
package com.android.ttcjpaysdk.base.service.bean

import android.content.Context
import org.json.JSONObject

/**
 * What an H5 page is opened with.
 */
class H5ParamBuilder {
    @JvmField var context: Context? = null
    @JvmField var url: String? = null
    @JvmField var title: String? = null
    /**
     * A new builder shows the title and keeps H5 history enabled until these are set otherwise.
     */
    @JvmField var showTitle = true
    @JvmField var disableH5History = false
    /**
     * The title bar flag and the status bar color are held as strings.
     */
    @JvmField var isTransTitleBar: String? = null
    @JvmField var statusBarColor: String? = null
    @JvmField var enterFrom: String? = null
    /**
     * Null when no extra params were set.
     */
    @JvmField var extendParams: Map<String, String>? = null
    @JvmField var hostInfo: JSONObject? = null

    fun setContext(context: Context?) = apply { this.context = context }
    fun setUrl(url: String?) = apply { this.url = url }
    fun setTitle(title: String?) = apply { this.title = title }
    fun setShowTitle(showTitle: Boolean) = apply { this.showTitle = showTitle }
    fun setDisableH5History(disable: Boolean) = apply { this.disableH5History = disable }
    fun setIsTransTitleBar(isTrans: String?) = apply { this.isTransTitleBar = isTrans }
    fun setStatusBarColor(color: String?) = apply { this.statusBarColor = color }
    fun setEnterFrom(enterFrom: String?) = apply { this.enterFrom = enterFrom }
    fun setExtendParams(params: Map<String, String>?) = apply { this.extendParams = params }
    fun setHostInfo(hostInfo: JSONObject?) = apply { this.hostInfo = hostInfo }
}
