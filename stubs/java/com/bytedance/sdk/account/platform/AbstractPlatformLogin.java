// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.account.api.call.AccountApiResult;
import com.bytedance.sdk.account.api.call.h;
import com.bytedance.sdk.account.platform.base.c;

import java.util.HashMap;
import java.util.Map;

/**
 * A login through a platform (Douyin, Toutiao, TapTap ...) whose outcome is an AccountApiResult.
 * authorize hands the authorization to the platform's app; without the app (package manager) it
 * fails with "not installed" (-1003).
 */
public abstract class AbstractPlatformLogin extends x {
    private static final Map<String, String> APPS = new HashMap<>();

    static {
        APPS.put("aweme_v2", "com.ss.android.ugc.aweme");
        APPS.put("toutiao_v2", "com.ss.android.article.news");
        APPS.put("taptap", "com.taptap");
    }

    public AbstractPlatformLogin(Context context, String platformId, String platformName) {
        super(context, platformId, platformName);
    }

    public abstract void onLoginSuccess(AccountApiResult result);

    public abstract void onLoginFailed(AccountApiResult result);

    public void authorize(int auth) {
        String app = APPS.get(g);
        Intent launch = app == null ? null : context.getPackageManager().getLaunchIntentForPackage(app);
        if (launch == null) {
            c error = new c();
            error.c = "-1003";
            error.d = g + " is not installed";
            a(error);
            return;
        }
        if (!(context instanceof Activity)) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(launch.putExtra("platform_app_id", platformId).putExtra("auth", auth));
    }

    @Override
    public void a(h response) {
        onLoginSuccess(result(response));
    }

    @Override
    public void b(h response) {
        onLoginFailed(result(response));
    }

    private static AccountApiResult result(h response) {
        AccountApiResult result = new AccountApiResult();
        result.user = response.aY;
        result.code = response.g;
        result.message = response.i;
        result.errorCode = response.g;
        result.errorMsg = response.j;
        result.logId = response.b;
        return result;
    }
}
