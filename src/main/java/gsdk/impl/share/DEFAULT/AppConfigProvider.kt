package gsdk.impl.share.DEFAULT

import com.bytedance.ug.sdk.share.api.depend.s

class AppConfigProvider(private val appId: String) : s.AppConfig {
    override fun getAppId(): String = appId
}
