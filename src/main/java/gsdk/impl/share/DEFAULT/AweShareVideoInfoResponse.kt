package gsdk.impl.share.DEFAULT

import com.google.gson.annotations.SerializedName

/**
 * 视频信息数据
 *
 * @property code 请求返回的code
 * @property message 返回信息
 * @property logId 日志id
 * @property data 数据内容
 */
data class AweShareVideoInfoResponse(@SerializedName("code") val code: Int,
                                          @SerializedName(value = "msg", alternate = ["message"]) val message: String,
                                          @SerializedName("log_id") val logId: String,
                                          @SerializedName("data") val data: AweShareVideoInfoResponseData)
