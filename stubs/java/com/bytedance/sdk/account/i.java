// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account;

import com.bytedance.sdk.account.api.call.a_2;
import com.bytedance.sdk.account.api.call.b;

/** Splits a passport answer into success (g) and failure (a, with the error code). */
public abstract class i implements a_2<b> {
    public abstract void a(b response, int errorCode);

    public abstract void g(b response);

    @Override
    public void a(b response) {
        if (response != null && response.d) {
            g(response);
        } else {
            a(response, response == null ? -1 : response.g);
        }
    }
}
