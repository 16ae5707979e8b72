// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.platform.api;

import com.bytedance.sdk.account.platform.base.AuthorizeCallback;

import org.json.JSONObject;

/** The carriers' one-key login (impl.h.b). */
public interface a_2 {
    /** Takes the carriers' settings. */
    void a(JSONObject config);

    /** Reads this device's phone through its carrier: a bundle with mask_phone and carrier. */
    void getPhoneInfo(AuthorizeCallback callback);

    /** A token of the carrier for this device's phone: a bundle with auth_code and carrier. */
    void getAuthToken(AuthorizeCallback callback);
}
