/*
 * Decides whether a business flow should fall back to an H5 page for a merchant, using the
 * "cjpay_degrade" settings string read as a JSON array of per-merchant entries. isNeedDegradeToH5
 * parses that array into a CJPayDegradeBean on every call and stores it in the shared
 * cjPayDegradeBean field. It then picks the matching entry by the rule tied to biz. Callers pass
 * one of the key properties as biz.
 */
package com.android.ttcjpaysdk.base.settings.utils

import com.android.ttcjpaysdk.base.json.CJPayJsonConverter
import com.android.ttcjpaysdk.base.settings.CJPaySettingsManager
import com.android.ttcjpaysdk.base.settings.bean.CJPayDegradeBean
import com.android.ttcjpaysdk.base.settings.bean.DegradeResultBean
import org.json.JSONArray
import org.json.JSONObject

object CJPayDegradeUtil {

    /**
     * Overwritten by every isNeedDegradeToH5 call that parses successfully, so it holds the last
     * parsed settings.
     */
    var cjPayDegradeBean: CJPayDegradeBean? = null

    /**
     * These keys have private setters, so outside code can read them but cannot change them.
     */
    var IS_PAY_USE_H5: String = "is_pay_use_h5"
        private set

    var IS_BDPAY_USE_H5: String = "is_bdpay_use_h5"
        private set

    var IS_WITHDRAW_USE_H5: String = "is_balance_withdraw_use_h5"
        private set

    var IS_CARDLIST_USE_H5: String = "is_card_list_use_h5"
        private set

    var IS_BALANCE_RECHARGE_USE_H5: String = "is_balance_recharge_use_h5"
        private set

    // biz selects which degrade switch of the matching merchant is checked
    fun isNeedDegradeToH5(
        merchantId: String?,
        appId: String?,
        biz: String?
    ): DegradeResultBean {
        // This bean is returned untouched when the setting is missing, parsing fails, biz matches
        // no key or no entry matches.
        val degradeResultBean = DegradeResultBean()
        val degradeInfoString = CJPaySettingsManager.getInstance().getSettingsInfo("cjpay_degrade")
        degradeInfoString?.let {
            try {
                // The setting is a bare array, so it is wrapped under "degrade_infos" to give the
                // converter the object shape the bean expects.
                val degradeKey = JSONArray(degradeInfoString)
                val jsonObj = JSONObject()
                jsonObj.put("degrade_infos", degradeKey)
                cjPayDegradeBean =
                    CJPayJsonConverter.fromJson(jsonObj, CJPayDegradeBean::class.java)
                cjPayDegradeBean?.let {
                    // Pay matches on cjpay_merchant_id and reports that entry's cjpay IDs.
                    if (biz == IS_PAY_USE_H5) {
                        for (map in it.degrade_infos) {
                            if (merchantId == map.cjpay_merchant_id) {
                                degradeResultBean.merchantId = map.cjpay_merchant_id
                                degradeResultBean.appId = map.cjpay_app_id
                                degradeResultBean.isNeedDegrade = map.is_pay_use_h5
                                break
                            }
                        }
                    } else if (biz == IS_CARDLIST_USE_H5) {
                        // Card list matches on bdpay_merchant_id but echoes back the caller's
                        // merchantId and appId, not the entry's.
                        for (map in it.degrade_infos) {
                            if (merchantId == map.bdpay_merchant_id) {
                                degradeResultBean.merchantId = merchantId
                                degradeResultBean.appId = appId
                                degradeResultBean.isNeedDegrade = map.is_card_list_use_h5
                                break
                            }
                        }
                    } else if (biz == IS_WITHDRAW_USE_H5) {
                        for (map in it.degrade_infos) {
                            // Only entries with withdraw enabled can match. For example, with
                            // merchantId "m1" and entries [{bdpay m1, off}, {bdpay m1, on}], the
                            // second entry is chosen and its cjpay IDs are returned.
                            if (merchantId == map.bdpay_merchant_id && map.is_balance_withdraw_use_h5) {
                                degradeResultBean.merchantId = map.cjpay_merchant_id
                                degradeResultBean.appId = map.cjpay_app_id
                                degradeResultBean.isNeedDegrade = map.is_balance_withdraw_use_h5
                                break
                            }
                        }
                    } else if (biz == IS_BALANCE_RECHARGE_USE_H5) {
                        for (map in it.degrade_infos) {
                            // Same rule as withdraw: the first entry for this bdpay merchant that
                            // has recharge enabled wins.
                            if (merchantId == map.bdpay_merchant_id && map.is_balance_recharge_use_h5) {
                                degradeResultBean.merchantId = map.cjpay_merchant_id
                                degradeResultBean.appId = map.cjpay_app_id
                                degradeResultBean.isNeedDegrade = map.is_balance_recharge_use_h5
                                break
                            }
                        }
                    } else if (biz == IS_BDPAY_USE_H5) {
                        for (map in it.degrade_infos) {
                            if (merchantId == map.bdpay_merchant_id) {
                                degradeResultBean.merchantId = map.bdpay_merchant_id
                                degradeResultBean.appId = map.bdpay_app_id
                                degradeResultBean.isNeedDegrade = map.is_bdpay_use_h5
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return degradeResultBean
    }
}
