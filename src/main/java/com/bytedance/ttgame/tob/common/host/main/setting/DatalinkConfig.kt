/*
 * Loads the request switch timeout list from the "datalink_config" settings entry, using a default
 * instance when parsing returns null.
 */
package com.bytedance.ttgame.tob.common.host.main.setting

import com.bytedance.ttgame.tob.common.host.framework.cache.SettingsJsonParser
import com.google.gson.annotations.SerializedName

class DatalinkConfig {
    /**
     * This is the default list used by that fallback instance.
     */
    @SerializedName("request_switch_timeout_list")
    var requestSwitchTimeoutList: List<Long> = listOf(2000L, 4000L, 8000L)

    companion object DatalinkConfigFactory {
        private const val CONFIG_NAME = "datalink_config"

        fun load(): DatalinkConfig {
            return SettingsJsonParser.parse(DatalinkConfig::class.java, CONFIG_NAME) ?: DatalinkConfig()
        }
    }

}
