/*
 * Gson model of the share-ID reply; message reads either "msg" or "message", and data carries the
 * share ID and client key.
 */
package gsdk.impl.share.DEFAULT

import com.google.gson.annotations.SerializedName

data class AweShareIdResponse(@SerializedName("code") val code: Int,
                                   @SerializedName(value = "msg", alternate = ["message"]) val message: String,
                                   @SerializedName("log_id") val logId: String,
                                   @SerializedName("data") val data: AweShareIdResponseData)
