/*
 * Pairs a GSDKError with an int type for an account management outcome.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import com.bytedance.ttgame.base.GSDKError;

public class AccountManageResult {
    public GSDKError gsdkError;
    public int type;
}
