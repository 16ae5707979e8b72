// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.mobile.thread.call;

import com.bytedance.sdk.account.api.call.f;

/** Receives the setting of a password. */
public abstract class w {
    public abstract void a(f<com.bytedance.sdk.account.mobile.thread.aa.a_2> response);
}
