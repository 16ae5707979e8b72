/*
 * Gson model of the video details in a video-info reply, mapping snake_case keys to IDs, embed
 * code, title and pixel size.
 */
package gsdk.impl.share.DEFAULT

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields reflectively, so a key missing from the JSON leaves its field null, 0 or
 * false despite the non-null types.
 */
data class AweShareVideoInfoResponseData(@SerializedName("video_id") val videoId: String,
                                              @SerializedName("share_id") val shareId: String,
                                              @SerializedName("from_user_id") val fromUserId: String,
                                              @SerializedName("item_id") val itemId: String,
                                              @SerializedName("has_default_hashtag") val hasDefaultHashtag: Boolean,
                                              @SerializedName("iframe_code") val iframeCode: String,
                                              @SerializedName("video_title") val videoTitle: String,
                                              @SerializedName("video_width") val videoWidth: Int,
                                              @SerializedName("video_height") val videoHeight: Int)
