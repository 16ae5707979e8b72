package com.bytedance.ttgame.sdk.module.account.api;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.account.toutiao.account.api.TTUserInfo;

/**
 * What an account panel reports: the account, the error (code 0 on success) and, for the user
 * center, which operation the user performed.
 */
public class TTUserInfoResult {
    public TTUserInfo data;
    public GSDKError gsdkError;
    public int operationType;

    @Override
    public String toString() {
        return "TTUserInfoResult{gsdkError=" + gsdkError + ", operationType=" + operationType + '}';
    }
}
