package com.android.ttcjpaysdk.base.service.bean

import com.android.ttcjpaysdk.base.json.CJPayJsonConverter
import com.android.ttcjpaysdk.base.json.CJPayJsonSerializable

/**
 * The host domains the SDK may reuse (setting new_cjpay_host_domain).
 */
class ReuseHostDomain : CJPayJsonSerializable {
    companion object {
        @JvmStatic
        fun fromJson(json: String?): ReuseHostDomain = CJPayJsonConverter.fromJsonString(json, ReuseHostDomain::class.java) ?: ReuseHostDomain()
    }
}
