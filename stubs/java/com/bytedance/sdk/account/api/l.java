// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.api.call.a_2;
import com.bytedance.sdk.account.api.call.b;

import java.util.Map;

/** The passport's account API (impl.k). */
public interface l {
    /** Unbinds the platform from the current account. */
    void a(String platformName, a_2<b> callback);

    /** Logs in with a platform's access token. */
    void b(String platformAppId, String platformName, String accessToken, long expiresIn,
           Map<String, ?> extra, a_2<b> callback);
}
