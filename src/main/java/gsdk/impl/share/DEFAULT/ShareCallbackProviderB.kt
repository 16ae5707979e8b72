package gsdk.impl.share.DEFAULT

import com.bytedance.ug.sdk.share.api.depend.s
import org.json.JSONObject

class ShareCallbackProviderB(private val callback: DefaultShareCallbackA) : s.EventConfig {
    override fun onEvent(event: String, params: JSONObject) = callback.onEvent(event, params)
}
