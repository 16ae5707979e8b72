package gsdk.impl.share.DEFAULT

import com.bytedance.ug.sdk.share.api.depend.s

class KeyConfigProvider(private val keys: Map<String, String>) : s.KeyConfig {
    override fun a(): Map<String, String> = keys
}
