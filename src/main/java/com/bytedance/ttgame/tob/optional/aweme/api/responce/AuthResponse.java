/*
 * Immutable authorization result whose public final fields are set once by a constructor.
 */
package com.bytedance.ttgame.tob.optional.aweme.api.responce;

/** The result of a Douyin authorization: 0 with the auth code, or an error code and message. */
public class AuthResponse {
    public final int errorCode;
    public final String errorMsg;
    public final String authCode;
    public final String grantedPermissions;
    public final String api;

    /**
     * The four-argument form fills api with an empty string.
     */
    public AuthResponse(int errorCode, String errorMsg, String authCode, String grantedPermissions) {
        this(errorCode, errorMsg, authCode, grantedPermissions, "");
    }

    public AuthResponse(int errorCode, String errorMsg, String authCode, String grantedPermissions, String api) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.authCode = authCode;
        this.grantedPermissions = grantedPermissions;
        this.api = api;
    }

    @Override
    public String toString() {
        // toString prints grantedPermissions under the label "scope" and leaves out authCode.
        return "AuthResponse{errorCode=" + errorCode + ", errorMsg=" + errorMsg + ", scope=" + grantedPermissions + ", api=" + api + "}";
    }
}
