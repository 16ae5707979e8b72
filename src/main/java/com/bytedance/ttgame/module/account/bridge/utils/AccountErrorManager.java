/*
 * Formats account errors for the game side, either as a one-line string for logs or as a
 * JSONObject. The three convertFailInfoToJson overloads take the gsdkError out of a result and
 * pass it to convertGSDKErrorToJson.
 */
package com.bytedance.ttgame.module.account.bridge.utils;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.rocketapi.account.IndependentAccountResult;
import com.bytedance.ttgame.rocketapi.account.ReleaseResult;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;

import org.json.JSONObject;

/**
 * Account failures as the game side receives them: code, message, extraErrorCode,
 * extraErrorMessage, additionalInfo. A missing result is -105999 with the given message.
 */
public class AccountErrorManager {
    private static final int UNKNOWN = -105999;

    /**
     * An error with code -1 and message "x" gives
     * "code:-1,message:x,extraErrorCode:…,extraErrorMessage:…".
     */
    public static String gsdkErrorToStr(GSDKError error) {
        return error == null ? "gsdkError = null" : "code:" + error.getCode() + ",message:" + error.getMessage()
                + ",extraErrorCode:" + error.getExtraErrorCode() + ",extraErrorMessage:" + error.getExtraErrorMessage();
    }

    public static JSONObject convertGSDKErrorToJson(GSDKError error, String messageIfNull) {
        JSONObject json = new JSONObject();
        try {
            if (error == null) {
                // Android's JSONObject.put drops a key whose value is null, so a null
                // messageIfNull leaves only "code".
                json.put("code", UNKNOWN).put("message", messageIfNull);
            } else {
                // A null message or additionalInfo leaves that key out, for the same reason.
                json.put("code", error.getCode()).put("message", error.getMessage())
                        .put("extraErrorCode", error.getExtraErrorCode()).put("extraErrorMessage", error.getExtraErrorMessage())
                        .put("additionalInfo", error.getAdditionalInfo());
            }
        } catch (Exception ignored) {
            // the values are plain
        }
        return json;
    }

    public static JSONObject convertFailInfoToJson(UserInfoResult result, String messageIfNull) {
        // A null result and a result whose gsdkError is null both give -105999 with messageIfNull.
        return convertGSDKErrorToJson(result == null ? null : result.gsdkError, messageIfNull);
    }

    public static JSONObject convertFailInfoToJson(IndependentAccountResult result, String messageIfNull) {
        return convertGSDKErrorToJson(result == null ? null : result.gsdkError, messageIfNull);
    }

    public static JSONObject convertFailInfoToJson(ReleaseResult result, String messageIfNull) {
        return convertGSDKErrorToJson(result == null ? null : result.gsdkError, messageIfNull);
    }
}
