/*
 * Holds the business types that use Lynx card binding; isLynxBindCard reports whether a type is in
 * that list.
 */
package com.android.ttcjpaysdk.base.settings.bean

import com.android.ttcjpaysdk.base.json.CJPayJsonSerializable
import java.io.Serializable

class BindCardConfig(
    @JvmField var lynx_bind_card_biz: ArrayList<Int> = arrayListOf()
) : CJPayJsonSerializable, Serializable {

    fun isLynxBindCard(bizType: Int): Boolean {
        return lynx_bind_card_biz.contains(bizType)
    }
}
