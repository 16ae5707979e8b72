package gsdk.impl.share.DEFAULT

import com.google.gson.annotations.SerializedName

/**
 * 分享 ID 数据
 *
 * @property shareId 分享码
 * @property clientKey client key
 */
data class AweShareIdResponseData(@SerializedName(value = "share_id") val shareId: String,
                                       @SerializedName("client_key") val clientKey: String)
