package com.android.ttcjpaysdk.base.settings.abtest

import com.android.ttcjpaysdk.base.settings.CJPaySettingsManager

/**
 * One experiment's value for this user, from the libra settings (ab_settings_libra); a missing
 * key or a value of another type gives the default.
 */
class CJPayExperimentValue<T>(private val key: String, private val clazz: Class<T>, private val defaultValue: T) {

    /** With isExposure the user is also counted as exposed to the experiment. */
    fun value(isExposure: Boolean): T {
        if (isExposure) {
            CJPayABExperimentUtils.exposureWithKey(key)
        }
        val value = CJPaySettingsManager.getInstance().libraConfigFromSettings.opt(key)
        return if (clazz.isInstance(value)) clazz.cast(value) else defaultValue
    }
}
