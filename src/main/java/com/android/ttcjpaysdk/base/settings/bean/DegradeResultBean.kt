package com.android.ttcjpaysdk.base.settings.bean

/**
 * Whether a merchant's page falls back to H5, with the ids to open it with.
 */
class DegradeResultBean {
    @JvmField var merchantId: String? = ""
    @JvmField var appId: String? = ""
    @JvmField var isNeedDegrade = false
}
