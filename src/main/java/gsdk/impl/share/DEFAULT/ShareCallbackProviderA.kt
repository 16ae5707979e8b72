package gsdk.impl.share.DEFAULT

import android.content.Context
import com.bytedance.ug.sdk.share.api.depend.s

class ShareCallbackProviderA(private val callback: DefaultShareCallbackB) : s.UIConfig {
    override fun showToast(context: Context, text: String, iconRes: Int) = callback.showToast(context, text)
}
