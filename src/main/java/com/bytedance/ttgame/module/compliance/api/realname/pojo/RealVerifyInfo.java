/*
 * Bean with a getter and setter for each of its three fields. Both flags default to false and the
 * error to null until they are set. RealNameModule reads all three to build the answer to
 * isVerifyV2.
 */
package com.bytedance.ttgame.module.compliance.api.realname.pojo;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 是否已实名，以及是否还需家长验证。
 */
public class RealVerifyInfo {
    private boolean isVerify;
    private boolean isNeedParentVerify;
    private GSDKError gsdkError;

    public boolean isVerify() {
        return isVerify;
    }

    public void setVerify(boolean verify) {
        isVerify = verify;
    }

    public boolean isNeedParentVerify() {
        return isNeedParentVerify;
    }

    public void setNeedParentVerify(boolean needParentVerify) {
        isNeedParentVerify = needParentVerify;
    }

    public GSDKError getGsdkError() {
        return gsdkError;
    }

    public void setGsdkError(GSDKError gsdkError) {
        this.gsdkError = gsdkError;
    }
}
