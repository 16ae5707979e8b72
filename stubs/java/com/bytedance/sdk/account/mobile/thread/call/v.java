// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.mobile.thread.call;

import com.bytedance.sdk.account.api.call.f;
import com.bytedance.sdk.account.mobile.query.w;

/** Receives the sending of an SMS code: e on an answer, a when none came. */
public interface v {
    void a(f<w> response, int errorCode);

    void e(f<w> response);
}
