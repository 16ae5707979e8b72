package com.android.ttcjpaysdk.base.settings.abtest

import java.util.Collections

/**
 * Keeps the experiments this user was exposed to in this process.
 */
object CJPayABExperimentUtils {
    @JvmStatic
    val exposedKeys: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    @JvmStatic
    fun exposureWithKey(key: String) {
        exposedKeys.add(key)
    }
}
