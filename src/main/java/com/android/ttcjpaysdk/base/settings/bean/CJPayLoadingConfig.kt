package com.android.ttcjpaysdk.base.settings.bean

import com.android.ttcjpaysdk.base.json.CJPayJsonSerializable
import java.io.Serializable

/**
 * The loading animation settings (setting cjpay_loading_config).
 */
class CJPayLoadingConfig : CJPayJsonSerializable, Serializable
