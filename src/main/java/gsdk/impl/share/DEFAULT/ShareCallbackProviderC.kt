package gsdk.impl.share.DEFAULT

import com.bytedance.ug.sdk.share.api.depend.s
import com.bytedance.ug.sdk.share.api.entity.ShareResult

class ShareCallbackProviderC(private val callback: DefaultShareCallbackC) : s.ResultConfig {
    override fun onResult(result: ShareResult) = callback.onResult(result.resultCode, result.panel.toString())
}
