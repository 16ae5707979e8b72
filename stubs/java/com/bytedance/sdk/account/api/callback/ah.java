// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.api.callback;

import com.bytedance.sdk.account.api.call.a_2;
import com.bytedance.sdk.account.api.response.aj;

/** Splits an account-status answer into success (g) and failure (a, with the error code). */
public abstract class ah implements a_2<aj> {
    public abstract void g(aj response);

    public abstract void a(aj response, int errorCode);

    @Override
    public void a(aj response) {
        if (response != null && response.d) {
            g(response);
        } else {
            a(response, response == null ? -1 : response.g);
        }
    }
}
