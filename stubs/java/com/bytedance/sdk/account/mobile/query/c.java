// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.mobile.query;

import com.bytedance.sdk.account.user.AccountUser;

/** What a mobile login or mobile change answers: the user. */
public class c {
    public AccountUser user;

    public AccountUser f() {
        return user;
    }
}
