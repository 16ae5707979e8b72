// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.api.call;

import android.os.Bundle;

import com.bytedance.sdk.account.user.AccountUser;

/** An answer carrying the logged-in passport user; f holds what the authorization added. */
public class h extends b {
    public AccountUser aY;
    public Bundle f;

    public h() {
    }

    /** An answer of the passport api of the given type, successful or not. */
    public h(boolean success, int apiType) {
        d = success;
    }
}
