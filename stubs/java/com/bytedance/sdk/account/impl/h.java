// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.account.api.g_2;
import com.bytedance.sdk.account.platform.base.AuthorizeCallback;
import com.bytedance.sdk.account.platform.base.c;

import org.json.JSONObject;

/** Entry to the local account state and to the one-key login. */
public class h {

    public static g_2 a(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("passport_account", Context.MODE_PRIVATE);
        return new g_2() {
            private boolean autoLogin;

            @Override
            public void a(boolean autoLogin) {
                this.autoLogin = autoLogin;
            }

            @Override
            public void b() {
                prefs.edit().putBoolean("auto_login", autoLogin).apply();
            }
        };
    }

    /**
     * The carriers' SDKs are not on this device: the settings are only kept, and reading the
     * phone or a token fails as "not supported" (-1003).
     */
    public static com.bytedance.sdk.account.platform.api.a_2 b(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("passport_account", Context.MODE_PRIVATE);
        return new com.bytedance.sdk.account.platform.api.a_2() {
            @Override
            public void a(JSONObject config) {
                prefs.edit().putString("one_key_conf", String.valueOf(config)).apply();
            }

            @Override
            public void getPhoneInfo(AuthorizeCallback callback) {
                callback.a(unsupported());
            }

            @Override
            public void getAuthToken(AuthorizeCallback callback) {
                callback.a(unsupported());
            }
        };
    }

    private static c unsupported() {
        c error = new c();
        error.c = "-1003";
        error.d = "one-key login is not supported on this device";
        return error;
    }
}
