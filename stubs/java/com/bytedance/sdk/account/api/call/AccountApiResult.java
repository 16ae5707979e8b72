// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.api.call;

import com.bytedance.sdk.account.user.AccountUser;

/** The outcome of a platform login. */
public class AccountApiResult {
    public AccountUser user;
    public int code;
    public String message;
    public int errorCode;
    public String errorMsg;
    public String logId;
}
