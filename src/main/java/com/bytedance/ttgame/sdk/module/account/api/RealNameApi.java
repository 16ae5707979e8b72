/*
 * Declares two form-encoded POST endpoints for real-name data, each returning a Call. The status
 * reply parses into RealNameStatusResponse, and the info reply parses into AccountHistory.
 */
package com.bytedance.ttgame.sdk.module.account.api;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.ttgame.sdk.module.account.usercenter.pojo.RealNameStatusResponse;

import java.util.Map;

import gsdk.impl.account.toutiao.AccountHistory;

/**
 * The real-name state of the token's account.
 */
public interface RealNameApi {
    @FormUrlEncoded
    @POST("sdk/account/realname/status")
    Call<RealNameStatusResponse> queryRealNameStatus(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);

    /**
     * This reply is typed AccountHistory, not a real-name type, so callers read the verified
     * details through that class.
     */
    @FormUrlEncoded
    @POST("sdk/account/realname/info")
    Call<AccountHistory> queryRealNameInfo(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);
}
