/*
 * Balance recharge or withdraw page resources, one set for the light theme and one for the dark
 * theme. Both sets are created up front, so the light and dark fields are never null, but
 * result_page_bg inside each starts as null.
 */
package com.android.ttcjpaysdk.base.settings.bean

import com.android.ttcjpaysdk.base.json.CJPayJsonSerializable
import java.io.Serializable

class CJPayBalanceRechargeOrWithdrawConfig : CJPayJsonSerializable, Serializable {
    @JvmField
    var light: CJPayBalanceThemeResourceObj = CJPayBalanceThemeResourceObj()
    @JvmField
    var dark: CJPayBalanceThemeResourceObj = CJPayBalanceThemeResourceObj()

    class CJPayBalanceThemeResourceObj : CJPayJsonSerializable, Serializable {
        @JvmField
        var result_page_bg: String? = null
    }
}
