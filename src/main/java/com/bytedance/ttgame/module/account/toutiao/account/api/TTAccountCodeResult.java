/*
 * Holds an error and an account code, and copies both one-to-one into the rocket API's
 * AccountCodeResult.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.rocketapi.account.AccountCodeResult;

public class TTAccountCodeResult {
    public GSDKError gsdkError;
    public String accountCode;

    /**
     * Error-only form. The account code becomes the empty string rather than null, so
     * toAccountCodeResult never passes a null code from this path.
     */
    public TTAccountCodeResult(GSDKError gsdkError) {
        this(gsdkError, "");
    }

    public TTAccountCodeResult(GSDKError gsdkError, String accountCode) {
        this.gsdkError = gsdkError;
        this.accountCode = accountCode;
    }

    public AccountCodeResult toAccountCodeResult() {
        return new AccountCodeResult(gsdkError, accountCode);
    }
}
