// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.platform.base;

import android.os.Bundle;

/** Receives a platform authorization: the result bundle (auth_code ...) or the failure. */
public interface AuthorizeCallback {
    void a(Bundle data);

    void a(c error);
}
