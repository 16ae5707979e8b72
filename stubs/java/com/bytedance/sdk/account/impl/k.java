// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.impl;

import com.bytedance.sdk.account.api.call.a_2;
import com.bytedance.sdk.account.api.call.b;
import com.bytedance.sdk.account.api.l;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The account API: platform unbind and access-token login. */
public class k implements l {
    private static final k INSTANCE = new k();

    public static l a() {
        return INSTANCE;
    }

    @Override
    public void a(String platformName, a_2<b> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", platformName);
        o.a().d("/passport/auth/unbind/", params, callback);
    }

    @Override
    public void b(String platformAppId, String platformName, String accessToken, long expiresIn,
                  Map<String, ?> extra, a_2<b> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("platform_app_id", platformAppId);
        params.put("platform", platformName);
        params.put("access_token", accessToken);
        params.put("expires_in", String.valueOf(expiresIn));
        params.put("extra", extra == null ? "{}" : new JSONObject(extra).toString());
        o.a().d("/passport/auth/login_by_access_token/", params, callback);
    }
}
