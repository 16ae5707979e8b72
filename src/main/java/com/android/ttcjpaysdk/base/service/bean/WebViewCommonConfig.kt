/*
 * Config bean read from the webview_common_config settings JSON.
 */
package com.android.ttcjpaysdk.base.service.bean

import com.android.ttcjpaysdk.base.json.CJPayJsonConverter
import com.android.ttcjpaysdk.base.json.CJPayJsonSerializable

/**
 * Settings shared by the SDK's web pages (setting webview_common_config).
 */
class WebViewCommonConfig : CJPayJsonSerializable {
    companion object {
        /**
         * When the converter gives null, an empty config is returned, so callers never get null.
         */
        @JvmStatic
        fun fromJson(json: String?): WebViewCommonConfig = CJPayJsonConverter.fromJsonString(json, WebViewCommonConfig::class.java) ?: WebViewCommonConfig()
    }
}
