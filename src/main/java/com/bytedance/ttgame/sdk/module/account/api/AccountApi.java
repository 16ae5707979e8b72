/*
 * Declares the account server's form-encoded POST endpoints for the Retrofit-style client. Each
 * method sends its params map as form fields and passes the boolean through @AddCommonParam.
 * loginCn returns LiveData wrapping an ApiResponse, so a screen can observe the login. The other
 * methods return a Call that the caller executes or enqueues, and each reply is parsed into the
 * response type its signature names.
 */
package com.bytedance.ttgame.sdk.module.account.api;

import androidx.lifecycle.LiveData;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.ttgame.base.BaseResponse;
import com.bytedance.ttgame.main.internal.net.ApiResponse;
import com.bytedance.ttgame.module.account.toutiao.account.api.ReleaseGuestResult;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.LogoutDeviceResponse;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;

import gsdk.impl.account.toutiao.PasswordCheckResponse;

import java.util.Map;

/**
 * The account (BSDK) server: logins, the current user, logout and guest release.
 */
public interface AccountApi {
    /** Logs in the passport user of this device. */
    @FormUrlEncoded
    @POST("sdk/account/login")
    LiveData<ApiResponse<UserInfoResponse>> loginCn(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);

    /**
     * Visitor login parses the same UserInfoResponse as loginCn, but returns it as a Call, so the
     * caller drives the request instead of observing it.
     */
    @FormUrlEncoded
    @POST("sdk/account/visitor_login")
    Call<UserInfoResponse> visitorLoginCn(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);

    /** The user the token belongs to. */
    @FormUrlEncoded
    @POST("sdk/account/user_info")
    Call<UserInfoResponse> userInfo(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);

    /**
     * Posts to password_status, and the server's answer is parsed as PasswordCheckResponse from
     * the gsdk.impl package.
     */
    @FormUrlEncoded
    @POST("sdk/account/password_status")
    Call<PasswordCheckResponse> passwordStatus(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);

    /**
     * Posts to logout_device and parses the reply as LogoutDeviceResponse rather than the plain
     * BaseResponse that logout uses.
     */
    @FormUrlEncoded
    @POST("sdk/account/logout_device")
    Call<LogoutDeviceResponse> logoutDevice(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);

    /** Logs the token out and expires it. */
    @FormUrlEncoded
    @POST("sdk/account/logout")
    Call<BaseResponse> logout(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);

    /**
     * Posts to release_guest and parses the reply as ReleaseGuestResult, the same type that
     * ITTAccountService.releaseGuest hands to its callback.
     */
    @FormUrlEncoded
    @POST("sdk/account/release_guest")
    Call<ReleaseGuestResult> releaseGuest(@AddCommonParam boolean flag, @FieldMap Map<String, Object> params);
}
