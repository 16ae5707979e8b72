package gsdk.impl.share.DEFAULT

import com.bytedance.ttgame.module.share.api.entity.TTShareConfig

/**
 * Reads the share SDK's settings out of the "share" config.
 */
class ShareConfigWrapper(private val config: TTShareConfig) {

    /**
     * The app id the SDK tags its events with.
     */
    fun getAppConfig(): String = config.appId ?: ""

    /**
     * The channels' keys by channel name; keys whose value is not a string are left out.
     */
    fun getKeyConfig(): Map<String, String> {
        val keys = HashMap<String, String>()
        config.keys?.entrySet()?.forEach { (name, value) ->
            if (value.isJsonPrimitive && value.asJsonPrimitive.isString) {
                keys[name] = value.asString
            }
        }
        return keys
    }
}
