/*
 * Every conversion first builds a UserInfoResponse and then hands it to convertError, except
 * convertServerError, which builds its GSDKError directly. Responses built here carry
 * isServerError false, so convertError copies their codes as they are. Only a response flagged as
 * a server answer has its code put through ServerErrorCodeMapping. The h overloads cast to b and
 * reuse the b path, and the switch-account and logout-device overloads reuse the BaseResponse
 * path. Null server or user-info responses become the network error; null passport or
 * authorization results become the client error.
 */
package com.bytedance.ttgame.sdk.module.account.utils;

import android.text.TextUtils;

import com.bytedance.sdk.account.api.call.AccountApiResult;
import com.bytedance.sdk.account.api.call.b;
import com.bytedance.sdk.account.api.call.h;
import com.bytedance.sdk.account.platform.base.c;
import com.bytedance.ttgame.base.BaseResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.account.impl.R;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.LogoutDeviceResponse;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.TTSwitchAccountResponse;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.sdk.module.core.internal.ServerErrorCodeMapping;

/**
 * Turns the account layer's failures into GSDKError. A server code is mapped to the SDK's codes
 * and keeps the raw code as the extra code; a passport failure is -100999 with the passport's
 * code as extra code; -103001 is a request that got no answer, -102801 a panel the user closed,
 * -105999 a failure inside the client.
 */
public class TTAccountErrorHandleService implements ITTAccountErrorHandleService {
    static final int PASSPORT_ERROR = -100999;
    static final int NETWORK_ERROR = -103001;
    static final int CLOSE_ERROR = -102801;
    static final int CLIENT_ERROR = -105999;
    /** The passport's code for a request that got no answer. */
    static final int PASSPORT_NO_ANSWER = -1005;

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Yields "" when the app context is null, so errors can still be built before a context
     * exists.
     */
    private static String text(int resId) {
        return ModuleManager.getAppContext() == null ? "" : ModuleManager.getAppContext().getString(resId);
    }

    /**
     * Setting isServerError to false keeps convertError from remapping code.
     */
    private static UserInfoResponse response(int code, String message, int errorCode, String errorMsg) {
        UserInfoResponse response = new UserInfoResponse();
        response.code = code;
        response.message = message;
        response.errorCode = errorCode;
        response.errorMsg = errorMsg;
        response.isServerError = false;
        return response;
    }

    /**
     * The given message lands only in errorMsg. code and errorCode are both -105999, and message
     * is the localized client error text.
     */
    private final ClientError clientError = message -> response(CLIENT_ERROR, text(R.string.gsdk_account_client_error), CLIENT_ERROR, message);

    private final NetworkError networkError = new NetworkError() {
        @Override
        public UserInfoResponse createUserInfoResponse(Throwable throwable, String method) {
            UserInfoResponse response = createUserInfoResponse();
            // A null throwable gives ""; a throwable with a null message gives "null" through
            // String.valueOf.
            response.errorMsg = throwable == null ? "" : String.valueOf(throwable.getMessage());
            response.throwable = throwable;
            // The method argument is stored as requestUrl.
            response.requestUrl = method;
            return response;
        }

        @Override
        public UserInfoResponse createUserInfoResponse(String apiPath, Throwable t, String method) {
            // apiPath, not method, ends up in requestUrl, and the third argument is dropped.
            return createUserInfoResponse(t, apiPath);
        }

        @Override
        public UserInfoResponse createUserInfoResponse() {
            return response(NETWORK_ERROR, text(R.string.gsdk_account_network_error), NETWORK_ERROR, "");
        }
    };

    private final CloseError closeError = () -> response(CLOSE_ERROR, text(R.string.gsdk_account_cancel), CLOSE_ERROR, "");

    @Override
    public ClientError getClientError() {
        return clientError;
    }

    @Override
    public NetworkError getNetworkError() {
        return networkError;
    }

    @Override
    public CloseError getCloseError() {
        return closeError;
    }

    @Override
    public boolean isCustomPassportError(int ttErrorCode) {
        // Only -1005 counts as a custom passport error.
        return ttErrorCode == PASSPORT_NO_ANSWER;
    }

    @Override
    public GSDKError convertPassportError(h accountApiResult) {
        // Relies on the passed h being a b; any other h makes the cast throw ClassCastException.
        return convertPassportError((b) accountApiResult);
    }

    @Override
    public GSDKError convertPassportError(c douyinAuthError) {
        return convertError(convertPassportErrorToUserInfoResponse(douyinAuthError));
    }

    @Override
    public GSDKError convertPassportError(TTSwitchAccountResponse switchAccountResponse) {
        return convertServerError(switchAccountResponse);
    }

    @Override
    public GSDKError convertServerError(BaseResponse baseResponse) {
        if (baseResponse == null) {
            return convertError(networkError.createUserInfoResponse());
        }
        // The mapped code becomes the main code and the raw server code the extra code. For
        // example, a server code 1001 gives GSDKError(mapped 1001, message, 1001, message).
        return new GSDKError(ServerErrorCodeMapping.convertServerErrorCode(baseResponse.code), baseResponse.message,
                baseResponse.code, baseResponse.message);
    }

    @Override
    public GSDKError convertServerError(LogoutDeviceResponse logoutDeviceResponse) {
        return convertServerError((BaseResponse) logoutDeviceResponse);
    }

    @Override
    public boolean isNumeric(String str) {
        // Accepts only an optional minus followed by digits: "-12" passes, while "+12", "1.5" and
        // " 7" fail. The length is not bounded.
        return !TextUtils.isEmpty(str) && str.matches("-?\\d+");
    }

    @Override
    public UserInfoResponse convertPassportErrorToUserInfoResponse(h accountApiResult) {
        return convertPassportErrorToUserInfoResponse((b) accountApiResult);
    }

    @Override
    public UserInfoResponse convertPassportErrorToUserInfoResponse(c douyinAuthError) {
        if (douyinAuthError == null) {
            return clientError.createUserInfoResponse("no authorization result");
        }
        if (douyinAuthError.b) {
            return closeError.createUserInfoResponse();
        }
        // A non-numeric or empty code falls back to -100999. A digit string past the int range
        // passes isNumeric but makes parseInt throw NumberFormatException.
        int code = isNumeric(douyinAuthError.c) ? Integer.parseInt(douyinAuthError.c) : PASSPORT_ERROR;
        // e, when set, is preferred over d as errorMsg; d is always the message.
        return response(PASSPORT_ERROR, douyinAuthError.d, code, douyinAuthError.e != null ? douyinAuthError.e : douyinAuthError.d);
    }

    @Override
    public GSDKError convertError(UserInfoResponse userInfoResponse) {
        if (userInfoResponse == null) {
            return convertError(networkError.createUserInfoResponse());
        }
        if (userInfoResponse.isServerError) {
            return new GSDKError(ServerErrorCodeMapping.convertServerErrorCode(userInfoResponse.code), userInfoResponse.message,
                    userInfoResponse.code, userInfoResponse.message);
        }
        // For example, the client error built for "x" becomes GSDKError(-105999, client text,
        // -105999, "x").
        return new GSDKError(userInfoResponse.code, userInfoResponse.message, userInfoResponse.errorCode, userInfoResponse.errorMsg);
    }

    @Override
    public GSDKError convertPassportError(b accountApiResult, String largeStringForDebug) {
        return convertPassportError(accountApiResult);
    }

    @Override
    public GSDKError convertPassportError(b call) {
        return convertError(convertPassportErrorToUserInfoResponse(call));
    }

    @Override
    public UserInfoResponse convertPassportErrorToUserInfoResponse(b call) {
        if (call == null) {
            return clientError.createUserInfoResponse("no passport answer");
        }
        // The no-answer code keeps the network error's main code -103001 but takes the passport's
        // -1005 as errorCode and j as errorMsg.
        if (call.g == PASSPORT_NO_ANSWER) {
            UserInfoResponse response = networkError.createUserInfoResponse();
            response.errorCode = call.g;
            response.errorMsg = call.j;
            return response;
        }
        // An empty i falls back to the localized client error text, which is itself "" only when
        // the app context is missing.
        String message = TextUtils.isEmpty(call.i) ? text(R.string.gsdk_account_client_error) : call.i;
        return response(PASSPORT_ERROR, message, call.g, call.j);
    }

    @Override
    public UserInfoResponse convertPassportErrorToUserInfoResponse(AccountApiResult accountApiResult) {
        if (accountApiResult == null) {
            return clientError.createUserInfoResponse("no passport answer");
        }
        // Unlike the b variant, the network error here keeps -103001 as errorCode, and the
        // passport's message is dropped.
        if (accountApiResult.errorCode == PASSPORT_NO_ANSWER) {
            return networkError.createUserInfoResponse();
        }
        return response(PASSPORT_ERROR, accountApiResult.message, accountApiResult.errorCode, accountApiResult.errorMsg);
    }
}
