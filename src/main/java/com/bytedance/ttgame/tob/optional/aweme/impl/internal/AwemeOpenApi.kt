/*
 * Declares one POST to the Douyin open platform. The player's token travels in the access-token
 * header, the open id goes as a query parameter, and the role data is the request body.
 */
package com.bytedance.ttgame.tob.optional.aweme.impl.internal

import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.Header
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import com.bytedance.ttgame.tob.common.host.framework.network.ApiResponse
import androidx.lifecycle.LiveData
import jaldalix.optional.aweme.ErrorResponse
import jaldalix.optional.aweme.RoleReportRequest

/**
 * The Douyin open platform's role report, made with the player's Douyin token.
 */
internal interface AwemeOpenApi {
    /**
     * The answer arrives as LiveData wrapping an ApiResponse whose body may be null.
     */
    @POST("api/douyin/v1/game/role/bind/")
    fun roleBind(
        @AddCommonParam needCommonParams: Boolean,
        @Header("access-token") accessToken: String,
        @Query("open_id") openId: String,
        @Body body: RoleReportRequest
    ): LiveData<ApiResponse<ErrorResponse?>>
}
