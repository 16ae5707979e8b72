/*
 * Implements the account service behind ITTAccountService. It covers setup, the login panel and
 * headless logins, the user-center and bind-phone dialogs, real-name queries, guest release,
 * QR-code login and logout, mostly by handing work to helper managers. Entry points that start a
 * dialog or an asynchronous login usually just store the caller's callback in a field. The result
 * arrives later as a LoginStatusEvent or AccountManageEvent on the default EventBus, and the
 * matching onEvent routes it to that field. init must run first, because it subscribes this object
 * to the EventBus; until then no stored callback can be answered.
 */
package com.bytedance.ttgame.sdk.module.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.sdk.account.api.g_2;
import com.bytedance.sdk.account.impl.h;
import com.bytedance.ttgame.base.BaseResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channelapi.pojo.SwitchInfo;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.CountDownTimer;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.cache.IRemoteConfigListener;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.abtest.api.IABTestService;
import com.bytedance.ttgame.module.account.api.GAccountToast;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.account.impl.R;
import com.bytedance.ttgame.module.account.passport.IBdTuringService;
import com.bytedance.ttgame.module.account.toutiao.account.api.AccountManageEvent;
import com.bytedance.ttgame.module.account.toutiao.account.api.AccountManageResult;
import com.bytedance.ttgame.module.account.toutiao.account.api.ILoginStatusListener;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService;
import com.bytedance.ttgame.module.account.toutiao.account.api.ReleaseGuestResult;
import com.bytedance.ttgame.module.account.toutiao.account.api.TTRealNameInfo;
import com.bytedance.ttgame.module.account.toutiao.account.api.TTRealNameStatus;
import com.bytedance.ttgame.module.account.toutiao.account.api.TTUserInfo;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.UserInfoDao;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.bytedance.ttgame.module.dynamic.api.IDynamicListener;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;
import com.bytedance.ttgame.module.rn.api.model.UnityMessage;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfoForCloudGame;
import com.bytedance.ttgame.sdk.module.account.api.ITTAccountService;
import com.bytedance.ttgame.sdk.module.account.api.LoginStatusEvent;
import com.bytedance.ttgame.sdk.module.account.api.RealNameApi;
import com.bytedance.ttgame.sdk.module.account.api.TTAccountConfig;
import com.bytedance.ttgame.sdk.module.account.api.TTUserInfoResult;
import com.bytedance.ttgame.sdk.module.account.login.RealNameStatus;
import com.bytedance.ttgame.sdk.module.account.login.ui.LoginActivity;
import com.bytedance.ttgame.sdk.module.account.login.utils.LoginPanelManager;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants;
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;
import com.bytedance.ttgame.sdk.module.account.usercenter.pojo.RealNameStatusResponse;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.token.b;
import com.ss.android.token.d;

import gsdk.impl.account.toutiao.LoginRequestUtil;
import gsdk.impl.account.toutiao.ToutiaoLoginManager;
import gsdk.impl.account.toutiao.AwemeTokenLoginManager;
import gsdk.impl.account.toutiao.RealNameInfo;
import gsdk.impl.account.toutiao.ReleaseGuestManager;
import gsdk.impl.account.toutiao.ErrorMessages;
import gsdk.impl.account.toutiao.SwitchLoginHelper;
import gsdk.impl.account.toutiao.QrCodeLoginManager;
import gsdk.impl.account.toutiao.ClickEventLogger;
import gsdk.impl.account.toutiao.AccountHistory;
import gsdk.impl.account.toutiao.BindPhoneDialog;
import gsdk.impl.account.toutiao.UserCenterDialog;
import gsdk.impl.account.toutiao.LoginEventTracker;
import gsdk.impl.account.toutiao.AuthCodeLoginTask;
import gsdk.impl.account.toutiao.FeatureSwitch;
import gsdk.impl.account.toutiao.LogoutManager;
import gsdk.impl.account.toutiao.LoginStatReporter;
import gsdk.impl.account.toutiao.ProtocolStatusStore;
import gsdk.impl.account.toutiao.AccountEventTracker;
import gsdk.impl.account.toutiao.DynamicPageOpener;
import gsdk.impl.account.toutiao.AccountResponseManager;
import gsdk.impl.account.toutiao.ThirdPartyLoginHelper;
import gsdk.impl.account.toutiao.AccountInitializer;
import gsdk.impl.account.toutiao.AccountDataHelper;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class TTAccountService implements ITTAccountService {
    /**
     * Shared by every PatchProxy.proxy guard in this class and its anonymous classes. When a guard
     * yields a non-null result, the method returns at once, before the monitor enter call, with
     * that result where the method has a return value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "gsdk_account_ttaccountservice";

    /**
     * Set by openUserCenter. LoginStatusEvent types 9 and 5 answer it only while
     * openUserCenterWithOperateType is false.
     */
    private ICallback<TTUserInfoResult> openUserCenterCallback;
    /**
     * Chooses which of the two user-center callbacks event types 9 and 5 serve. openUserCenter
     * sets it to false and openUserCenterWithOperateType sets it to true, so the most recent
     * opener decides even if the other callback is still stored.
     */
    private boolean openUserCenterWithOperateType = false;
    private ICallback<TTUserInfoResult> openUserCenterWithOperateTypeCallback;
    /**
     * Answered and cleared by LoginStatusEvent type 4. Success there needs a non-null result and
     * gsdkError with code 0.
     */
    private ICallback<TTUserInfoResult> verifyNameCallback;
    /**
     * Set by openBindMobilePanel. AccountManageEvent type 0 reports to it but keeps it; type 3
     * reports only result type 19 and then clears it.
     */
    private ICallback<AccountManageResult> openBindMobilePanel;
    /**
     * Holds at most one auto-login guard timer at a time: openPanelNative cancels any earlier
     * instance before it creates a new one, and the timer nulls this field when it stops.
     */
    private CountDownTimer countDownTimer;
    private static final String GSDK_ACCOUNT_SETTING_KEY = "gsdk_account";
    private static final String USERCENTER_USE_ACTIVITY = "usercenter_use_activity";
    private static boolean isRequestVisitorUpgrade = false;
    /**
     * Remote-config key watched in init; its phone_num_reg entry feeds the static phone-number
     * pattern.
     */
    private static final String SETTINGS_ID = "gsdk_account_config";

    /**
     * Set by openLoginPanel. It is answered and cleared by LoginStatusEvent type 1, or failed
     * directly by openPanelNative when LoginActivity cannot be started.
     */
    private ICallback<TTUserInfoResult> openPanelCallback;
    /**
     * One field shared by every login without a panel: loginWithToken, both cloud-game logins,
     * loginWithAuthCode and loginWithoutUI. LoginStatusEvent type 6 answers and clears it, so a
     * second such login started before the first result arrives takes over the pending result.
     */
    private ICallback<TTUserInfoResult> openPanelWithOutUICallback;
    private ICallback<TTUserInfoResult> openSwitchCallback;
    /**
     * Set by visitorBindPhoneSuccess and answered by LoginStatusEvent type 3. That branch treats
     * any result with non-null data as success and does not look at the error code.
     */
    private ICallback<TTUserInfoResult> openBindCallback;

    /**
     * Receives paired enter and exit calls. Each pair carries the module id, interface name, class
     * name, method name, parameter type names and return type of the method being run.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public void init(TTAccountConfig accountConfig) {
        if (PatchProxy.proxy(new Object[]{accountConfig}, this, changeQuickRedirect, false, "03259f458ddc5cc254d26a297432d0d0") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "init", new String[]{"com.bytedance.ttgame.sdk.module.account.api.TTAccountConfig"}, "void");

        // The default EventBus rejects registering the same subscriber twice, so this check lets
        // init be called again without failing. Both onEvent handlers depend on this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        IMainInternalService mainInternalService = ModuleManager.INSTANCE.getService(IMainInternalService.class);

        // Both helpers get the application context from the main internal service, not from the
        // caller, so init needs no Activity.
        ClickEventLogger.init(mainInternalService.getAppContext());

        AccountInitializer.getInstance().init(mainInternalService.getAppContext());

        // Runs in every process, before the main-process check below.
        ModuleManager.INSTANCE.getService(IBdTuringService.class).initDBTuring();
        // Secondary processes stop here. Only the main process syncs passport state, applies the
        // token settings and installs the remote-config listeners.
        if (ProcessUtils.isInMainProcess(mainInternalService.getAppContext())) {
            // Runs before the token settings are applied. The preference flag inside makes the
            // sync happen once per install.
            syncAccountInfoToPassport();

            // The channel host constant is copied into a new list, so the builder receives its own
            // ArrayList and not the constant itself.
            ArrayList<String> hostTokenList = new ArrayList<>(ChannelConstants.BSDK_SERVER_HOST_URL_TOKEN_LIST);
            b bdAccountSettings = new b()
                    .a(600000L)
                    .a(true)
                    .a(hostTokenList);
            d.a(mainInternalService.getAppContext(), bdAccountSettings);

            ICacheService cache = ModuleManager.INSTANCE.getService(ICacheService.class);
            if (cache != null) {
                // Whenever the SETTINGS_ID config updates, phone_num_reg is read, URL-decoded as
                // UTF-8 and stored in the static AccountConstants.AuthConfig.phoneNumReg used for
                // phone checks.
                cache.addRemoteUpdateListener(SETTINGS_ID, new IRemoteConfigListener() {
                    @Override
                    public void onUpdate() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "15d2efa8f2727ccebb5ff6ec994854b3") != null) {
                            return;
                        }
                        // A missing config object, a missing phone_num_reg key or a bad encoding
                        // each throw here. The error is only logged, and the previous pattern
                        // stays in place.
                        try {
                            JSONObject rcContent = cache.optJsonObject(SETTINGS_ID);
                            AccountConstants.AuthConfig.phoneNumReg = URLDecoder.decode(rcContent.getString("phone_num_reg"), "UTF-8");
                        } catch (Throwable e) {
                            LoginLogger.e(TAG, e);
                        }
                    }
                }, true);
            }

            // Adds two more remote-config listeners, for the user-center mode and the protocol
            // checkbox type, using the application context.
            fetchSettings(mainInternalService.getAppContext());
        }
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "init", new String[]{"com.bytedance.ttgame.sdk.module.account.api.TTAccountConfig"}, "void");
    }

    @Override
    public void openLoginPanel(Activity activity, ICallback<TTUserInfoResult> openPanelCallback) {
        if (PatchProxy.proxy(new Object[]{activity, openPanelCallback}, this, changeQuickRedirect, false, "7d2264ead7997a722313aa094d0047eb") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "openLoginPanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");

        // Stored before the page opens, because the result comes back later either as
        // LoginStatusEvent type 1 or through openPanelNative when the native screen cannot start.
        this.openPanelCallback = openPanelCallback;
        // customData is the whole input the dynamic login page receives: operation type,
        // auto-login state, experiment value, logo, closability, login id, alert switch, emulator
        // wait time and the ordered login methods.
        HashMap<String, Object> customData = new HashMap<>();
        customData.put("operationType", "login");
        // canAutoLogin comes from the is_auto_login preference through the service registered for
        // ITTAccountService, not through a direct call on this object.
        customData.put("canAutoLogin", ModuleManager.INSTANCE.getService(ITTAccountService.class).isAutoLogin());
        // The experiment key comes from a string resource, and the experiment's value for that key
        // is passed on unchanged.
        String key = ModuleManager.INSTANCE.getService(IMainInternalService.class)
                .getAppContext().getResources().getString(R.string.ab_douyin_onekey);
        customData.put("douyinOneClickLoginExperiment",
                ModuleManager.INSTANCE.getService(IABTestService.class).getExperimentValue(key));
        customData.put("logoUrl", (String) ModuleManager.INSTANCE.getService(ICloudService.class)
                .fetchValue("logo_url"));
        customData.put("canBeClosed", LoginPanelManager.isCanBeClosed());
        customData.put("loginId", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());

        // If the raw SDK config has no enable_visitor_login_alert entry, the page gets true.
        customData.put("enableVisitorLoginAlert", ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig().rawConfig.optBoolean("enable_visitor_login_alert", true));

        // The emulator wait time is added only when a secure service is registered; without one
        // the page gets no such key.
        ISecureService secureService = ModuleManager.INSTANCE.getService(ISecureService.class);
        if (secureService != null) {
            customData.put("emulatorJudgmentWaitTimeMillis", secureService.emulatorJudgmentWaitTime());
        }

        // loginSort lists login method codes in display order, and code 2 is always present. With
        // no secure service and no platform disabled the list is [1, 2, 4, 3, 16]. If
        // canShowVisitor returns false and platform 4 is disabled it becomes [2, 3, 16].
        List<Integer> sortList = new ArrayList<>();
        if (secureService == null || secureService.canShowVisitor()) {
            sortList.add(1);
        }
        sortList.add(2);
        if (!FeatureSwitch.isPlatformDisabled(4)) {
            sortList.add(4);
        }
        if (!FeatureSwitch.isPlatformDisabled(3)) {
            sortList.add(3);
        }
        if (!FeatureSwitch.isPlatformDisabled(16)) {
            sortList.add(16);
        }
        customData.put("loginSort", sortList);
        // The first panel show time is recorded as the current time, before the page is asked to
        // open.
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setFirstLoginShowTime(System.currentTimeMillis());

        // The log service is optional, so each log call below first checks that it is registered.
        if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
            ModuleManager.INSTANCE.getService(IGLogService.class).d("gsdk_account", new GLogPathData.Builder("login")
                    .setCurrentClass(this.getClass().getSimpleName())
                    .setCurrentMethod("openLoginPanel")
                    .setCurrentLogic("customData: " + customData)
                    .build());
        }

        // The page reports back through this listener. onFailed and onDegrade both fall back to
        // the native screen with the same activity. onError only logs, which leaves
        // openPanelCallback waiting for a type 1 event.
        DynamicPageOpener.INSTANCE.openPage(activity, customData, new IDynamicListener() {
            @Override
            public void onMessage(UnityMessage message) {

            }

            @Override
            public void onFailed(String reason) {
                if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, "8f815e0e17b340c9a70fd9e0ea16a3e9") != null) {
                    return;
                }
                // The dynamic page could not be shown, so openPanelNative opens LoginActivity for
                // the same activity.
                openPanelNative(activity);
            }

            @Override
            public void onDegrade(HashMap<String, Object> data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "8ec2b57db4fcfeaef7135a25e7daadd2") != null) {
                    return;
                }
                openPanelNative(activity);
            }

            @Override
            public void onError(GSDKError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "d8f8bc7171a5dd0dfd1140366c1b2c32") != null) {
                    return;
                }
                // Nothing calls openPanelCallback on this path and it is not cleared here.
                if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
                    ModuleManager.INSTANCE.getService(IGLogService.class).e("gsdk_account", new GLogPathData.Builder("login")
                            .setCurrentClass(this.getClass().getSimpleName())
                            .setCurrentMethod("openLoginPanel")
                            .setCurrentLogic("openRNPage, onError: " + error)
                            .build());
                }
            }

            @Override
            public void onWindowCreated(String plugin) {
                if (PatchProxy.proxy(new Object[]{plugin}, this, changeQuickRedirect, false, "b7fa5386439871ad699aebe7d38dcc76") != null) {
                    return;
                }
                // Held through a WeakReference, so this registration does not keep the activity
                // from being garbage collected once it is destroyed.
                ModuleManager.INSTANCE.getService(IBdTuringService.class).registerDialogContext(new WeakReference<>(activity));
            }

            @Override
            public void onPageCreated() {

            }
        });
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "openLoginPanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    /**
     * Opens LoginActivity directly. When auto login is enabled it first sets the shared logging-in
     * flag and starts a guard timer, so a second call made during that time is dropped.
     */
    private void openPanelNative(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "fbd8bb2235c4ea3de3cc304f91a4566a") != null) {
            return;
        }
        ITTAccountService accountService = ModuleManager.INSTANCE.getService(ITTAccountService.class);
        // Duplicate calls are filtered only when auto login is on. With auto login off, every call
        // starts another LoginActivity.
        if (accountService.isAutoLogin()) {
            // A second call while the flag is set returns without starting the activity and
            // without answering openPanelCallback, so the caller's stored callback waits for the
            // first attempt's result.
            if (ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).isLogining()) {
                LoginLogger.e(TAG, "openLoginPanel -> duplicate openLoginPanel operation in openLoginPanel");
                return;
            }
            ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setIsLogining(true);
            // Any earlier guard timer is cancelled before it is replaced, so two timers cannot
            // both reset the flag.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                LoginLogger.e(TAG, "openLoginPanel -> cancel last countDownTimer");
            }

            // Keeps the "logging in" state for at most one minute while auto login runs
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (PatchProxy.proxy(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, "e3fabb47ef85ec05d1530c63066056d8") != null) {
                        return;
                    }
                    // Stops the guard early once something else has cleared the logging-in flag.
                    // For example, if auto login finishes after 3 s, the next tick cancels the
                    // timer and nulls the field instead of waiting out the remaining 57 s.
                    if (!ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).isLogining() && countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                        LoginLogger.d(TAG, "auto login finish countDownTimer cancel");
                    }

                }

                @Override
                public void onFinish() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7163a77447ea73bb529f27c7d65c41a4") != null) {
                        return;
                    }
                    // After the full 60 s the flag is forced back to false, so an auto login that
                    // never reports does not block later panel requests for good.
                    ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setIsLogining(false);
                    countDownTimer = null;
                    LoginLogger.d(TAG, "auto login countDownTimer finish");
                    if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
                        ModuleManager.INSTANCE.getService(IGLogService.class).d("gsdk_account", new GLogPathData.Builder("login")
                                .setCurrentClass(this.getClass().getSimpleName())
                                .setCurrentMethod("openPanelNative")
                                .setCurrentLogic("countDownTimer finish")
                                .build());
                    }
                }
            };

            countDownTimer.start();
            LoginLogger.d(TAG, "auto login start countDownTimer");
        }

        if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
            ModuleManager.INSTANCE.getService(IGLogService.class).d("gsdk_account", new GLogPathData.Builder("login")
                    .setCurrentClass(this.getClass().getSimpleName())
                    .setCurrentMethod("openPanelNative")
                    .setCurrentLogic("isAutoLogin: " + accountService.isAutoLogin())
                    .build());
        }

        try {
            // Starting the activity can throw. The caller then gets error -105999 with the
            // exception message as the detail text, and openPanelCallback is failed directly with
            // no event.
            context.startActivity(new Intent(context, LoginActivity.class));
        } catch (Exception e) {
            TTUserInfoResult errorResult = new TTUserInfoResult();
            errorResult.gsdkError = new GSDKError(-105999, "\u5ba2\u6237\u7aef\u5185\u90e8\u9519\u8bef", -105999, e.getMessage());
            LoginLogger.e(TAG, "start activity failed: " + e.getMessage());
            openPanelCallback.onFailed(errorResult);
        }
    }

    @Override
    public boolean isLogin() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "20ee950ae10306fb58c10456758dfaf8");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "isLogin", new String[]{}, "boolean");

        TTUserInfo user = AccountResponseManager.getInstance().getUserInfo();

        // A cached user whose id is 0 counts as logged out, the same as having no cached user at
        // all.
        boolean ret = user != null && (0 != user.getUserId());
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "isLogin", new String[]{}, "boolean");
        return ret;
    }

    @Override
    public TTUserInfo getUserInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "31587f086469ed34f98478e156aa9082");
        if (proxyResult != null) {
            return (TTUserInfo) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "getUserInfo", new String[]{}, "com.bytedance.ttgame.module.account.toutiao.account.api.TTUserInfo");

        TTUserInfo user = AccountResponseManager.getInstance().getUserInfo();
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "getUserInfo", new String[]{}, "com.bytedance.ttgame.module.account.toutiao.account.api.TTUserInfo");
        return user;
    }

    @Override
    public UserInfoData getUserInfoData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0d5c78c92b59ed5b48130d47750bbeb1");
        if (proxyResult != null) {
            return (UserInfoData) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "getUserInfoData", new String[]{}, "com.bytedance.ttgame.module.database.api.UserInfoData");

        // Goes through getUserInfo, so the conversion always uses the same cached user that
        // isLogin and getUserInfo read.
        UserInfoData ret = AccountResponseManager.getInstance().convertToUserInfoData(getUserInfo());
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "getUserInfoData", new String[]{}, "com.bytedance.ttgame.module.database.api.UserInfoData");
        return ret;
    }

    @Override
    public int openUserCenter(Context context, ICallback<TTUserInfoResult> openUserCenterCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, openUserCenterCallback}, this, changeQuickRedirect, false, "dca85a0aa3282c5455ebc6b1baec3726");
        if (proxyResult != null) {
            return (Integer) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "openUserCenter", new String[]{"android.content.Context", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "int");

        // Resets the mode flag, so later type 9 and type 5 events go to this plain callback rather
        // than the operate-type one.
        openUserCenterWithOperateType = false;
        this.openUserCenterCallback = openUserCenterCallback;
        LoginLogger.d(TAG, "用户中心dialog样式");
        ((Activity) context).runOnUiThread(() -> {
            if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "4e896b64710f29a78d9dc728f2222847") != null) {
                return;
            }
            new UserCenterDialog().show((Activity) context);
        });

        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "openUserCenter", new String[]{"android.content.Context", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "int");
        // Returns 0 once the dialog has been queued. The user-center outcome arrives later through
        // the stored callback.
        return 0;
    }

    @Override
    public void openVisitorBindPanel(Context context, ICallback<TTUserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, "2c448631599a6b0a511a48bf3d08f948") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "openVisitorBindPanel", new String[]{"android.content.Context", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");

        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "openVisitorBindPanel", new String[]{"android.content.Context", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void registerLoginCallback(ILoginStatusListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, "11670e7b79badabb12027acc6fb51b31") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "registerLoginCallback", new String[]{"com.bytedance.ttgame.module.account.toutiao.account.api.ILoginStatusListener"}, "void");

        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "registerLoginCallback", new String[]{"com.bytedance.ttgame.module.account.toutiao.account.api.ILoginStatusListener"}, "void");
    }

    @Override
    public boolean isAutoLogin() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2332ea3f7c5d12529790165cce7142fd");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "isAutoLogin", new String[]{}, "boolean");

        // Reads the is_auto_login preference, which defaults to false. With no application context
        // the answer is false. clearLocalAccount writes this preference back to false.
        if (ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext() != null) {
            boolean ret = SpUtil.getSharedPreferences(
                    "is_auto_login", ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext(), false);
            moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "isAutoLogin", new String[]{}, "boolean");
            return ret;
        }
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "isAutoLogin", new String[]{}, "boolean");
        return false;
    }

    @Override
    public boolean isFirstLogin() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ec7851df69a31bf3f8f1b0697cbaf638");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "isFirstLogin", new String[]{}, "boolean");

        if (ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext() != null) {
            // The read is followed at once by writing false, so only the first call on a fresh
            // install sees the default true. Every later call returns false, which means a call
            // made just to check also uses up the first-login state.
            boolean ret = SpUtil.getSharedPreferences(
                    "is_first_login", ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext(), true);
            SpUtil.setSharedPreferences(
                    "is_first_login", false, ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
            moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "isFirstLogin", new String[]{}, "boolean");
            return ret;
        }
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "isFirstLogin", new String[]{}, "boolean");
        return false;
    }

    /**
     * 清除本地缓存
     */
    @Override
    public void clearLocalAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "74f70e53c93146b42445a034314eda69") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "clearLocalAccount", new String[]{}, "void");

        // The start time is taken here so that the logout duration reported below covers only the
        // synchronous work of this method.
        long start = System.currentTimeMillis();
        // The current user is captured before the cache is nulled, because the background delete
        // below needs it afterwards.
        TTUserInfo ttUserInfo = AccountResponseManager.getInstance().getUserInfo();
        Context context = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();
        GAccountToast.newBuilder(context,
                context.getResources().getString(R.string.gsdk_account_log_off_success));

        // These three resets run on the calling thread, so isLogin and isAutoLogin both return
        // false as soon as this method returns, even before the database work finishes.
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).resetUserInfo();
        AccountResponseManager.getInstance().setUserInfo(null);

        SpUtil.setSharedPreferences("is_auto_login", false,
                ModuleManager.INSTANCE.getService(IMainInternalService.class)
                        .getAppContext());

        // The database removal runs on the AsyncTask thread pool, which keeps disk work off the
        // calling thread. Any exception there is only logged.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f2b08136181d9820bb87e2d49df61c70") != null) {
                    return;
                }
                try {
                    if (ttUserInfo != null) {
                        UserInfoDao userInfoDao = ModuleManager.INSTANCE.getService(IDatabaseService.class).getUserInfoDao();
                        UserInfoData userInfoData = AccountResponseManager.getInstance().convertToUserInfoData(ttUserInfo);
                        // Both removals are attempted every time. The cleared marker is reset only
                        // when the helper reports success and the DAO deletes at least one row.
                        boolean isAccountRemoved = AccountDataHelper.removeAccountData(userInfoDao, userInfoData);
                        int result = userInfoDao.deleteAccount(userInfoData);
                        if (result > 0 && isAccountRemoved) {
                            /**
                             * 删除成功 则清除标识
                             */
                            AccountDataHelper.setLocalCleared(false);
                        }
                    }
                } catch (Exception e) {
                    LoginLogger.e(TAG, e);
                }
            }
        });
        // The duration is reported only when a user was logged in. It excludes the asynchronous
        // database removal, which may still be running.
        if (ttUserInfo != null) {
            LoginStatReporter.reportLogoutDuration(System.currentTimeMillis() - start, ttUserInfo.getUserId());
        }
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "clearLocalAccount", new String[]{}, "void");
    }

    @Subscribe
    public void onEvent(LoginStatusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "538eedfd5f8a0e951e7f0a3abb548b50") != null) {
            return;
        }
        // Each event type is matched to one stored callback. A branch whose callback is null
        // returns without doing anything, and most branches clear the callback after answering so
        // a repeated event cannot answer it twice.
        if (event == null) {
            return;
        }
        int type = event.getEventType();
        TTUserInfoResult userInfoResult = event.getUserInfo();
        switch (type) {
            case 1:
                if (openPanelCallback == null) {
                    return;
                }
                // Type 1 answers the login panel. Success needs a non-null result, non-null data
                // and error code 0; anything else goes to onFailed. The callback is cleared
                // afterwards either way.
                if (event.getUserInfo() != null && event.getUserInfo().data != null && event.getUserInfo().gsdkError.getCode() == 0) {
                    openPanelCallback.onSuccess(event.getUserInfo());
                } else {
                    openPanelCallback.onFailed(event.getUserInfo());
                }
                openPanelCallback = null;
                break;

            case 4:
                if (verifyNameCallback == null) {
                    return;
                }
                // Type 4 checks only the error code, not data. A result with code 0 and null data
                // still counts as success.
                if (event.getUserInfo() != null && event.getUserInfo().gsdkError != null &&
                        event.getUserInfo().gsdkError.getCode() == 0) {
                    verifyNameCallback.onSuccess(event.getUserInfo());
                } else {
                    verifyNameCallback.onFailed(event.getUserInfo());
                }
                verifyNameCallback = null;
                break;

            case 3:
                if (openBindCallback == null) {
                    return;
                }
                // Type 3 succeeds on non-null data alone, so a result with data and a non-zero
                // error code still reaches onSuccess.
                if (event.getUserInfo() != null && event.getUserInfo().data != null) {
                    openBindCallback.onSuccess(event.getUserInfo());
                } else {
                    openBindCallback.onFailed(event.getUserInfo());
                }
                openBindCallback = null;
                break;

            case 9:
                // Type 9 closes whichever user-center session is active. The plain callback
                // receives onSuccess(null), while the operate-type callback receives a new result
                // whose operationType is 8. The one that was answered is then cleared.
                if (openUserCenterCallback != null && !openUserCenterWithOperateType) {
                    openUserCenterCallback.onSuccess(null);
                    openUserCenterCallback = null;
                } else if (openUserCenterWithOperateTypeCallback != null && openUserCenterWithOperateType) {
                    TTUserInfoResult result = new TTUserInfoResult();
                    result.operationType = 8;
                    openUserCenterWithOperateTypeCallback.onSuccess(result);
                    openUserCenterWithOperateTypeCallback = null;
                }
                break;

            case 5:
                // Type 5 is ignored when the callback for the current mode is missing. For
                // example, with the flag false and openUserCenterCallback null, the event is
                // dropped even if the operate-type callback is still set.
                if ((openUserCenterCallback == null && !openUserCenterWithOperateType) ||
                        (openUserCenterWithOperateTypeCallback == null && openUserCenterWithOperateType)) {
                    return;
                }
                // Branches on the operation type the dialog reports. Most types are reported
                // without clearing the callback, so one dialog session can send several results.
                switch (userInfoResult.operationType) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 9:
                    case 17:
                    case 18:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                        // These operation types are passed only to the operate-type callback. In
                        // plain mode the caller hears nothing, and in neither mode is the callback
                        // cleared.
                        if (openUserCenterWithOperateType && openUserCenterWithOperateTypeCallback != null) {
                            if (userInfoResult != null && userInfoResult.gsdkError != null &&
                                    userInfoResult.gsdkError.getCode() == 0) {
                                openUserCenterWithOperateTypeCallback.onSuccess(userInfoResult);
                            } else {
                                openUserCenterWithOperateTypeCallback.onFailed(userInfoResult);
                            }
                        }
                        break;
                    // Type 10 clears both user-center callbacks without calling either, so the
                    // caller gets no notice that the dialog closed.
                    case 10:
                        LoginLogger.d(TAG, "close user center");
                        if (openUserCenterWithOperateTypeCallback != null) {
                            openUserCenterWithOperateTypeCallback = null;
                        }
                        if (openUserCenterCallback != null) {
                            openUserCenterCallback = null;
                        }
                        break;
                    case 7:
                        // Type 7 is reported to the callback for the current mode as success when
                        // the error code is 0 and as failure otherwise. The callback stays stored
                        // for later events.
                        if (openUserCenterWithOperateType) {
                            if (userInfoResult != null && userInfoResult.gsdkError != null &&
                                    userInfoResult.gsdkError.getCode() == 0) {
                                openUserCenterWithOperateTypeCallback.onSuccess(userInfoResult);
                            } else {
                                openUserCenterWithOperateTypeCallback.onFailed(userInfoResult);
                            }
                        } else {
                            if (userInfoResult != null && userInfoResult.gsdkError != null &&
                                    userInfoResult.gsdkError.getCode() == 0) {
                                openUserCenterCallback.onSuccess(userInfoResult);
                            } else {
                                openUserCenterCallback.onFailed(userInfoResult);
                            }
                        }
                        break;
                    case 8:
                        // Type 8 ends the session: the operate-type callback gets the event's
                        // result while the plain one gets null, and the callback that was answered
                        // is cleared.
                        if (openUserCenterWithOperateType) {
                            openUserCenterWithOperateTypeCallback.onSuccess(userInfoResult);
                            openUserCenterWithOperateTypeCallback = null;
                        } else {
                            openUserCenterCallback.onSuccess(null);
                            openUserCenterCallback = null;
                        }
                        break;

                    case 19:
                        // Type 19 reaches the caller only in operate-type mode, as a success that
                        // leaves the callback stored.
                        if (openUserCenterWithOperateType) {
                            openUserCenterWithOperateTypeCallback.onSuccess(userInfoResult);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 6:
                // Type 6 answers every login without a panel. Success needs data, a non-null
                // gsdkError and code 0. The success event posted by loginWithoutUI carries the
                // server's code, so a non-zero code still ends in onFailed here.
                if (openPanelWithOutUICallback == null) {
                    return;
                }
                if (event.getUserInfo() != null && event.getUserInfo().data != null && event.getUserInfo().gsdkError != null &&
                        event.getUserInfo().gsdkError.getCode() == 0) {
                    openPanelWithOutUICallback.onSuccess(event.getUserInfo());
                } else {
                    openPanelWithOutUICallback.onFailed(event.getUserInfo());
                }
                openPanelWithOutUICallback = null;
                break;
        }
    }

    @Subscribe
    public void onEvent(AccountManageEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "711a54616d1c3b56fa26eeea0e458cc9") != null) {
            return;
        }
        if (event == null) {
            return;
        }
        int type = event.getEventType();
        switch (type) {
            // Type 0 reports the bind result but keeps the callback, so a later type 3 event from
            // the same panel can still reach it.
            case 0:
                if (openBindMobilePanel == null) {
                    return;
                }
                if (event.getResult() != null && event.getResult().gsdkError != null &&
                        event.getResult().gsdkError.getCode() == 0) {
                    openBindMobilePanel.onSuccess(event.getResult());
                } else {
                    openBindMobilePanel.onFailed(event.getResult());
                }
                break;

            // Type 3 calls onSuccess only when the result type is 19. For any other type nothing
            // is reported, yet the callback is still cleared, so the caller gets no result at all.
            case 3:
                if (openBindMobilePanel == null) {
                    return;
                }
                if (event.getResult().type == 19) {
                    openBindMobilePanel.onSuccess(event.getResult());
                }
                openBindMobilePanel = null;
                break;
        }
    }

    @Override
    public void getLatestUserInfoForCloudGame(String platformToken, ICallback<LatestUserInfoForCloudGame> callback) {
        if (PatchProxy.proxy(new Object[]{platformToken, callback}, this, changeQuickRedirect, false, "367ece0f66e92846120a488f2b13d004") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "getLatestUserInfoForCloudGame", new String[]{"java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");

        TTUserInfo cachedUser = getUserInfo();
        // With no cached user the caller receives error -109800 and no request is made. A null
        // callback is allowed on this path.
        if (cachedUser == null) {
            if (callback != null) {
                LatestUserInfoForCloudGame ret = new LatestUserInfoForCloudGame();
                ret.gsdkError = new GSDKError(-109800, ErrorMessages.getErrorMessage(-109800));
                callback.onFailed(ret);
            }
            moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "getLatestUserInfoForCloudGame", new String[]{"java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
            return;
        }
        int userType = cachedUser.getUserType();

        // User type 1 is answered locally from the cached token with isFromPassport set to false.
        // Every other type is fetched through LoginRequestUtil with the platform token, user type
        // and passport uid, and the callback is passed along unchanged.
        if (userType == 1) {
            if (callback != null) {
                LatestUserInfoForCloudGame ret = new LatestUserInfoForCloudGame();
                ret.gsdkError = new GSDKError(0, "success");
                ret.userType = userType;
                ret.token = getUserInfo().getToken();
                ret.isFromPassport = false;

                callback.onSuccess(ret);
            }
        } else {
            long passportUid = getUserInfo().getPassportUid();

            LoginRequestUtil.Companion.fetchLatestUserInfo(platformToken, userType, passportUid, callback);
        }
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "getLatestUserInfoForCloudGame", new String[]{"java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void loginWithToken(Activity context, int platform, String authCode, ICallback<TTUserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(platform), authCode, callback}, this, changeQuickRedirect, false, "447c1a6032700614ca33874da510220d") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "loginWithToken", new String[]{"android.app.Activity", "int", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");

        // The callback is both stored for type 6 events and handed to the manager. Which of the
        // two answers the caller depends on ToutiaoLoginManager.
        openPanelWithOutUICallback = callback;
        ToutiaoLoginManager.INSTANCE.loginByPlatform(context, platform, authCode, callback);
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "loginWithToken", new String[]{"android.app.Activity", "int", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void loginWithCloudGameMobileToken(Activity context, String platformToken, ICallback<TTUserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{context, platformToken, callback}, this, changeQuickRedirect, false, "571ccaa895f1db51bfb529fa0607a599") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "loginWithCloudGameMobileToken", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");

        // Same pattern as loginWithToken: the callback is stored for type 6 events and also passed
        // to the manager.
        openPanelWithOutUICallback = callback;
        ToutiaoLoginManager.INSTANCE.loginByCloudGameMobileToken(context, platformToken, callback);
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "loginWithCloudGameMobileToken", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void loginWithCloudGameAwemeToken(Activity context, boolean isAccessToken, String awemeToken, String awemeOpenId, ICallback<TTUserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isAccessToken ? (byte) 1 : (byte) 0), awemeToken, awemeOpenId, callback}, this, changeQuickRedirect, false, "09ca8d477f13f271beffa846466b7ce5") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "loginWithCloudGameAwemeToken", new String[]{"android.app.Activity", "boolean", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");

        // Stored for type 6 events, because the success path of the listener below never calls the
        // callback itself.
        openPanelWithOutUICallback = callback;
        AwemeTokenLoginManager.INSTANCE.loginWithAwemeToken(isAccessToken, awemeToken, awemeOpenId, new LoginRequestUtil.LoginCallback() {

            @Override
            public void onSuccess(UserInfoData userInfo) {
                if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, "fc6266208d68581e2565e15ae7e79b3c") != null) {
                    return;
                }
                // On success this listener only records tracking. The caller's result has to come
                // from a later type 6 event answering the stored callback.
                AccountEventTracker.trackLoginSuccess(userInfo);
            }

            @Override
            public void onError(GSDKError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "97c776f0d4af027f6d8c4df6abe54693") != null) {
                    return;
                }
                // On error the callback is failed directly with the manager's error. The stored
                // field is not cleared, so a later type 6 event could call the same callback
                // again.
                TTUserInfoResult res = new TTUserInfoResult();
                res.gsdkError = error;
                callback.onFailed(res);
            }

        });
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "loginWithCloudGameAwemeToken", new String[]{"android.app.Activity", "boolean", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void loginWithAuthCode(Activity activity, int platform, String authCode, ICallback<TTUserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(platform), authCode, callback}, this, changeQuickRedirect, false, "4396c42b6564b248616175a7ef324584") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "loginWithAuthCode", new String[]{"android.app.Activity", "int", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");

        // Tracking starts before the platform check, so unsupported platform codes are tracked
        // too.
        LoginEventTracker.trackLoginStart();

        // Codes 3, 4 and 12 each start an AuthCodeLoginTask for one Platform value. Any other code
        // starts no task, but the callback below is still stored and will not be answered by this
        // call.
        switch (platform) {
            case 3:
                new AuthCodeLoginTask(activity, Platform.Toutiao, authCode).execute();
                break;
            case 4:
                new AuthCodeLoginTask(activity, Platform.Aweme, authCode).execute();
                break;
            case 12:
                new AuthCodeLoginTask(activity, Platform.Aoligame, authCode).execute();
                break;
            default:
                break;
        }
        // Stored after the task is started. The result is expected as a type 6 LoginStatusEvent.
        openPanelWithOutUICallback = callback;
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "loginWithAuthCode", new String[]{"android.app.Activity", "int", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void visitorBindPhoneSuccess(Activity activity, ICallback<TTUserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "2460e3c0cc27423873b908db7af73069") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "visitorBindPhoneSuccess", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");

        // Only stores the callback; a later LoginStatusEvent type 3 answers it.
        openBindCallback = callback;
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "visitorBindPhoneSuccess", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void loginWithoutUI(Activity activity, int platform, ICallback<TTUserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(platform), callback}, this, changeQuickRedirect, false, "6e1251b90e621d45fbbb47d5819ed725") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "loginWithoutUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");

        // The whole login runs as a task on executor 3, so this method returns before the login
        // starts.
        ModuleManager.INSTANCE.getService(ICoreInternalService.class).getExecutor(3).submit(() -> {
            if (PatchProxy.proxy(new Object[]{callback, activity, new Integer(platform)}, this, changeQuickRedirect, false, "b64ea2770f893a8c6e1a1dabc4c05777") != null) {
                return;
            }

            // Turns the helper's UserInfoResponse into a type 6 LoginStatusEvent on the EventBus
            // instead of calling the caller directly. This keeps all answers for logins without a
            // panel in one place, onEvent.
            ICallback<UserInfoResponse> listener = new ICallback<UserInfoResponse>() {
                @Override
                public void onSuccess(UserInfoResponse response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "59011422e1584151e6002c2b4364c5bc") != null) {
                        return;
                    }
                    handleSuccess(response);
                }

                void handleSuccess(final UserInfoResponse response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "d507bc7521ead7e9ac8e19a4f87386fb") != null) {
                        return;
                    }
                    // A success is posted only while a headless callback is stored and the
                    // response is non-null; otherwise it is dropped. The event's data is the user
                    // cached at that moment, and its error carries the server's code and message.
                    if (openPanelWithOutUICallback != null && response != null) {
                        TTUserInfoResult tTUserInfoResult = new TTUserInfoResult();
                        tTUserInfoResult.data = AccountResponseManager.getInstance().getUserInfo();
                        tTUserInfoResult.gsdkError = new GSDKError(response.code, response.message);
                        LoginStatusEvent dataevent = new LoginStatusEvent(tTUserInfoResult, 6);
                        EventBus.getDefault().post(dataevent);
                    }
                }

                @Override
                public void onFailed(UserInfoResponse response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "a24082739b6ab8c8c382c9b0a4647a43") != null) {
                        return;
                    }
                    handleFailure(response);
                }

                void handleFailure(final UserInfoResponse response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "d99942fb0ce17c9ec7fc0bd08f6715c0") != null) {
                        return;
                    }
                    // Failures are always posted, with the current cached user and an error mapped
                    // by the error-handling service, even when no callback is stored. In that case
                    // onEvent ignores the event.
                    TTUserInfoResult tTUserInfoResult = new TTUserInfoResult();
                    tTUserInfoResult.data = AccountResponseManager.getInstance().getUserInfo();
                    tTUserInfoResult.gsdkError = ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class).convertError(response);
                    LoginStatusEvent dataevent = new LoginStatusEvent(tTUserInfoResult, 6);
                    EventBus.getDefault().post(dataevent);
                }
            };

            ThirdPartyLoginHelper helper = new ThirdPartyLoginHelper();
            // The field is assigned inside the task, not on the calling thread, so until the
            // executor runs it, a type 6 event still goes to any earlier stored callback.
            openPanelWithOutUICallback = callback;
            helper.startLogin(activity, platform, listener);
        });
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "loginWithoutUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void openBindMobilePanel(Context context, ICallback<AccountManageResult> callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, "13c9b82dec7f803a0d5633bf2725c0ff") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "openBindMobilePanel", new String[]{"android.content.Context", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");

        // Stored for AccountManageEvent types 0 and 3, which the bind dialog's outcome produces.
        openBindMobilePanel = callback;
        LoginLogger.d(TAG, "绑定手机号dialog样式");
        // The bundle flag is_independent_open_bind_mobile tells the dialog it was opened on its
        // own rather than from another screen.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_independent_open_bind_mobile", true);
        ((Activity) context).runOnUiThread(() -> {
            if (PatchProxy.proxy(new Object[]{context, bundle}, null, changeQuickRedirect, true, "2879287f8859ebff8c2ca3041ee6ae03") != null) {
                return;
            }
            new BindPhoneDialog().show((Activity) context, bundle);
        });

        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "openBindMobilePanel", new String[]{"android.content.Context", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public boolean hasBindLoginType(int loginType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(loginType)}, this, changeQuickRedirect, false, "77660bed4cb9906d5463dd0167133fd0");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "hasBindLoginType", new String[]{"int"}, "boolean");

        TTUserInfo userInfo = AccountResponseManager.getInstance().getUserInfo();
        // With no cached user every login type counts as not bound.
        if (userInfo == null) {
            moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "hasBindLoginType", new String[]{"int"}, "boolean");
            return false;
        }
        // Codes 16, 2, 3 and 4 each test one field of the cached user. Any other code returns
        // false. TextUtils.isEmpty treats null and "" alike, so hasBindLoginType(2) with mobile ""
        // returns false.
        switch (loginType) {
            case 16: {
                boolean ret = !TextUtils.isEmpty(userInfo.getTaptapName());
                moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "hasBindLoginType", new String[]{"int"}, "boolean");
                return ret;
            }
            case 2: {
                boolean ret = !TextUtils.isEmpty(userInfo.mobile);
                moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "hasBindLoginType", new String[]{"int"}, "boolean");
                return ret;
            }
            case 3: {
                boolean ret = !TextUtils.isEmpty(userInfo.toutiaoName);
                moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "hasBindLoginType", new String[]{"int"}, "boolean");
                return ret;
            }
            case 4: {
                boolean ret = !TextUtils.isEmpty(userInfo.awemeName);
                moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "hasBindLoginType", new String[]{"int"}, "boolean");
                return ret;
            }
        }
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "hasBindLoginType", new String[]{"int"}, "boolean");
        return false;
    }

    private void syncAccountInfoToPassport() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c5d5582f99199f48576cd9b32036e10a") != null) {
            return;
        }
        // One-time sync of the local login state to the passport SDK
        if (!SpUtil.getSharedPreferences("has_sync_accountinfo_to_passport",
                ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext(), false)) {
            // The calls on the passport account object run only when auto login is enabled at the
            // time of the first init.
            if (isAutoLogin()) {
                g_2 passportAccount = h.a(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
                passportAccount.a(true);
                passportAccount.b();
            }
            SpUtil.setSharedPreferences("has_sync_accountinfo_to_passport", true,
                    ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
        }
    }

    @Override
    public void openUserCenterWithOperateType(Context context, ICallback<TTUserInfoResult> operationTypeCallback) {
        if (PatchProxy.proxy(new Object[]{context, operationTypeCallback}, this, changeQuickRedirect, false, "74e3277a1fd9ad66cd97b031688bf952") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "openUserCenterWithOperateType", new String[]{"android.content.Context", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");

        // The callback and the flag are set together. The plain user-center callback stays stored,
        // but the flag now sends type 9 and type 5 events here instead.
        this.openUserCenterWithOperateTypeCallback = operationTypeCallback;
        openUserCenterWithOperateType = true;
        LoginLogger.d(TAG, "用户中心dialog样式");

        ((Activity) context).runOnUiThread(() -> {
            if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "da99328ff79596457aabb26a102e807d") != null) {
                return;
            }
            new UserCenterDialog().show((Activity) context);
        });
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "openUserCenterWithOperateType", new String[]{"android.content.Context", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void isVerify(ICallback<TTRealNameStatus> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "51aeeb18dbe5cb0819c1e5d7a3a43ea9") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "isVerify", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");

        IRetrofitService retrofitService = ModuleManager.INSTANCE.getService(IRetrofitService.class);
        IRetrofit retrofit;
        // Host choice: the merged-account flag picks the GSDK server URL and otherwise the BSDK
        // one, and sandbox mode swaps either for its sandbox URL. A new Retrofit is created on
        // every call.
        if (retrofitService.needMergeAccountHost()) {
            String hostUrl = ChannelConstants.GSDK_SERVER_URL;
            if (ChannelConstants.sdkConfig.mIsSandBox) {
                hostUrl = ModuleManager.INSTANCE.getService(IMainInternalService.class).getUrl("gsdk_server_url_sandbox");
            }
            retrofit = retrofitService.createNewRetrofit(hostUrl);
        } else {
            String hostUrl = ChannelConstants.BSDK_SERVER_URL;
            if (ChannelConstants.sdkConfig.mIsSandBox) {
                hostUrl = ModuleManager.INSTANCE.getService(IMainInternalService.class).getUrl("bsdk_server_url_sandbox");
            }
            retrofit = retrofitService.createNewRetrofit(hostUrl);
        }
        RealNameApi realNameApi = retrofit.create(RealNameApi.class);
        /*当前用户信息*/
        TTUserInfo ttUserInfo = AccountResponseManager.getInstance().getUserInfo();
        HashMap<String, Object> requestMap = new HashMap<>();
        // With no cached user the caller is failed at once with code -109800 and message "please
        // login.", and no request is sent.
        if (ttUserInfo == null) {
            TTRealNameStatus status = new TTRealNameStatus();
            status.code = -109800;
            status.message = "please login.";
            status.isVerify = false;
            status.needParentVerify = false;
            callback.onFailed(status);
        } else {
            requestMap.put("token", ttUserInfo.getToken());
            realNameApi.queryRealNameStatus(true, requestMap).enqueue(new com.bytedance.retrofit2.Callback<RealNameStatusResponse>() {
                @Override
                public void onResponse(Call<RealNameStatusResponse> call, SsResponse<RealNameStatusResponse> response) {
                    if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, "fd18bda9697933aac69324698f9ca3ef") != null) {
                        return;
                    }
                    // A null body becomes code -3000 with no message. Code 0 with non-null data
                    // gives success with the server's verified and parent-verify flags. Any other
                    // code fails with the server's code and message and both flags false.
                    RealNameStatusResponse realNameStatusResponse = response.body();
                    if (realNameStatusResponse != null) {
                        RealNameStatus statusResponse = realNameStatusResponse.data;
                        TTRealNameStatus status = new TTRealNameStatus();
                        status.code = realNameStatusResponse.code;
                        status.message = realNameStatusResponse.message;
                        if (status.code == 0 && statusResponse != null) {
                            status.isVerify = statusResponse.isVerified;
                            status.needParentVerify = statusResponse.needParentVerify;
                            callback.onSuccess(status);
                        } else {
                            status.isVerify = false;
                            status.needParentVerify = false;
                            callback.onFailed(status);
                        }
                    } else {
                        TTRealNameStatus status = new TTRealNameStatus();
                        status.code = -3000;
                        status.isVerify = false;
                        status.needParentVerify = false;
                        callback.onFailed(status);
                    }
                }

                @Override
                public void onFailure(Call<RealNameStatusResponse> call, Throwable t) {
                    if (PatchProxy.proxy(new Object[]{call, t}, this, changeQuickRedirect, false, "bef1e4409f08161c17182d8fc29c8442") != null) {
                        return;
                    }
                    TTRealNameStatus status = new TTRealNameStatus();
                    status.code = -3000;
                    status.message = t.getMessage();
                    status.isVerify = false;
                    status.needParentVerify = false;
                    callback.onFailed(status);
                }
            });
        }
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "isVerify", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void checkRealNameResult(ICallback<TTRealNameInfo> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "e3d6a245a157bd199a34dd65fbb7c0a5") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "checkRealNameResult", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");

        // Unlike isVerify, this method always uses the account BSDK Retrofit from the service and
        // does not choose a host itself.
        IRetrofit retrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class).createAccountBsdkRetrofit();
        RealNameApi realNameApi = retrofit.create(RealNameApi.class);
        /*当前用户信息*/
        TTUserInfo ttUserInfo = AccountResponseManager.getInstance().getUserInfo();
        HashMap<String, Object> requestMap = new HashMap<>();
        // With no cached user the caller is failed at once with -109800 and the not-logged-in
        // string resource.
        if (ttUserInfo == null) {
            TTRealNameInfo realNameInfo = new TTRealNameInfo();
            realNameInfo.code = -109800;
            realNameInfo.message = ModuleManager.INSTANCE.getAppContext().getString(R.string.gsdk_account_not_login);
            callback.onFailed(realNameInfo);
        } else {
            requestMap.put("token", ttUserInfo.getToken());
            realNameApi.queryRealNameInfo(true, requestMap).enqueue(new com.bytedance.retrofit2.Callback<AccountHistory>() {
                @Override
                public void onResponse(Call<AccountHistory> call, SsResponse<AccountHistory> response) {
                    if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, "90e78387a67c85eb3b97e3f875e727b7") != null) {
                        return;
                    }
                    // The body type is AccountHistory, whose realNameInfo holds the name and
                    // identity number. Success needs code 0 and non-null info. A non-zero code
                    // fails with the server's message and no name fields, and a null body gives
                    // -3000.
                    AccountHistory accountHistory = response.body();
                    if (accountHistory != null) {
                        RealNameInfo realNameInfo = accountHistory.realNameInfo;
                        TTRealNameInfo result = new TTRealNameInfo();
                        result.code = accountHistory.code;
                        result.message = accountHistory.message;
                        if (result.code == 0 && realNameInfo != null) {
                            result.realName = realNameInfo.realName;
                            result.identityNumber = realNameInfo.identityNumber;
                            callback.onSuccess(result);
                        } else {
                            callback.onFailed(result);
                        }
                    } else {
                        TTRealNameInfo result = new TTRealNameInfo();
                        result.code = -3000;
                        callback.onFailed(result);
                    }

                }

                @Override
                public void onFailure(Call<AccountHistory> call, Throwable t) {
                    if (PatchProxy.proxy(new Object[]{call, t}, this, changeQuickRedirect, false, "e3f087a229cf30da83f4a80b9a841c2a") != null) {
                        return;
                    }
                    // A network failure gives code -3000 with the throwable's message.
                    TTRealNameInfo result = new TTRealNameInfo();
                    result.code = -3000;
                    result.message = t.getMessage();
                    callback.onFailed(result);
                }
            });
        }
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "checkRealNameResult", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void releaseGuest(ICallback<ReleaseGuestResult> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "d6bca3db266eb401d6ada6fcbb7f612d") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "releaseGuest", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");

        LoginLogger.d(TAG, "releaseGuest in ttaccountservice");
        // The wrapper decides what the caller hears. A success is passed to
        // ReleaseGuestManager.onReleaseSuccess together with the caller's callback, so that
        // manager decides when the caller hears success. A failure is logged and forwarded
        // unchanged.
        ICallback<ReleaseGuestResult> respListener = new ICallback<ReleaseGuestResult>() {
            @Override
            public void onSuccess(ReleaseGuestResult data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "a1a0db31f4ec652f09c1ae6d655e845d") != null) {
                    return;
                }
                handleSuccess(data);
            }

            void handleSuccess(final ReleaseGuestResult resultData) {
                if (PatchProxy.proxy(new Object[]{resultData}, this, changeQuickRedirect, false, "abcba999f6da2f10bde72b03cf29707f") != null) {
                    return;
                }
                LoginLogger.d(TAG, "releaseGuest in ttaccountservice onSuccess");
                ReleaseGuestManager.INSTANCE.onReleaseSuccess(resultData, callback);
            }

            @Override
            public void onFailed(ReleaseGuestResult resultData) {
                if (PatchProxy.proxy(new Object[]{resultData}, this, changeQuickRedirect, false, "35412f7a8636167d1cbeb6a2de1c1a4e") != null) {
                    return;
                }
                handleFailed(resultData);
            }

            void handleFailed(final ReleaseGuestResult resultData) {
                if (PatchProxy.proxy(new Object[]{resultData}, this, changeQuickRedirect, false, "7c15da1f94c2d2b49607eb3640289ab7") != null) {
                    return;
                }
                LoginLogger.e(TAG, "releaseGuest in ttaccountservice onFailed:" + resultData.gsdkError.toString());
                callback.onFailed(resultData);
            }
        };
        ReleaseGuestManager.INSTANCE.releaseGuest(respListener);
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "releaseGuest", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void scanQRCodeLogin(Context context, String url, ICallback<GSDKError> callback) {
        if (PatchProxy.proxy(new Object[]{context, url, callback}, this, changeQuickRedirect, false, "f7fc27cad39ea8e51366a89d3c359b56") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "scanQRCodeLogin", new String[]{"android.content.Context", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");

        TTUserInfo userInfo = AccountResponseManager.getInstance().getUserInfo();
        // An empty unique id counts as not logged in and gives -109800. This check runs before the
        // cached user is read.
        if (TextUtils.isEmpty(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUniqueId())) {
            callback.onFailed(new GSDKError(-109800,
                    ErrorMessages.getErrorMessage(-109800)));
            moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "scanQRCodeLogin", new String[]{"android.content.Context", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
            return;
        }
        // User type 1 cannot confirm QR-code logins and is refused with -105080. Only other user
        // types reach QrCodeLoginManager.
        if (userInfo.getUserType() == 1) {
            callback.onFailed(new GSDKError(-105080,
                    ErrorMessages.getErrorMessage(-105080)));
            moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "scanQRCodeLogin", new String[]{"android.content.Context", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
            return;
        }

        QrCodeLoginManager.handleScanResult(context, url, callback);
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "scanQRCodeLogin", new String[]{"android.content.Context", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    private void fetchSettings(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "1f9bb10528a84a03678b0d213b1e8759") != null) {
            return;
        }
        // With no cache service no listener is added and both settings keep their stored values.
        ICacheService cache = ModuleManager.INSTANCE.getService(ICacheService.class);
        if (cache != null) {
            cache.addRemoteUpdateListener(GSDK_ACCOUNT_SETTING_KEY, new IRemoteConfigListener() {
                @Override
                public void onUpdate() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a5aa2c6985987fcc371b932a92fa72ce") != null) {
                        return;
                    }
                    JSONObject gsdkAccountJson = ModuleManager.INSTANCE.getService(ICacheService.class).optJsonObject(GSDK_ACCOUNT_SETTING_KEY);
                    // Null or empty config is skipped, so the stored preference keeps its old
                    // value. A non-empty object without usercenter_use_activity writes false, from
                    // optBoolean's default.
                    if (gsdkAccountJson != null && gsdkAccountJson.length() > 0) {
                        LoginLogger.d(TAG, "gsdkAccountJson:" + gsdkAccountJson);
                        SpUtil.setSharedPreferences(USERCENTER_USE_ACTIVITY, gsdkAccountJson.optBoolean(USERCENTER_USE_ACTIVITY), context);
                    }
                }
            }, true);
            cache.addRemoteUpdateListener("gsdkCheckboxStatus", new IRemoteConfigListener() {
                @Override
                public void onUpdate() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "cb64111a90514108ff2901fa9e43a1b6") != null) {
                        return;
                    }
                    JSONObject gsdkCheckJson = ModuleManager.INSTANCE.getService(ICacheService.class).optJsonObject("gsdkCheckboxStatus");
                    // Null or empty config is skipped. A non-empty object without
                    // protocol_select_type stores 0, from optInt's default.
                    if (gsdkCheckJson != null && gsdkCheckJson.length() > 0) {
                        LoginLogger.d(TAG, "gsdkCheckboxStatusJson:" + gsdkCheckJson);
                        ProtocolStatusStore.setProtocolSelectType(gsdkCheckJson.optInt("protocol_select_type"));
                    }
                }
            }, true);
        }

    }

    @Override
    public void afterLogout(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "0c61ae1e275cbfb8bb5c4060e590e7ba") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "afterLogout", new String[]{"android.content.Context"}, "void");
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "afterLogout", new String[]{"android.content.Context"}, "void");
    }

    @Override
    public void logoutAndSetTokenExpired(ICallback<BaseResponse> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "8e878cdae68b15efccc179b6b6876907") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "logoutAndSetTokenExpired", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");

        // The logout result is passed to the caller unchanged, success or failure, with no extra
        // handling in this class.
        LogoutManager.INSTANCE.logout(new ICallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "4f11e714bf9eb355977f554536e75901") != null) {
                    return;
                }
                handleSuccess(data);
            }

            void handleSuccess(final BaseResponse data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "1eaab24abef10a537cf878192d7389ee") != null) {
                    return;
                }
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(BaseResponse data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "68656fce17773669cb28507a5cdb0104") != null) {
                    return;
                }
                handleFailure(data);
            }

            void handleFailure(final BaseResponse data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "255bc78d16d2523489c27dc5bc44cef7") != null) {
                    return;
                }
                callback.onFailed(data);
            }
        });
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "logoutAndSetTokenExpired", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void switchLogin(Activity activity, SwitchInfo switchInfo, ICallback<TTUserInfoResult> tTAccountSwitchLoginCallback) {
        if (PatchProxy.proxy(new Object[]{activity, switchInfo, tTAccountSwitchLoginCallback}, this, changeQuickRedirect, false, "5797e6ea450def05897c21d9e69ce1a2") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "switchLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.channelapi.pojo.SwitchInfo", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");

        // Switching accounts is handed entirely to SwitchLoginHelper, which answers the caller's
        // callback itself; no stored field is involved.
        SwitchLoginHelper.switchLogin(activity, switchInfo, tTAccountSwitchLoginCallback);
        moduleApiMonitor.onApiExit("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", "com.bytedance.ttgame.sdk.module.account.TTAccountService", "switchLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.channelapi.pojo.SwitchInfo", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

}
