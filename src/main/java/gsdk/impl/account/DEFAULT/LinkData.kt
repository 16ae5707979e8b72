/*
 * Gson model for a response's data object, mapping the JSON key link_info to a nullable list.
 */
package gsdk.impl.account.DEFAULT

import com.bytedance.ttgame.module.account.link.LinkInfo
import com.google.gson.annotations.SerializedName

data class LinkData(
    @SerializedName("link_info") val linkInfo: List<LinkInfo>?,
)
