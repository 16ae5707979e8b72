package com.bytedance.ttgame.tob.optional.aweme.impl.internal

import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.bytedance.ttgame.tob.common.host.framework.network.ApiResponse
import androidx.lifecycle.LiveData
import jaldalix.optional.aweme.MapResponse
import jaldalix.optional.aweme.RoleReportRequest

/**
 * The SDK server's role report, for games whose players have no Douyin token.
 */
internal interface AwemeInnerApi {
    @POST("gsdk/aweme/role/bind")
    fun roleBind(@AddCommonParam needCommonParams: Boolean, @Body body: RoleReportRequest): LiveData<ApiResponse<MapResponse?>>
}
