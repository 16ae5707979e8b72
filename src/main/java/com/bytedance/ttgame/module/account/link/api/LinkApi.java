package com.bytedance.ttgame.module.account.link.api;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;

import java.util.Map;

import gsdk.impl.account.DEFAULT.LinkResponse;

/**
 * The game account server's account links (Douyin, phone): query, authorize, release. Each
 * answers the links the account has now.
 */
public interface LinkApi {
    @FormUrlEncoded
    @POST("gsdk/account/link/query")
    Call<LinkResponse> queryLinkInfo(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("gsdk/account/link/authorize")
    Call<LinkResponse> linkAuthorize(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("gsdk/account/link/release")
    Call<LinkResponse> linkRelease(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);
}
