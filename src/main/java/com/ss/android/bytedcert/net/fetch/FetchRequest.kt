/*
 * Holds one fetch call's settings: init stores the raw URL and prefetch flag on the base request
 * and parses host and path; getUrl returns a URL built by UrlHelper once and then cached.
 */
package com.ss.android.bytedcert.net.fetch

import com.ss.android.cert.manager.utils.net.UrlParser

class FetchRequest(
    url: String,
    ignorePrefetch: Boolean? = false,
    val method: String,
    val requestType: String? = null,
    val headerMap: String? = null,
    val queryMapStr: String? = null,
    val postData: String? = null,
    val needCommonParams: Boolean? = false,  // 是否添加公参
    val timeout: Long? = -1         // 超时时间
) :
    BaseRequest() {

    private val lazyUrl by lazy {
        UrlHelper.Companion.buildUrl(this)
    }

    var prefetched:Boolean = false

    val host: String;

    val path: String;

    init {
        rawUrl = url
        // A null flag counts as false.
        this.ignorePrefetch = ignorePrefetch ?: false
        val parse = UrlParser(rawUrl).parse()
        host = parse.host
        path = parse.path
    }

    override fun getUrl(): String {
        return lazyUrl
    }
}
