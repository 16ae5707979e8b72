package gsdk.impl.share.DEFAULT

import com.bytedance.ug.sdk.share.api.depend.s

class DimAmountProvider(private val dimAmount: Float) : s.DimConfig {
    override fun getDimAmount(): Float = dimAmount
}
