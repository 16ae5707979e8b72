/*
 * Sets up TapTap login from the channel config and runs its authorization. init copies three
 * config values into the static AuthConfig fields and Platform.TapTap, then passes the key to
 * TapTapLogin.init. sendAuth starts the authorization with an answer callback and returns a
 * handler. That handler passes activity results to TapTapLogin.onActivityResult together with that
 * same answer object.
 */
package com.bytedance.ttgame.sdk.module.account.platform.taptap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.account.platform.base.ActivityResultHandler;
import com.bytedance.sdk.account.platform.base.AuthorizeCallback;
import com.bytedance.sdk.account.platform.base.c;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;
import com.taptap.sdk.login.TapTapLogin;

import java.util.Map;

/**
 * TapTap登录: the TapTap app authorizes the game and the passport logs in with the auth code it
 * gives. The platform's id, key (the TapTap client id) and secret come from the channel config.
 */
public class TaptapAuthorizeService implements IThirdAuthorizeService {
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public void init(Context context) {
        // A null config leaves all three fields null through value(), which makes
        // isParamsConfigured return false.
        Map<String, Object> config = ModuleManager.INSTANCE.getService(IMainInternalService.class).getChannelConfig();
        AccountConstants.AuthConfig.sTaptapPlatformId = value(config, AccountConstants.AuthConfig.TAPTAP_PLATFORM_ID);
        AccountConstants.AuthConfig.sTaptapPlatformKey = value(config, AccountConstants.AuthConfig.TAPTAP_PLATFORM_KEY);
        AccountConstants.AuthConfig.sTaptapPlatformSecret = value(config, AccountConstants.AuthConfig.TAPTAP_PLATFORM_SECRET);
        Platform.TapTap.setPlatformId(AccountConstants.AuthConfig.sTaptapPlatformId);
        Platform.TapTap.setPlatformKey(AccountConstants.AuthConfig.sTaptapPlatformKey);
        Platform.TapTap.setPlatformSecret(AccountConstants.AuthConfig.sTaptapPlatformSecret);
        TapTapLogin.init(context, AccountConstants.AuthConfig.sTaptapPlatformKey);
    }

    @Override
    public boolean isParamsConfigured() {
        // The secret is not checked, so an id and a key alone count as configured; an empty string
        // counts as missing.
        return !TextUtils.isEmpty(AccountConstants.AuthConfig.sTaptapPlatformId)
                && !TextUtils.isEmpty(AccountConstants.AuthConfig.sTaptapPlatformKey);
    }

    @Override
    public boolean isAppInstalledAndSupportAuthorization(Activity activity) {
        // A null activity answers false before TapTapLogin is asked.
        return activity != null && TapTapLogin.isTapTapInstalled(activity);
    }

    /** The TapTap app's answer goes to the callback: its auth code, or the cancel or error. */
    @Override
    public ActivityResultHandler sendAuth(Activity activity, Map<String, Object> extra, AuthorizeCallback callback) {
        // answer turns each TapTap outcome into what callback expects: a Bundle on success, a c
        // error otherwise.
        TapTapLogin.Callback answer = new TapTapLogin.Callback() {
            @Override
            public void onSuccess(String authCode, String grantedPermissions) {
                Bundle data = new Bundle();
                data.putString("auth_code", authCode);
                data.putString(DataKey.GRANTED_PERMISSION, grantedPermissions);
                callback.a(data);
            }

            @Override
            public void onCancel() {
                c error = new c();
                // Setting b to true marks a cancel, which TTAccountErrorHandleService maps to the
                // close error -102801.
                error.b = true;
                callback.a(error);
            }

            @Override
            public void onError(int code, String message) {
                c error = new c();
                // The numeric code travels as a string. For example, onError(403, "denied") gives
                // c "403" and d "denied", which the error service turns into code -100999 with
                // extra code 403 and message "denied".
                error.c = String.valueOf(code);
                error.d = message;
                callback.a(error);
            }
        };
        TapTapLogin.authorize(activity, answer);
        // Activity results are forwarded with the same answer object, so they end up in this
        // call's callback.
        return (int requestCode, int resultCode, Intent data) -> TapTapLogin.onActivityResult(requestCode, resultCode, data, answer);
    }

    /**
     * A missing key or a null config gives null; any other value becomes its toString, for example
     * an Integer 12345 becomes "12345".
     */
    static String value(Map<String, Object> config, String key) {
        Object value = config == null ? null : config.get(key);
        return value == null ? null : value.toString();
    }
}
