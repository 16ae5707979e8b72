package com.bytedance.ttgame.module.share.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Turns a share SDK result code (10000 success, 10001 cancelled, 10011 app not installed, 100xx
 * content faults; anything else is an unknown fault) into the error the game gets. The SDK code and
 * message stay in the extra fields.
 */
public class ShareInnerTools {

    public static GSDKError convertCode(int sdkCode, String sdkMessage, String additionalInfo) {
        int code;
        String message;
        if (sdkCode == 10000) {
            code = 0;
            message = "share success";
        } else if (sdkCode == 10001) {
            code = -410001;
            message = "share canel";
        } else if (sdkCode == 10011) {
            code = -410002;
            message = "app not install";
        } else if (sdkCode == 10055 || sdkCode == 10066) {
            code = -412005;
            message = "source fetch failed";
        } else if (sdkCode >= 10020 && sdkCode < 10300) {
            code = -410004;
            message = "share content is not support";
        } else {
            code = -419999;
            message = "share fail unknown error";
        }
        return new GSDKError(code, message, sdkCode, sdkMessage == null ? message : sdkMessage, additionalInfo);
    }
}
