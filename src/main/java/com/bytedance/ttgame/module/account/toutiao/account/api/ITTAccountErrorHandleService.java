/*
 * Module API that converts error results into GSDKError values or UserInfoResponse objects. Inputs
 * can be results of types h, c and b, AccountApiResult, switch-account responses or server
 * responses. Several methods share a name and differ only in parameter type, so the static type of
 * the argument picks the conversion. Three nested factories, reached through getClientError,
 * getNetworkError and getCloseError, build UserInfoResponse objects for client, network and close
 * failures.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import com.bytedance.sdk.account.api.call.AccountApiResult;
import com.bytedance.sdk.account.api.call.b;
import com.bytedance.sdk.account.api.call.h;
import com.bytedance.sdk.account.platform.base.c;
import com.bytedance.ttgame.base.BaseResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.LogoutDeviceResponse;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.TTSwitchAccountResponse;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;

public interface ITTAccountErrorHandleService extends IModuleApi {
    ClientError getClientError();

    NetworkError getNetworkError();

    CloseError getCloseError();

    boolean isCustomPassportError(int ttErrorCode);

    /**
     * The overloads named convertPassportError are resolved at compile time. A value held in a
     * wider static type may not reach the intended overload.
     */
    GSDKError convertPassportError(h accountApiResult);

    GSDKError convertPassportError(c douyinAuthError);

    GSDKError convertPassportError(TTSwitchAccountResponse switchAccountResponse);

    GSDKError convertServerError(BaseResponse baseResponse);

    GSDKError convertServerError(LogoutDeviceResponse logoutDeviceResponse);

    boolean isNumeric(String str);

    UserInfoResponse convertPassportErrorToUserInfoResponse(h accountApiResult);

    UserInfoResponse convertPassportErrorToUserInfoResponse(c douyinAuthError);

    GSDKError convertError(UserInfoResponse userInfoResponse);

    /**
     * Same input type as the one-argument overload below, plus an extra string passed alongside
     * the result.
     */
    GSDKError convertPassportError(b accountApiResult, String largeStringForDebug);

    GSDKError convertPassportError(b call);

    UserInfoResponse convertPassportErrorToUserInfoResponse(b call);

    UserInfoResponse convertPassportErrorToUserInfoResponse(AccountApiResult accountApiResult);

    /**
     * Builds a response from a message string alone.
     */
    public interface ClientError {
        UserInfoResponse createUserInfoResponse(String message);
    }

    /**
     * Three ways to build a network failure response: with a Throwable and method name, with an
     * API path added, or with no details.
     */
    public interface NetworkError {

        UserInfoResponse createUserInfoResponse(Throwable throwable, String method);

        UserInfoResponse createUserInfoResponse(String apiPath, Throwable t, String method);

        UserInfoResponse createUserInfoResponse();
    }

    public interface CloseError {
        UserInfoResponse createUserInfoResponse();
    }
}
