/*
 * Gson response envelope that adds a nullable data object, parsed into LinkData, to what
 * BaseResponse already carries.
 */
package gsdk.impl.account.DEFAULT

import com.bytedance.ttgame.sdk.module.account.pojo.BaseResponse
import com.google.gson.annotations.SerializedName

data class LinkResponse(
    @SerializedName("data") val linkData: LinkData?,
) : BaseResponse()
