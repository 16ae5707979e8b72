// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.api.call;

import com.bytedance.sdk.account.user.AccountUser;

/** An answer carrying the logged-in passport user. */
public class h extends b {
    public AccountUser aY;
}
