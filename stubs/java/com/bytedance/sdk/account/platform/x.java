// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.platform;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.account.api.call.h;
import com.bytedance.sdk.account.impl.o;
import com.bytedance.sdk.account.platform.base.a_2;
import com.bytedance.sdk.account.platform.base.c;

import java.util.HashMap;
import java.util.Map;

/**
 * A passport login through a platform (g: its passport name): the platform's authorization gives
 * an auth code, which the passport exchanges for its user; a(h) gets the answer that logged in,
 * b(h) the one that did not. A failed authorization is made such an answer by b(c).
 */
public abstract class x implements a_2 {
    protected final Context context;
    protected final String platformId;
    public final String g;

    public x(Context context, String platformId, String platformName) {
        this.context = context;
        this.platformId = platformId;
        this.g = platformName;
    }

    public abstract void a(h response);

    public abstract void b(h response);

    @Override
    public void a(Bundle data) {
        Map<String, String> params = new HashMap<>();
        params.put("platform_app_id", platformId);
        params.put("platform", g);
        params.put("code", data == null ? "" : data.getString("auth_code", ""));
        o.a().d("/passport/auth/login/", params, response -> {
            if (response.d) {
                a((h) response);
            } else {
                b((h) response);
            }
        });
    }

    @Override
    public void a(c error) {
        b(b(error));
    }

    /** The failed authorization as a passport answer: -1001 when the user cancelled it. */
    public h b(c error) {
        h response = new h(false, 0);
        response.g = error.b ? -1001 : parse(error.c);
        response.i = error.d;
        response.j = error.e != null ? error.e : error.d;
        return response;
    }

    private static int parse(String code) {
        try {
            return Integer.parseInt(code);
        } catch (Exception e) {
            return -1;
        }
    }
}
