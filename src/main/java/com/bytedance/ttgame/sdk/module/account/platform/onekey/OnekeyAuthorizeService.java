package com.bytedance.ttgame.sdk.module.account.platform.onekey;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.account.impl.h;
import com.bytedance.sdk.account.platform.base.ActivityResultHandler;
import com.bytedance.sdk.account.platform.base.AuthorizeCallback;
import com.bytedance.sdk.account.platform.base.c;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants.AuthConfig;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;

import java.util.Map;

/**
 * 运营商一键登录: the carrier's SDK (the passport's one-key module) reads this device's phone, whose
 * masked number and carrier getData gives, and a token for it, with which the passport logs in.
 * The carriers' app ids and keys come from the channel config.
 */
public class OnekeyAuthorizeService implements IThirdAuthorizeService {
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /** mask_phone and carrier of the phone the carrier read; null until it has read one. */
    private Bundle data;

    @Override
    public void init(Context context) {
        Map<String, Object> config = ModuleManager.INSTANCE.getService(IMainInternalService.class).getChannelConfig();
        AuthConfig.sCmAppId = value(config, AuthConfig.CM_APP_ID);
        AuthConfig.sCmAppKey = value(config, AuthConfig.CM_APP_KEY);
        AuthConfig.sCuAppId = value(config, AuthConfig.CU_APP_ID);
        AuthConfig.sCuAppKey = value(config, AuthConfig.CU_APP_KEY);
        AuthConfig.sCtAppId = value(config, AuthConfig.CT_APP_ID);
        AuthConfig.sCtAppKey = value(config, AuthConfig.CT_APP_KEY);
        Platform.CM.setPlatformId(AuthConfig.sCmAppId);
        Platform.CU.setPlatformId(AuthConfig.sCuAppId);
        Platform.CT.setPlatformId(AuthConfig.sCtAppId);
        if (!isParamsConfigured()) {
            return;
        }
        h.b(context).getPhoneInfo(new AuthorizeCallback() {
            @Override
            public void a(Bundle phone) {
                data = phone;
            }

            @Override
            public void a(c error) {
                data = null;
            }
        });
    }

    @Override
    public boolean isParamsConfigured() {
        return !TextUtils.isEmpty(AuthConfig.sCmAppId) && !TextUtils.isEmpty(AuthConfig.sCmAppKey)
                || !TextUtils.isEmpty(AuthConfig.sCuAppId) && !TextUtils.isEmpty(AuthConfig.sCuAppKey)
                || !TextUtils.isEmpty(AuthConfig.sCtAppId) && !TextUtils.isEmpty(AuthConfig.sCtAppKey);
    }

    @Override
    public boolean isSupportQuickLogin(Activity activity) {
        return data != null;
    }

    @Override
    public boolean isAppInstalledAndSupportAuthorization(Activity activity) {
        return data != null;
    }

    @Override
    public Bundle getData() {
        return data;
    }

    /** The carrier's token for this phone goes to the callback as its auth code. */
    @Override
    public ActivityResultHandler sendAuth(Activity activity, Map<String, Object> extra, AuthorizeCallback callback) {
        h.b(activity != null ? activity : ModuleManager.getAppContext()).getAuthToken(callback);
        return null;
    }

    private static String value(Map<String, Object> config, String key) {
        Object value = config == null ? null : config.get(key);
        return value == null ? null : value.toString();
    }
}
