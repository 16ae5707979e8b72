/*
 * Decides whether the user may close the login panel. The mutable AuthConfig.loginPanelCanBeClosed
 * field supplies the default, and a settings object in the cache service can override it.
 */
package com.bytedance.ttgame.sdk.module.account.login.utils;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants;

public class LoginPanelManager {
    private final static String TAG = "gsdk_login_panel_manager";
    private final static String SETTINGS_LOGIN_PANEL_CAN_BE_CLOSED = "accountLoginPanelCanBeClosed";

    public static boolean isCanBeClosed() {
        boolean isCanBeClosed = AccountConstants.AuthConfig.loginPanelCanBeClosed;
        ICacheService cacheManager = ModuleManager.INSTANCE.getService(ICacheService.class);
        // The override applies only when the cache has an object under this key that itself holds
        // the same key. A non-zero int there means closable and zero means not: a cached
        // {accountLoginPanelCanBeClosed: 0} returns false even when AuthConfig says true.
        if (cacheManager.contains(SETTINGS_LOGIN_PANEL_CAN_BE_CLOSED) &&
                cacheManager.optJsonObject(SETTINGS_LOGIN_PANEL_CAN_BE_CLOSED).has(SETTINGS_LOGIN_PANEL_CAN_BE_CLOSED)) {
            int value = cacheManager.optJsonObject(SETTINGS_LOGIN_PANEL_CAN_BE_CLOSED)
                    .optInt(SETTINGS_LOGIN_PANEL_CAN_BE_CLOSED, 1);
            isCanBeClosed = value != 0;
        }
        return isCanBeClosed;
    }
}
