/*
 * Bind-card UI switches: ID OCR shown and merchant ID updated by default, input cache duration
 * zero.
 */
package com.android.ttcjpaysdk.base.settings.bean

import com.android.ttcjpaysdk.base.json.CJPayJsonSerializable
import java.io.Serializable

class BindCardUIConfig(
    @JvmField var show_id_ocr: Boolean = true,
    @JvmField var update_merchant_id: Boolean = true,
    @JvmField var user_input_cache_duration: Int = 0
) : CJPayJsonSerializable, Serializable
