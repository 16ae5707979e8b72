/*
 * Holds an account code and the GSDKError from fetching it, both set by the constructor. Both
 * fields stay public and can be reassigned.
 */
package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 查询账号码的结果。
 */
public class AccountCodeResult {
    public GSDKError gsdkError;
    public String accountCode;

    public AccountCodeResult(GSDKError gsdkError, String accountCode) {
        this.gsdkError = gsdkError;
        this.accountCode = accountCode;
    }
}
