// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.mobile.thread.call;

import com.bytedance.sdk.account.api.call.i;

/** Receives the check of an SMS code: a(response) on success, a(response, code) on failure. */
public abstract class aa {
    public abstract void a(i response);

    public abstract void a(i response, int errorCode);
}
