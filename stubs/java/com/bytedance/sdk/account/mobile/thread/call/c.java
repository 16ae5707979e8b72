// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.mobile.thread.call;

import com.bytedance.sdk.account.api.call.f;

/** Receives a mobile login or change: e on an answer, a when none came. */
public interface c {
    void a(f<com.bytedance.sdk.account.mobile.query.c> response, int errorCode);

    void e(f<com.bytedance.sdk.account.mobile.query.c> response);
}
