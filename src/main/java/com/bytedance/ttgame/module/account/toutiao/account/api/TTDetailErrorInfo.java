/*
 * Holds a top-level error code and message together with a more specific detail code and message;
 * the one constructor sets all four.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

public class TTDetailErrorInfo {
    public int errorCode;
    public String errorMsg;
    public int detailErrorCode;
    public String detailErrorMsg;

    public TTDetailErrorInfo(int errorCode, String errorMsg, int detailErrorCode, String detailErrorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.detailErrorCode = detailErrorCode;
        this.detailErrorMsg = detailErrorMsg;
    }

    /**
     * The printed labels differ from the field names: errorCode prints as thirdErrorCode,
     * detailErrorMsg as thirdDetailErrorMsg, and the class prints as DetailErrorInfo.
     */
    @Override
    public String toString() {
        return "DetailErrorInfo{" +
                "thirdErrorCode=" + errorCode +
                ", thirdErrorMsg='" + errorMsg + '\'' +
                ", thirdDetailErrorCode=" + detailErrorCode +
                ", thirdDetailErrorMsg='" + detailErrorMsg + '\'' +
                '}';
    }
}
