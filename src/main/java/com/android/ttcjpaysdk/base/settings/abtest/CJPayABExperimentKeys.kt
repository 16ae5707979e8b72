package com.android.ttcjpaysdk.base.settings.abtest

/**
 * The experiments the SDK reads.
 */
object CJPayABExperimentKeys {
    /** "default" keeps the bind-card source of the card manage page. */
    @JvmStatic
    fun getBindCardPromotion() = CJPayExperimentValue("cjpay_ab_bind_card_promotion", String::class.java, "default")
}
