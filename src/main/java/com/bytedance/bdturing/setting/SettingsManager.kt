/*
 * Holds a patch redirect slot and a setSettingValue that ignores its key.
 */
package com.bytedance.bdturing.setting

import com.meituan.robust.ChangeQuickRedirect

object SettingsManager {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
    fun setSettingValue(key: String?) {}
}
