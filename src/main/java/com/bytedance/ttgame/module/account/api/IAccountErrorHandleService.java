/*
 * Declares how the channel layer builds GSDKError values. It offers shared factories for network,
 * client and success results, plus convertError, which turns a raw code and message into a
 * GSDKError.
 */
package com.bytedance.ttgame.module.account.api;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Turns the channel layer's failures into GSDKError.
 */
public interface IAccountErrorHandleService extends IModuleApi {

    NetworkError getNetworkError();

    ClientError getClientError();

    GSDKError convertError(int code, String message);

    Success getSuccess();

    interface Success {
        GSDKError createGSDKError();
    }

    interface NetworkError {
        GSDKError createGSDKError();

        GSDKError createGSDKError(Throwable throwable);

        /**
         * Lets an implementation derive, from a throwable, the extra code that a network error
         * carries.
         */
        int getNetworkErrorCode(Throwable throwable);
    }

    interface ClientError {
        GSDKError createGSDKError(String detail);
    }
}
