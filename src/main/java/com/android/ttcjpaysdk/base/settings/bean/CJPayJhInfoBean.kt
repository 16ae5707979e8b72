package com.android.ttcjpaysdk.base.settings.bean

import com.android.ttcjpaysdk.base.json.CJPayJsonSerializable
import java.io.Serializable

/**
 * The bind-card source the settings give (setting cjpay_bindcard_jh_information).
 */
class CJPayJhInfoBean(@JvmField var source: String = "") : CJPayJsonSerializable, Serializable
