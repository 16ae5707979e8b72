package com.android.ttcjpaysdk.base.settings.bean

import com.android.ttcjpaysdk.base.json.CJPayJsonSerializable
import java.io.Serializable

/**
 * The brand promotion experiment (ab_brand_promotion).
 */
class BrandPromotion : CJPayJsonSerializable, Serializable
