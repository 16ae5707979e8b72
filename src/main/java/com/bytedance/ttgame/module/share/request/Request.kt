/*
 * Declares two POST calls that each send one request-body class as JSON and return a Call that
 * does nothing until it is executed or enqueued. Both paths start with a slash, so they resolve
 * from the host root.
 */
package com.bytedance.ttgame.module.share.request

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.Headers
import com.bytedance.retrofit2.http.POST

import gsdk.impl.share.DEFAULT.AweShareIdResponse
import gsdk.impl.share.DEFAULT.AweShareVideoInfoResponse

interface Request {

    @Headers("Content-Type: application/json")
    @POST("/gsdk/share/douyin_video")
    fun requestAweShareId(@Body body: IAweShareIdRequestBody): Call<AweShareIdResponse>

    @Headers("Content-Type: application/json")
    @POST("/gsdk/share/douyin_video/search")
    fun requestAweShareVideoInfo(@Body body: IAweShareVideoInfoRequestBody): Call<AweShareVideoInfoResponse>
}
