/*
 * One settings flag for the event upload sample hit; it is false unless set.
 */
package com.android.ttcjpaysdk.base.settings.bean

import com.android.ttcjpaysdk.base.json.CJPayJsonSerializable
import java.io.Serializable

class CJPayEventUploadRules(
    @JvmField var is_hit_event_upload_sampled: Boolean = false
) : CJPayJsonSerializable, Serializable
