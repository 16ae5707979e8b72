/*
 * Enumerates the login-priority layouts as string codes. It resolves the configured one from the
 * channel config and falls back to code "0".
 */
package com.bytedance.ttgame.sdk.module.account.platform.api;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import java.util.Map;

public enum DyAbType {
    ONLY_PHONE_ONE_CLICK("0"),          //纯手机登录
    FIRST_PHONE_SECOND_DY("1"),         //手机(一键登录)和抖音
    FIRST_DY_SECOND_PHONE("2"),         //抖音和手机(一键登录)
    ONLY_DY_ONE_CLICK("3"),             //纯抖音
    FIXED_DY_ONE_CLICK("4");            //固定抖音


    private final String value;

    DyAbType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the configured login_priority only if it equals one of the five codes.
     * getLoginPriority is read again on each comparison and once more on return. For example, a
     * config value of integer 2 becomes "2" and is returned, while "7" or a missing entry yields
     * "0".
     */
    public static String getDefaultValue() {
        DyAbType types[] = DyAbType.values();
        for (DyAbType type : types) {
            if (type.value.equals(getLoginPriority())) {
                return getLoginPriority();
            }
        }
        return ONLY_PHONE_ONE_CLICK.getValue();
    }

    private static String getLoginPriority() {
        IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        if (service != null) {
            Map<String, Object> map = service.getChannelConfig();

            return objectToString(map.get(AccountConstants.AuthConfig.LOGIN_PRIORITY));
        }
        return null;
    }

    /**
     * A null value stays null, so the equals check in getDefaultValue simply fails instead of
     * throwing.
     */
    private static String objectToString(Object object) {
        if (null == object) {
            return null;
        }
        return object.toString();
    }
}
