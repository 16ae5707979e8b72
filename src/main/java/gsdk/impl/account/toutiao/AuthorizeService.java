/*
 * Starts third-party platform authorization, either for login or for upgrading a visitor account,
 * and routes the outcome back to the caller. authorize and authorizeWithCallback look up an
 * IThirdAuthorizeService by the string key from getAuthPlatformKey. They then either report a
 * configuration or missing-plugin error through the callback, or call sendAuth and keep the
 * returned ActivityResultHandler until onActivityResult forwards one result to it. Login callbacks
 * wrap a delegate from AccountResponseManager and add event tracking, a granted-permission value
 * and error conversion. Upgrade callbacks instead request the user info and answer the caller's
 * AuthRequest. Most methods first call PatchProxy.proxy and return early when it yields a non-null
 * result.
 */
package gsdk.impl.account.toutiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.sdk.account.api.call.h;
import com.bytedance.sdk.account.platform.base.ActivityResultHandler;
import com.bytedance.sdk.account.platform.base.a_2;
import com.bytedance.sdk.account.platform.base.c;
import com.bytedance.sdk.account.platform.x;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.account.impl.R;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.api.LoginPlatformUtil;
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AuthorizeService implements AuthorizeApi {
    /**
     * Read by the PatchProxy.proxy checks of this class; each anonymous callback declares its own
     * field of the same name, which its checks and the upgrade lambda use instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "gsdk_account_authorize_service";
    /**
     * Set by each successful sendAuth and cleared by onActivityResult. A newer authorization
     * replaces an older handler that has not yet received its result, so only the latest one is
     * called.
     */
    private ActivityResultHandler pendingResultHandler;

    @Override
    public void init(Context context) {
    }

    /**
     * 登录平台授权
     */
    @Override
    public void authorize(Activity activity, Platform platform, LoginRequest loginConfig, String loginWay, boolean loadingVisible) {
        // A non-null result here ends the call before any work; the boolean is packed into the
        // argument array as a byte, 1 or 0.
        if (PatchProxy.proxy(new Object[]{activity, platform, loginConfig, loginWay, loadingVisible ? (byte) 1 : 0}, this, patchRedirect, false, "fcb9d8e7141a9abd5a58a4cdc7ad057e") != null) {
            return;
        }
        // Built before the switch, so the delegate login callback is created even for platforms
        // that fall to the default branch and never use it.
        a_2 loginCallback = createLoginCallback(activity, platform, loginConfig, loginWay, loadingVisible);
        switch (platform) {
            case Toutiao:
            case Aweme:
            case TapTap:
            case PICO:
                String loginWayV2 = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay();
                // This reduces to "loginWay is not douyin_onekey, or the configured login way does
                // not map to 4". For example, loginWay douyin_onekey with a configured way mapping
                // to 4 skips the start event; any other loginWay always records it.
                if (!"douyin_onekey".equals(loginWay) || ("douyin_onekey".equals(loginWay) && LoginPlatformUtil.getIntLoginWayByStringLoginWay(loginWayV2) != 4)) {
                    LoginEventTracker.trackAuthorizeStart();
                }
                String key = getAuthPlatformKey(platform);
                IThirdAuthorizeService thridAuthService = ModuleManager.INSTANCE.getService(IThirdAuthorizeService.class, key);
                if (thridAuthService != null) {
                    // Missing parameters are reported synchronously with code -105020; sendAuth is
                    // not called and pendingResultHandler keeps its previous value.
                    if (!thridAuthService.isParamsConfigured()) {
                        c error = new c();
                        error.c = String.valueOf(-105020);
                        error.d = ModuleManager.INSTANCE.getAppContext().getString(R.string.gsdk_account_param_not_config);
                        loginCallback.a(error);
                        return;
                    }
                    // The returned handler must be kept so that onActivityResult can hand it the
                    // result of the activity launched by sendAuth.
                    pendingResultHandler = thridAuthService.sendAuth(activity, null, loginCallback);
                    return;
                }
                // Reached only when no service is registered under the key; the caller gets code
                // -105022 through the same callback path as other errors.
                c error = new c();
                error.c = String.valueOf(-105022);
                error.d = ModuleManager.INSTANCE.getAppContext().getString(R.string.gsdk_account_platform_plugin_not_installed);
                loginCallback.a(error);
                return;
            default:
                // Unsupported platforms only get a toast; the callback is never invoked, so the
                // caller receives neither success nor failure.
                Toast.makeText(activity, "功能还未实现,请稍等...", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public void authorizeWithCallback(Activity activity, Platform platform, AuthRequest authRequest) {
        if (PatchProxy.proxy(new Object[]{activity, platform, authRequest}, this, patchRedirect, false, "a4a16e4f51468aa2fa4b5800f60e136f") != null) {
            return;
        }
        // createUpgradeCallback also writes this platform's login way into the game config before
        // any service check, so the later getLoginWay reads see the new value.
        a_2 loginCallback = createUpgradeCallback(activity, platform, authRequest);
        switch (platform) {
            // Unlike authorize, this accepts only three platforms and records no start event; PICO
            // and the rest reach the toast branch.
            case Aweme:
            case Toutiao:
            case TapTap:
                IThirdAuthorizeService thridAuthService = ModuleManager.INSTANCE.getService(IThirdAuthorizeService.class, getAuthPlatformKey(platform));
                if (thridAuthService != null) {
                    if (!thridAuthService.isParamsConfigured()) {
                        c error = new c();
                        error.c = String.valueOf(-105020);
                        error.d = ModuleManager.INSTANCE.getAppContext().getString(R.string.gsdk_account_param_not_config);
                        loginCallback.a(error);
                        return;
                    }
                    pendingResultHandler = thridAuthService.sendAuth(activity, null, loginCallback);
                    return;
                }
                c error = new c();
                error.c = String.valueOf(-105022);
                error.d = ModuleManager.INSTANCE.getAppContext().getString(R.string.gsdk_account_platform_plugin_not_installed);
                loginCallback.a(error);
                return;
            default:
                Toast.makeText(activity, "功能还未实现,请稍等...", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public boolean isAvailable(Activity activity, Platform platform) {
        PatchProxyResult patchRedirectResult = PatchProxy.proxy(new Object[]{activity, platform}, this, patchRedirect, false, "219662cb7bd0815aa3dc9bbe2a216ca4");
        if (patchRedirectResult != null) {
            return (Boolean) patchRedirectResult.result;
        }
        IThirdAuthorizeService authService = ModuleManager.INSTANCE.getService(IThirdAuthorizeService.class, getAuthPlatformKey(platform));
        // Short-circuits, so a platform without a registered service reports false without
        // touching the activity.
        return authService != null && authService.isAppInstalledAndSupportAuthorization(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, patchRedirect, false, "a203ea841634f23fbe45d13c73c6f94c") != null) {
            return;
        }
        // Copied to a local so that the null check and the call use the same handler.
        ActivityResultHandler handler = pendingResultHandler;
        if (handler != null) {
            try {
                handler.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                LoginLogger.e(TAG, e);
            }
            // Cleared even when the handler threw, since the exception is caught and logged, so
            // each handler receives at most one result.
            pendingResultHandler = null;
        }
    }

    private a_2 createLoginCallback(Activity activity, final Platform platform, final LoginRequest loginConfig, final String loginWay, boolean loadingVisible) {
        PatchProxyResult patchRedirectResult = PatchProxy.proxy(new Object[]{activity, platform, loginConfig, loginWay, loadingVisible ? (byte) 1 : 0}, this, patchRedirect, false, "3b3ef82cc4c87acc98dd1f82327b3ad2");
        if (patchRedirectResult != null) {
            return (a_2) patchRedirectResult.result;
        }
        // The delegate does the real login handling; the wrapper below only adds tracking,
        // permission data and error mapping before forwarding to it.
        final a_2 delegateCallback = AccountResponseManager.getInstance().createLoginCallback(activity, platform, loginConfig, loginWay, loadingVisible);
        return new x(activity, platform.getPlatformId(), platform.getPlatformName()) {
            public static ChangeQuickRedirect patchRedirect;
            // Null until a(Bundle) runs; its value is copied into the success result's bundle
            // under the same key.
            private String grantedPermission;

            @Override
            public void a(Bundle bundle) {
                if (PatchProxy.proxy(new Object[]{bundle}, this, this.patchRedirect, false, "fcb12498754686c9e015ac34985222f1") != null) {
                    return;
                }
                // The base handling runs first, then the granted permission is read from the same
                // bundle.
                super.a(bundle);
                grantedPermission = bundle.getString("granted_permission");
            }

            @Override
            public h b(c error) {
                PatchProxyResult patchRedirectResult2 = PatchProxy.proxy(new Object[]{error}, this, this.patchRedirect, false, "57452e282f6e74017089eebf879120a9");
                if (patchRedirectResult2 != null) {
                    return (h) patchRedirectResult2.result;
                }
                // Only numeric codes can map to a custom passport error. For example, a numeric
                // code string that isCustomPassportError accepts becomes h(false, 10047) carrying
                // that code in g and error.d in i. If parsing still fails, for example for digits
                // beyond int range, the exception is logged and super.b handles the error.
                if (ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class).isNumeric(error.c)) {
                    try {
                        int errorCode = Integer.parseInt(error.c);
                        if (ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class).isCustomPassportError(errorCode)) {
                            h result = new h(false, 10047);
                            result.g = errorCode;
                            result.i = error.d;
                            return result;
                        }
                    } catch (Exception e) {
                        LoginLogger.e(AuthorizeService.TAG, e);
                    }
                }
                return super.b(error);
            }

            @Override
            public void a(h apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, this.patchRedirect, false, "bd750120326385174da1a6427f5ebaa6") != null) {
                    return;
                }
                String platformName = LoginPlatformUtil.getPlatformNameByPassportPlatformName(g);
                LoginLogger.d(AuthorizeService.TAG, platformName + " passport login success");
                String loginWayScene = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay();
                // This is the same condition as the start event, so a one-key login records the
                // one-key success event with its group instead of the plain success event.
                if (!"douyin_onekey".equals(loginWay) || (LoginPlatformUtil.getIntLoginWayByStringLoginWay(loginWayScene) != 4)) {
                    LoginEventTracker.trackAuthorizeSuccess();
                } else {
                    LoginEventTracker.trackOneKeyAuthorizeSuccess(DouyinOneKeyConfig.getDouyinOneKeyGroup());
                }
                // The bundle is created when absent so that the permission can always be attached.
                // A null grantedPermission is stored as a null string.
                if (apiResult.f == null) {
                    apiResult.f = new Bundle();
                }
                apiResult.f.putString("granted_permission", this.grantedPermission);
                // The result is forwarded only when the delegate is an x; otherwise the success
                // goes no further than the tracking above.
                if (delegateCallback instanceof x) {
                    ((x) delegateCallback).a(apiResult);
                }
            }

            @Override
            public void b(h apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, this.patchRedirect, false, "f3628c4769cc252cda75dbd1f7d5b25c") != null) {
                    return;
                }
                if (apiResult != null) {
                    LoginLogger.i(AuthorizeService.TAG, "授权失败, 错误码 = " + apiResult.g + " ,错误信息 = " + apiResult.i);
                }
                // Stays true when no authorize service is found, which selects the native cancel
                // message for code -1001.
                boolean isPluginInstalled = true;
                if (apiResult != null) {
                    if (TextUtils.isEmpty(apiResult.i)) {
                        apiResult.i = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getResources().getString(R.string.gsdk_account_authorization_failed);
                    }
                    // The service key comes from mapLoginWayToPlatform applied to the inherited g,
                    // not from the platform argument; an unmatched name gives an empty key.
                    IThirdAuthorizeService authorizeService = ModuleManager.INSTANCE.getService(IThirdAuthorizeService.class, AuthorizeService.this.mapLoginWayToPlatform(g));
                    if (authorizeService != null) {
                        isPluginInstalled = authorizeService.isAppInstalledAndSupportAuthorization(activity);
                    }
                    // Only code -1001 gets a message in j, chosen by whether the platform app is
                    // installed and supports authorization.
                    if (apiResult.g == -1001) {
                        if (isPluginInstalled) {
                            apiResult.j = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getString(R.string.gsdk_account_three_login_cancel_native);
                        } else {
                            apiResult.j = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getString(R.string.gsdk_account_three_login_cancel_H5);
                        }
                    }
                }
                String loginWayV2 = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay();
                // Conversion runs after the default message was filled in, so the converted error
                // carries it.
                GSDKError error = ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class).convertPassportError(apiResult);
                // This uses the same one-key test as the success path; outside one-key, a null
                // converted error records no failure event.
                if (!"douyin_onekey".equals(loginWay) || (LoginPlatformUtil.getIntLoginWayByStringLoginWay(loginWayV2) != 4)) {
                    if (error != null) {
                        LoginEventTracker.trackAuthorizeFail(error);
                    }
                } else {
                    LoginEventTracker.trackOneKeyAuthorizeFail(error.getExtraErrorCode(), error.getExtraErrorMessage(), DouyinOneKeyConfig.getDouyinOneKeyGroup());
                }
                // As on success, the failure reaches the delegate only when it is an x.
                if (delegateCallback instanceof x) {
                    ((x) delegateCallback).b(apiResult);
                }
            }
        };
    }

    /**
     * It is static and independent of pendingResultHandler; authorizeWithCallback stores whatever
     * handler sendAuth returns for it.
     */
    public static x createUpgradeCallback(Activity activity, final Platform platform, final AuthRequest authRequest) {
        PatchProxyResult patchRedirectResult = PatchProxy.proxy(new Object[]{activity, platform, authRequest}, null, patchRedirect, true, "8b58fd31b03baa6d53979200f88dac94");
        if (patchRedirectResult != null) {
            return (x) patchRedirectResult.result;
        }
        int loginWay = LoginPlatformUtil.getUserType(platform);
        // This side effect changes the login way read from IGameSdkConfigService by any later
        // code.
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setLoginWay(LoginPlatformUtil.getPlatformNameByUserType(loginWay));
        // Captured when the callback is built, so the reported durations also cover the time
        // before sendAuth and in the external app.
        final long startTime = System.currentTimeMillis();
        return new x(activity, platform.getPlatformId(), platform.getPlatformName()) {
            public static ChangeQuickRedirect patchRedirect;
            private String grantedPermission;

            @Override
            public void a(Bundle bundle) {
                if (PatchProxy.proxy(new Object[]{bundle}, this, this.patchRedirect, false, "a989cbb0f28e2f9ca261cc35a4eabc24") != null) {
                    return;
                }
                super.a(bundle);
                grantedPermission = bundle.getString("granted_permission");
            }

            @Override
            public h b(c error) {
                PatchProxyResult patchRedirectResult2 = PatchProxy.proxy(new Object[]{error}, this, this.patchRedirect, false, "0ae06c7dbd5c9a5083e39fd144961590");
                if (patchRedirectResult2 != null) {
                    return (h) patchRedirectResult2.result;
                }
                if (ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class).isNumeric(error.c)) {
                    try {
                        int errorCode = Integer.parseInt(error.c);
                        if (ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class).isCustomPassportError(errorCode)) {
                            h result = new h(false, 10047);
                            result.g = errorCode;
                            result.i = error.d;
                            return result;
                        }
                    } catch (Exception e) {
                        LoginLogger.e(AuthorizeService.TAG, e);
                    }
                }
                return super.b(error);
            }

            @Override
            public void a(h apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, this.patchRedirect, false, "64ca4a20ae4dc42d3f04c8837d5a784c") != null) {
                    return;
                }
                // The user info is built from apiResult.aY before the tracking call, and then it
                // is passed on to the user-info request for the upgrade.
                UserInfoData userInfoData = AccountResponseManager.getInstance().buildUserInfo(apiResult.aY);
                String platformName = LoginPlatformUtil.getPlatformNameByPassportPlatformName(g);
                // A null code and message in the upgrade event mark success; the granted
                // permission is reported only here, and the failure event passes null instead.
                LoginEventTracker.trackUpgradeResult(null, null, System.currentTimeMillis() - startTime, platformName, grantedPermission);
                upgradeVisitor(userInfoData);
            }

            @Override
            public void b(h apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, this.patchRedirect, false, "c1c7a86acdfca4c2c8bb562260f51e21") != null) {
                    return;
                }
                GSDKError error = ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class).convertPassportError(apiResult);
                String platformName = LoginPlatformUtil.getPlatformNameByPassportPlatformName(g);
                LoginEventTracker.trackUpgradeResult(String.valueOf(error.getCode()), error.getMessage(), System.currentTimeMillis() - startTime, platformName, null);
                // The true flag separates a failed authorization from a failed user-info request,
                // which upgradeVisitor reports with false.
                authRequest.onFail(error, true);
            }

            private void upgradeVisitor(final UserInfoData userInfo) {
                if (PatchProxy.proxy(new Object[]{userInfo}, this, this.patchRedirect, false, "f8fab6005d99c0501a471e4c3761b57e") != null) {
                    return;
                }
                // The observer waits on every emission of the request's LiveData, and the caller
                // is answered at most once for each SUCCESS or ERROR status it sees.
                new UserInfoSaver().requestUserInfo().observeForever(resource -> {
                    if (PatchProxy.proxy(new Object[]{userInfo, authRequest, resource}, null, patchRedirect, true, "9bc8559791786864a7b784a74bb7028e") != null) {
                        return;
                    }
                    // A null emission is ignored, so the observer stays registered and waits for
                    // the next one.
                    if (resource == null) {
                        return;
                    }
                    switch (resource.status) {
                        case SUCCESS:
                            // A SUCCESS status with no body is treated as a network error rather
                            // than as success.
                            if (resource.data == null) {
                                GSDKError error = ModuleManager.INSTANCE.getService(IAccountErrorHandleService.class).getNetworkError().createGSDKError();
                                LoginLogger.d(AuthorizeService.TAG, "onVisitorUpgradeFail: code:" + error.getCode() + " message:" + error.getMessage());
                                authRequest.onFail(error, false);
                                return;
                            }
                            // A response whose isSuccess is false is reported through
                            // convertError, which uses its own code and message.
                            if (!((UserInfoResponse) resource.data).isSuccess()) {
                                LoginLogger.d(AuthorizeService.TAG, "onVisitorUpgradeFail: code:" + ((UserInfoResponse) resource.data).code + " message:" + ((UserInfoResponse) resource.data).message);
                                authRequest.onFail(ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class).convertError((UserInfoResponse) resource.data), false);
                                return;
                            }
                            UserInfoData userInfoData2 = ((UserInfoResponse) resource.data).data;
                            // Both the locally built info and the server's data go to copyUserInfo
                            // before the caller is told of success.
                            AccountResponseManager.getInstance().copyUserInfo(userInfo, userInfoData2);
                            LoginLogger.d(AuthorizeService.TAG, "onVisitorUpgradeSuccess: 游客升级成功");
                            authRequest.onSuccess((UserInfoResponse) resource.data);
                            return;
                        case ERROR:
                            // The network error is built from the throwable carried by the
                            // resource, so the cause reaches the caller.
                            GSDKError error2 = ModuleManager.INSTANCE.getService(IAccountErrorHandleService.class).getNetworkError().createGSDKError(resource.throwable);
                            LoginLogger.d(AuthorizeService.TAG, "onVisitorUpgradeFail: code:" + error2.getCode() + " message:" + error2.getMessage());
                            authRequest.onFail(error2, false);
                            return;
                        // Any other status, such as a loading state, is ignored until a later
                        // emission.
                        default:
                            break;
                    }
                });
            }
        };
    }

    /**
     * Returns the registration key for each platform service. The three one-key constants share
     * "onekey", and any other platform gets an empty key. authorize, authorizeWithCallback and
     * isAvailable all pass this key to getService.
     */
    private String getAuthPlatformKey(final Platform platform) {
        PatchProxyResult patchRedirectResult = PatchProxy.proxy(new Object[]{platform}, this, patchRedirect, false, "6f416cbed66efdc50295b95132fd56ff");
        if (patchRedirectResult != null) {
            return (String) patchRedirectResult.result;
        }
        switch (platform) {
            case Aweme:
                return "douyin";
            case Toutiao:
                return "toutiao";
            case TapTap:
                return "taptap";
            case PICO:
                return "pico";
            case CM:
            case CU:
            case CT:
                return "onekey";
            default:
                return "";
        }
    }

    // Maps a passport platform name to the key of its authorize service.
    private String mapLoginWayToPlatform(String loginWay) {
        // Exact string matches only; the three Chinese names all map to "onekey", and any unlisted
        // name, including one in different letter case, gives an empty key.
        PatchProxyResult patchRedirectResult = PatchProxy.proxy(new Object[]{loginWay}, this, patchRedirect, false, "be6d2f70f235d29e04e9bf2ff6710b8e");
        if (patchRedirectResult != null) {
            return (String) patchRedirectResult.result;
        }
        switch (loginWay) {
            case "aweme_v2":
                return "douyin";
            case "taptap":
                return "taptap";
            case "电信":
            case "移动":
            case "联通":
                return "onekey";
            case "toutiao_v2":
                return "toutiao";
            default:
                return "";
        }
    }
}
