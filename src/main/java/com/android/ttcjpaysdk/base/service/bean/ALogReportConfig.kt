/*
 * Config bean read from the alog_report_config settings JSON.
 */
package com.android.ttcjpaysdk.base.service.bean

import com.android.ttcjpaysdk.base.json.CJPayJsonConverter
import com.android.ttcjpaysdk.base.json.CJPayJsonSerializable

/**
 * How the SDK's logs are reported (setting alog_report_config).
 */
class ALogReportConfig : CJPayJsonSerializable {
    companion object {
        /**
         * When the converter gives null, an empty config is returned, so callers never get null.
         */
        @JvmStatic
        fun fromJson(json: String?): ALogReportConfig = CJPayJsonConverter.fromJsonString(json, ALogReportConfig::class.java) ?: ALogReportConfig()
    }
}
