/*
 * Contract for one third-party login channel. Implementations must supply init and
 * isParamsConfigured. Every other method has a default that reports no support, returns null or
 * does nothing. Nested interfaces hold the shared string names: channel variants, auth and
 * operation types, request parameter keys and keys for returned data.
 */
package com.bytedance.ttgame.sdk.module.account.platform.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.account.platform.base.ActivityResultHandler;
import com.bytedance.sdk.account.platform.base.AuthorizeCallback;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.account.internal.FriendsInfoResult;

import java.util.HashMap;
import java.util.Map;

public interface IThirdAuthorizeService extends IModuleApi {

    String TAG = "gsdk_account_third_auth_service";

    /**
     * douyin, toutiao, taptap and pico are the only variant names that
     * LoginPlatformUtil.getThirdVariantName returns.
     */
    interface ThirdVariant {
        String Douyin = "douyin";

        String Toutiao = "toutiao";

        String Phone = "phone";

        String Meta = "meta";

        String Onekey = "onekey";

        String Tiktok = "tiktok";

        String GooglePlay = "google_play";

        String Taptap = "taptap";

        String Pico = "pico";

        String Line = "line";

        String Twitter = "twitter";

        String Kakao = "kakao";

        String Vk = "vk";

        String Facebook = "facebook";

        String Google = "google";
    }

    interface AuthType {
        String PhoneInfo = "phone_info";
        String AuthToken = "auth_token";
    }

    interface OperationType {
        String Logout = "logout";
    }

    interface Param {
        String Scope = "scope";

        String OptionalScopeSelected = "optional_scope_selected";

        String OptionalScopeNotSelected = "optional_scope_not_selected";

        String AuthType = "auth_type";

        String OperationType = "operation_type";

        String Extra = "extra";
    }

    /**
     * Scope, OptionalScopeSelected and OptionalScopeNotSelected repeat the strings in Param, so
     * the same string serves as both a parameter key and a data key.
     */
    interface DataKey {
        String Scope = "scope";

        String OptionalScopeSelected = "optional_scope_selected";

        String OptionalScopeNotSelected = "optional_scope_not_selected";

        String GRANTED_PERMISSION = "granted_permission";

        String Carrier = "carrier";
    }

    void init(Context context);

    boolean isParamsConfigured();

    /**
     * getUserInfo, getThirdExtraInfo and getData all return null by default. Callers get null from
     * any channel that does not override them.
     */
    default HashMap<String, Object> getUserInfo() {
        return null;
    }

    default boolean isSupportQuickLogin(Activity activity) {
        // 是否支持一键登录，默认不支持。
        return false;
    }

    default boolean isAppInstalledAndSupportAuthorization(Activity activity) {
        // 是否安装了app并且支持授权登录api。
        return false;
    }

    /**
     * The default returns null and never calls the callback, so a caller waiting on it receives no
     * result.
     */
    default ActivityResultHandler sendAuth(Activity activity, Map<String, Object> extra, AuthorizeCallback callback) {
        return null;
    }

    /**
     * The default fails at once, on the calling thread, with error -105999. The callback must
     * therefore be non-null even for channels that do not support friends.
     */
    default void getLoggedInUserFriends(boolean isForce,
                                        final ICallback<FriendsInfoResult> callback) {
        callback.onFailed(new FriendsInfoResult(null, false,
                new GSDKError(-105999, "not support")));
    }

    default void onDestroy() {
        // 供接入方override
    }

    /**
     * 返回当前是否处于通行证阶段
     */
    default boolean isPassportPlatform() {
        return true;
    }

    default Map<String, Object> getThirdExtraInfo() {
        return null;
    }

    default Bundle getData() {
        return null;
    }
}
