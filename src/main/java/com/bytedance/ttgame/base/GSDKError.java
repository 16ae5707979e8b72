/*
 * Error value built through a chain of constructors, each calling the shorter one and then setting
 * its extra fields, so unset ints stay 0 and unset strings null. Because code defaults to 0, an
 * error built with no arguments or only a message reports isSuccess() as true. toString prints all
 * five fields.
 */
package com.bytedance.ttgame.base;

/**
 * The SDK's error: a code (0 is success) and message, with the underlying (server, channel or
 * platform) code and message as the extra pair, and optional additional information.
 */
public class GSDKError {
    private int code;
    private String message;
    private int extraErrorCode;
    private String extraErrorMessage;
    private String additionalInfo;

    public GSDKError() {
    }

    public GSDKError(String message) {
        this.message = message;
    }

    public GSDKError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public GSDKError(int code, String message, int extraErrorCode, String extraErrorMessage) {
        this(code, message);
        this.extraErrorCode = extraErrorCode;
        this.extraErrorMessage = extraErrorMessage;
    }

    public GSDKError(int code, String message, int extraErrorCode, String extraErrorMessage, String additionalInfo) {
        this(code, message, extraErrorCode, extraErrorMessage);
        this.additionalInfo = additionalInfo;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getExtraErrorCode() {
        return extraErrorCode;
    }

    public String getExtraErrorMessage() {
        return extraErrorMessage;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Decided by code alone: code 0 with extraErrorCode 500 still counts as success.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "GSDKError{code=" + code + ", message='" + message + '\'' + ", extraErrorCode=" + extraErrorCode
                + ", extraErrorMessage='" + extraErrorMessage + '\'' + ", additionalInfo='" + additionalInfo + '\'' + '}';
    }
}
