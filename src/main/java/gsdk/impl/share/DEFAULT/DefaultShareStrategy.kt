package gsdk.impl.share.DEFAULT

import com.bytedance.ug.sdk.share.api.depend.s
import com.bytedance.ug.sdk.share.api.entity.ShareContent

/**
 * A content whose share strategy is "sys" goes to the channel's app through the system share.
 */
class DefaultShareStrategy : s.StrategyConfig {
    override fun useSystemShare(content: ShareContent): Boolean =
        content.extraJson?.optString(ShareModelConverter.KEY_SHARE_STRATEGY) == "sys"
}
