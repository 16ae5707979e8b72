package com.bytedance.ttgame.tob.optional.aweme.api.callback

/** A Douyin account's token and open id. */
data class DouYinAuthInfo(val douYinAccessToken: String, val douYinOpenId: String)
