/*
 * Declares the HTTP endpoints for account codes: create, query, login, password change,
 * account-code change and an oversea-info lookup. Apart from modifyAccount, each operation comes
 * as a pair, an sdk/ path and a v3/ path with the same parameters and response type, so callers
 * pick a variant rather than build URLs. Every method takes a caller-built parameter map and an
 * addCommon flag and returns an unexecuted Call.
 */
package com.bytedance.ttgame.sdk.module.account.api

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Path
import com.bytedance.retrofit2.http.QueryMap
import com.bytedance.ttgame.base.BaseResponse
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse

import gsdk.impl.account.toutiao.AccountCodeResponse
import gsdk.impl.account.toutiao.OverseaInfoResponse

interface AccountCodeApi {
    /**
     * 更换Account Code
     */
    @POST("{path}/account/account_code/change_account_code")
    @FormUrlEncoded
    fun modifyAccount(
        @Path("path") method: String,
        @AddCommonParam addCommon: Boolean,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Call<BaseResponse>

    /**
     * 修改密码
     */
    @POST("sdk/account/account_code/password/change")
    @FormUrlEncoded
    fun modifyAccountCode(
        @AddCommonParam addCommon: Boolean,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Call<AccountCodeResponse>

    /**
     * This is the v3 counterpart of modifyAccountCode, and only the path prefix differs.
     */
    @POST("v3/account/account_code/password/change")
    @FormUrlEncoded
    fun modifyAccountCodePrivatization(
        @AddCommonParam addCommon: Boolean,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Call<AccountCodeResponse>

    /**
     * Params are form-encoded into the POST body, each value in its string form, and a null key or
     * value makes the call fail.
     */
    @POST("sdk/account/account_code/create")
    @FormUrlEncoded
    fun createAccountCode(
        @AddCommonParam addCommon: Boolean,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Call<AccountCodeResponse>

    /**
     * This is the v3 counterpart of createAccountCode.
     */
    @POST("v3/account/account_code/create")
    @FormUrlEncoded
    fun createAccountCodePrivatization(
        @AddCommonParam addCommon: Boolean,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Call<AccountCodeResponse>

    /**
     * A GET puts params in the URL query string, so no form body is built.
     */
    @GET("sdk/account/account_code/query")
    fun queryAccountCode(
        @AddCommonParam addCommon: Boolean,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Call<AccountCodeResponse>

    /**
     * This is the v3 counterpart of queryAccountCode.
     */
    @GET("v3/account/account_code/query")
    fun queryAccountCodePrivatization(
        @AddCommonParam addCommon: Boolean,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Call<AccountCodeResponse>


    /**
     * Login replies with UserInfoResponse, not AccountCodeResponse.
     */
    @FormUrlEncoded
    @POST("sdk/account/account_code/login")
    fun LoginAccountCode(
        @AddCommonParam addCommon: Boolean,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Call<UserInfoResponse>

    /**
     * This is the v3 counterpart of LoginAccountCode.
     */
    @FormUrlEncoded
    @POST("v3/account/account_code/login")
    fun LoginAccountCodePrivatization(
        @AddCommonParam addCommon: Boolean,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Call<UserInfoResponse>

    /**
     * It posts to the same path as modifyAccountCode but parses the reply as BaseResponse.
     */
    @FormUrlEncoded
    @POST("sdk/account/account_code/password/change")
    fun accountCodePasswordChange(
        @AddCommonParam addCommon: Boolean,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Call<BaseResponse>

    /**
     * This is the v3 counterpart of accountCodePasswordChange.
     */
    @FormUrlEncoded
    @POST("v3/account/account_code/password/change")
    fun accountCodePasswordChangePrivatization(
        @AddCommonParam addCommon: Boolean,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Call<BaseResponse>

    /**
     * This is a POST with only a QueryMap, so params travel in the URL and no form body is sent.
     */
    @POST("sdk/account/oversea_info")
    fun accountOverseaInfo(
        @AddCommonParam addCommon: Boolean,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Call<OverseaInfoResponse>

    // 兼容私有化
    @POST("v3/account/oversea_info")
    fun accountOverseaInfoPrivatization(
        @AddCommonParam addCommon: Boolean,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Call<OverseaInfoResponse>
}
