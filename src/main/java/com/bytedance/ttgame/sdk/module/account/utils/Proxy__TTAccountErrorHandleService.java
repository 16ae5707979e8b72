/*
 * Wraps a TTAccountErrorHandleService and forwards each interface method to it with the same
 * arguments, returning its result unchanged. Unlike the platform proxies, it calls no monitor
 * hooks, and the wrapped service's moduleApiMonitor is not touched here. Overloads are picked at
 * compile time by the static type of the argument.
 */
package com.bytedance.ttgame.sdk.module.account.utils;

import com.bytedance.sdk.account.api.call.AccountApiResult;
import com.bytedance.sdk.account.api.call.b;
import com.bytedance.sdk.account.api.call.h;
import com.bytedance.sdk.account.platform.base.c;
import com.bytedance.ttgame.base.BaseResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.LogoutDeviceResponse;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.TTSwitchAccountResponse;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;

/**
 * The proxy class for TTAccountErrorHandleService
 */
public class Proxy__TTAccountErrorHandleService implements ITTAccountErrorHandleService {
    /**
     * Created together with the proxy, so each proxy owns its own service and that service's three
     * error factory objects.
     */
    private final TTAccountErrorHandleService proxy = new TTAccountErrorHandleService();

    /**
     * Returns the wrapped service itself, not this proxy.
     */
    public ITTAccountErrorHandleService getProxy() {
        return proxy;
    }

    @Override public ClientError getClientError() { return proxy.getClientError(); }
    @Override public NetworkError getNetworkError() { return proxy.getNetworkError(); }
    @Override public CloseError getCloseError() { return proxy.getCloseError(); }
    @Override public boolean isCustomPassportError(int ttErrorCode) { return proxy.isCustomPassportError(ttErrorCode); }
    /**
     * The target casts h to b and falls through to the b variant.
     */
    @Override public GSDKError convertPassportError(h accountApiResult) { return proxy.convertPassportError(accountApiResult); }
    @Override public GSDKError convertPassportError(c douyinAuthError) { return proxy.convertPassportError(douyinAuthError); }
    @Override public GSDKError convertPassportError(TTSwitchAccountResponse response) { return proxy.convertPassportError(response); }
    /**
     * In the target, a null response becomes the network error -103001 rather than an exception.
     */
    @Override public GSDKError convertServerError(BaseResponse baseResponse) { return proxy.convertServerError(baseResponse); }
    @Override public GSDKError convertServerError(LogoutDeviceResponse response) { return proxy.convertServerError(response); }
    @Override public boolean isNumeric(String str) { return proxy.isNumeric(str); }
    @Override public UserInfoResponse convertPassportErrorToUserInfoResponse(h accountApiResult) { return proxy.convertPassportErrorToUserInfoResponse(accountApiResult); }
    @Override public UserInfoResponse convertPassportErrorToUserInfoResponse(c douyinAuthError) { return proxy.convertPassportErrorToUserInfoResponse(douyinAuthError); }
    @Override public GSDKError convertError(UserInfoResponse userInfoResponse) { return proxy.convertError(userInfoResponse); }
    /**
     * The target ignores the debug string and runs the one-argument b variant.
     */
    @Override public GSDKError convertPassportError(b accountApiResult, String debug) { return proxy.convertPassportError(accountApiResult, debug); }
    @Override public GSDKError convertPassportError(b call) { return proxy.convertPassportError(call); }
    @Override public UserInfoResponse convertPassportErrorToUserInfoResponse(b call) { return proxy.convertPassportErrorToUserInfoResponse(call); }
    @Override public UserInfoResponse convertPassportErrorToUserInfoResponse(AccountApiResult result) { return proxy.convertPassportErrorToUserInfoResponse(result); }
}
