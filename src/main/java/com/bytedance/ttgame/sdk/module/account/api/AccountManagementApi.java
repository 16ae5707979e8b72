/*
 * Declares form-encoded POST endpoints for binding and unbinding. Each operation comes in three
 * forms: one on the fixed sdk path and one on the fixed v3 path, both returning observable
 * LiveData, and a Call variant whose first path segment comes from its argument. The caller can
 * therefore choose sdk or v3 at run time. All of them parse the reply as UserInfoResponse.
 */
package com.bytedance.ttgame.sdk.module.account.api;

import androidx.lifecycle.LiveData;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.ttgame.main.internal.net.ApiResponse;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;

import java.util.Map;

/**
 * Binding a phone or platform to the account, and unbinding it; the path is "sdk", or "v3" on the
 * private host.
 */
public interface AccountManagementApi {
    @FormUrlEncoded
    @POST("sdk/account/bind")
    LiveData<ApiResponse<UserInfoResponse>> bindOrChangeBind(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v3/account/bind")
    LiveData<ApiResponse<UserInfoResponse>> bindOrChangeBindPrivatization(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);

    /**
     * The path argument fills {path}: "sdk" gives sdk/account/bind and "v3" gives v3/account/bind,
     * matching the two LiveData methods above.
     */
    @FormUrlEncoded
    @POST("{path}/account/bind")
    Call<UserInfoResponse> bindOrChangeBindCall(@Path("path") String path, @AddCommonParam boolean flag, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sdk/account/unbind")
    LiveData<ApiResponse<UserInfoResponse>> unBind(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v3/account/unbind")
    LiveData<ApiResponse<UserInfoResponse>> unBindPrivatization(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);

    /**
     * Same substitution as bindOrChangeBindCall: "sdk" gives sdk/account/unbind and "v3" gives
     * v3/account/unbind.
     */
    @FormUrlEncoded
    @POST("{path}/account/unbind")
    Call<UserInfoResponse> unBindCall(@Path("path") String path, @AddCommonParam boolean flag, @FieldMap Map<String, Object> params);
}
