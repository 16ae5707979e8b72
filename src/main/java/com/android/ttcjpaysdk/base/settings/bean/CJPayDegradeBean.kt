/*
 * Bean for the cjpay_degrade setting: a list of entries. Each entry names a merchant and app by
 * cjpay and bdpay ids and says which of its pages use H5.
 */
package com.android.ttcjpaysdk.base.settings.bean

import com.android.ttcjpaysdk.base.json.CJPayJsonSerializable
import java.io.Serializable

/**
 * The H5 fallback switches of each merchant (setting cjpay_degrade).
 */
class CJPayDegradeBean(@JvmField var degrade_infos: ArrayList<DegradeInfo> = arrayListOf()) : CJPayJsonSerializable, Serializable {

    /**
     * A new entry has empty ids and every H5 switch off.
     */
    class DegradeInfo : CJPayJsonSerializable, Serializable {
        @JvmField var cjpay_merchant_id: String = ""
        @JvmField var cjpay_app_id: String = ""
        @JvmField var bdpay_merchant_id: String = ""
        @JvmField var bdpay_app_id: String = ""
        @JvmField var is_pay_use_h5 = false
        @JvmField var is_bdpay_use_h5 = false
        @JvmField var is_card_list_use_h5 = false
        @JvmField var is_balance_withdraw_use_h5 = false
        @JvmField var is_balance_recharge_use_h5 = false
    }
}
