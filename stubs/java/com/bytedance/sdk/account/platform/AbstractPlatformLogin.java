// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.platform;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.account.api.call.AccountApiResult;
import com.bytedance.sdk.account.api.response.r;
import com.bytedance.sdk.account.impl.o;
import com.bytedance.sdk.account.platform.base.DouyinAuthCallback;
import com.bytedance.sdk.account.platform.base.c;

import java.util.HashMap;
import java.util.Map;

/**
 * A login through a platform (Douyin, Toutiao, TapTap ...): the platform's authorization gives an
 * auth code, which the passport exchanges for its user. No platform app is on this device, so
 * authorize fails with "not installed" (-1003).
 */
public abstract class AbstractPlatformLogin implements DouyinAuthCallback {
    protected final Context context;
    protected final String platformId;
    protected final String platformName;

    public AbstractPlatformLogin(Context context, String platformId, String platformName) {
        this.context = context;
        this.platformId = platformId;
        this.platformName = platformName;
    }

    public abstract void onLoginSuccess(AccountApiResult result);

    public abstract void onLoginFailed(AccountApiResult result);

    public void authorize(int auth) {
        c error = new c();
        error.c = "-1003";
        error.d = platformName + " is not installed";
        a(error);
    }

    @Override
    public void a(Bundle data) {
        Map<String, String> params = new HashMap<>();
        params.put("platform_app_id", platformId);
        params.put("platform", platformName);
        params.put("code", data == null ? "" : data.getString("auth_code", ""));
        o.a().d("/passport/auth/login/", params, response -> {
            AccountApiResult result = new AccountApiResult();
            result.code = response.g;
            result.message = response.i;
            result.errorCode = response.g;
            result.errorMsg = response.j;
            result.logId = response.b;
            if (response.d) {
                result.user = ((r) response).aY;
                onLoginSuccess(result);
            } else {
                onLoginFailed(result);
            }
        });
    }

    @Override
    public void a(c error) {
        AccountApiResult result = new AccountApiResult();
        result.code = error.b ? -1001 : parse(error.c);
        result.message = error.d;
        result.errorCode = result.code;
        result.errorMsg = error.e != null ? error.e : error.d;
        onLoginFailed(result);
    }

    private static int parse(String code) {
        try {
            return Integer.parseInt(code);
        } catch (Exception e) {
            return -1;
        }
    }
}
