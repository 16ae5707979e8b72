package com.bytedance.ttgame.channel.account.api;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.ttgame.channel.account.SdkUserInfo;
import com.bytedance.ttgame.rocketapi.account.ExchangeTokenResponse;

import java.util.Map;

/**
 * The game account server: a channel login is verified into a game account; logout; the exchange
 * of a login code. The private host has its own paths.
 */
public interface LoginApi {
    @FormUrlEncoded
    @POST("gsdk/account/login")
    Call<SdkUserInfo> login(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("gsdk/v3/account/login")
    Call<SdkUserInfo> loginPrivatization(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("gsdk/account/logout")
    Call<SdkUserInfo> logout(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("gsdk/v3/account/logout")
    Call<SdkUserInfo> logoutPrivatization(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("gsdk/account/exchange_token")
    Call<ExchangeTokenResponse> exchangeAccessToken(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);
}
