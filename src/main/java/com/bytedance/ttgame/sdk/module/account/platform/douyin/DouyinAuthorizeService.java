package com.bytedance.ttgame.sdk.module.account.platform.douyin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.account.platform.base.ActivityResultHandler;
import com.bytedance.sdk.account.platform.base.AuthorizeCallback;
import com.bytedance.sdk.account.platform.base.c;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.account.impl.R;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants.AuthConfig;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * 抖音登录: the Douyin app authorizes the game (through the Douyin open SDK) and answers in the
 * app's Douyin entry activity, which hands the answer back here; the passport logs in with the
 * auth code it gives. The platform's id, key (the Douyin client key) and permission flags come
 * from the channel config.
 */
public class DouyinAuthorizeService implements IThirdAuthorizeService {
    /** The app's activity where the Douyin app answers. */
    private static final String ENTRY_ACTIVITY = "com.elderex.mk.douyinapi.DouYinEntryActivity";
    /** Marks the requests of the account's authorizations; the Douyin app's answer carries it back. */
    private static final String STATE = "gsdk_account";
    private static final String SCOPE_USER_INFO = "user_info";
    /** The Douyin app's code for an authorization the user cancelled. */
    private static final int CANCELLED = -2;

    /** The authorization waiting for the Douyin app's answer; a later one replaces it. */
    private static AuthorizeCallback waiting;

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public void init(Context context) {
        Map<String, Object> config = ModuleManager.INSTANCE.getService(IMainInternalService.class).getChannelConfig();
        AuthConfig.sAwemePlatformId = value(config, AuthConfig.AWEME_PLATFORM_ID);
        AuthConfig.sAwemePlatformKey = value(config, AuthConfig.AWEME_PLATFORM_KEY);
        AuthConfig.awemeCardPermission = Boolean.parseBoolean(value(config, AuthConfig.AWEME_CARD_PERMISSION));
        AuthConfig.awemeFriendListPermission = Boolean.parseBoolean(value(config, AuthConfig.AWEME_FRIEND_LIST_PERMISSION));
        AuthConfig.awemeRelationFollow = Boolean.parseBoolean(value(config, AuthConfig.AWEME_RELATION_FOLLOW));
        AuthConfig.awemeRelationFollowDefaultCheck = Boolean.parseBoolean(value(config, AuthConfig.AWEME_RELATION_FOLLOW_DEFAULT_CHECK));
        AuthConfig.awemeRelationUserFollowPermission = Boolean.parseBoolean(value(config, AuthConfig.AWEME_RELATION_USER_FOLLOW_PERMISSION));
        AuthConfig.awemeUserExternalDataPermission = Boolean.parseBoolean(value(config, AuthConfig.AWEME_USER_EXTERNAL_DATA_PERMISSION));
        AuthConfig.awemeVideoCreate = Boolean.parseBoolean(value(config, AuthConfig.AWEME_VIDEO_CREATE));
        AuthConfig.awemeVideoListDataPermission = Boolean.parseBoolean(value(config, AuthConfig.AWEME_VIDEO_LIST_DATA_PERMISSION));
        Platform.Aweme.setPlatformId(AuthConfig.sAwemePlatformId);
        Platform.Aweme.setPlatformKey(AuthConfig.sAwemePlatformKey);
        Platform.Aweme.setIconId(R.drawable.icon_douyin);
        Platform.Aweme.setOneClickIconId(R.drawable.icon_douyin);
        if (isParamsConfigured()) {
            DouYinOpenApiFactory.init(new DouYinOpenConfig(AuthConfig.sAwemePlatformKey));
        }
    }

    @Override
    public boolean isParamsConfigured() {
        return !TextUtils.isEmpty(AuthConfig.sAwemePlatformId) && !TextUtils.isEmpty(AuthConfig.sAwemePlatformKey);
    }

    @Override
    public boolean isAppInstalledAndSupportAuthorization(Activity activity) {
        DouYinOpenApi api = activity == null ? null : DouYinOpenApiFactory.create(activity);
        return api != null && api.isAppInstalled();
    }

    /** The permissions an authorization asks for when its caller names none. */
    @Override
    public Bundle getData() {
        Bundle data = new Bundle();
        data.putStringArrayList(DataKey.Scope, new ArrayList<>(Collections.singletonList(SCOPE_USER_INFO)));
        return data;
    }

    /**
     * Asks the Douyin app to authorize the game for the scopes in extra (user_info when it names
     * none); its answer (auth code and granted scopes, or the cancel or error) goes to the callback.
     * Without the Douyin app the open SDK answers "not installed" the same way.
     */
    @Override
    public ActivityResultHandler sendAuth(Activity activity, Map<String, Object> extra, AuthorizeCallback callback) {
        Authorization.Request request = new Authorization.Request();
        request.scope = scopes(extra, Param.Scope, SCOPE_USER_INFO);
        request.optionalScope0 = scopes(extra, Param.OptionalScopeNotSelected, null);
        request.optionalScope1 = scopes(extra, Param.OptionalScopeSelected, null);
        request.state = STATE;
        request.callerLocalEntry = ENTRY_ACTIVITY;
        DouYinOpenApi api = activity == null ? null : DouYinOpenApiFactory.create(activity);
        waiting = callback;
        if (api == null || !api.authorize(request)) {
            waiting = null;
            c error = new c();
            error.d = "the Douyin open SDK is not set up";
            callback.a(error);
        }
        return null;
    }

    /**
     * Hands the Douyin app's answer to the account's authorization waiting for it; false when the
     * answer is not for one (a share's).
     */
    public static boolean onAuthResponse(Authorization.Response response) {
        AuthorizeCallback callback = waiting;
        if (callback == null || !STATE.equals(response.state)) {
            return false;
        }
        waiting = null;
        if (response.errorCode == 0) {
            Bundle data = new Bundle();
            data.putString("auth_code", response.authCode);
            data.putString(DataKey.GRANTED_PERMISSION, response.grantedPermissions);
            callback.a(data);
        } else {
            c error = new c();
            error.b = response.errorCode == CANCELLED;
            error.c = String.valueOf(response.errorCode);
            error.d = response.errorMsg;
            callback.a(error);
        }
        return true;
    }

    private static String scopes(Map<String, Object> extra, String key, String otherwise) {
        Object scopes = extra == null ? null : extra.get(key);
        return scopes instanceof Collection ? TextUtils.join(",", (Collection<?>) scopes) : otherwise;
    }

    private static String value(Map<String, Object> config, String key) {
        Object value = config == null ? null : config.get(key);
        return value == null ? null : value.toString();
    }
}
