package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.utils.RouterUtil;
import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.core.init.InitWraper;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.init.BaseModuleIniter;
import com.bytedance.ttgame.main.internal.init.UnBlockedInitiator;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.database.DatabaseLogger;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo;
import com.bytedance.ttgame.rocketapi.account.ExchangeTokenResponse;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import timber.log.Timber;

/**
 * Implements the CN entry points by forwarding to the account and pay services looked up
 * elsewhere. Every public method first offers the call to PatchProxy and skips its own body when
 * that returns non-null. Otherwise it wraps the body in a matching onApiEnter/onApiExit pair on
 * moduleApiMonitor.
 */
public class BaseCnChannel implements IRocketCnApi {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    protected InitWraper initWraper = new InitWraper();
    protected ConfigParserCommon.Config config;
    protected InitCallback initCallback;
    protected IGLogService iGLogService;
    private IAccountService accountService;
    private IPayService payService;
    /**
     * Tri-state: null means no result has arrived yet. In the home-activity success path, null is
     * treated the same as false.
     */
    private Boolean firstInitResult = null;
    private Boolean initOnHomeResult = null;
    private boolean hasSuccessForToutiao = false;

    /**
     * Volatile so that a write from an account callback is visible to other threads reading the
     * flag.
     */
    private volatile boolean sIsInitializing = false;

    @Override
    public void initOnHomeActivity(Context activity) {
        // The early return comes before onApiEnter, so a patched call never leaves an unmatched
        // enter on the monitor.
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "81dcf20893e39ef19014b3f7ff45cc12") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "initOnHomeActivity", new String[]{"android.content.Context"}, "void");
        if (iGLogService != null) {
            iGLogService.d("gsdk_init", new GLogPathData.Builder("initOnHomeActivity").setCurrentClass(this.getClass().getSimpleName()).setCurrentMethod("initOnHomeActivity").build());
        }

        // The caller must pass an Activity here even though the parameter type is Context, because
        // the cast throws otherwise.
        final Activity act = (Activity) activity;
        // Routing runs only when the launch intent carries a URI and its scheme is accepted by
        // RouterUtil.
        if (act.getIntent().getData() != null && RouterUtil.isRouteMatch(act.getIntent().getData().getScheme())) {
            com.bytedance.router.j.a(activity, act.getIntent().getData().toString()).a();
        }
        ICloudService cloudService = ModuleManager.INSTANCE.getService(ICloudService.class);

        // request state 0 -> 1 without a device id yet, 0 -> 2 once the device id is known
        if (cloudService != null) {
            // loadCloudInfo runs only if this call moves the state away from 0. A repeated call,
            // or one made after another path has already set the state, does not reload.
            boolean s = cloudService.compareAndSetRequestState(0,
                    TextUtils.isEmpty(ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId()) ? 1 : 2);
            if (s) {
                DatabaseLogger.d("gsdk_request_cloud", "initOnHomeActivity");
                cloudService.loadCloudInfo();
            }
        }

        // With this option on, account setup is handed to UnBlockedInitiator. Nothing below runs,
        // so initCallback is not invoked from this method on that path.
        if (this.getSDKConfig().deviceRegisterOptimization) {

            UnBlockedInitiator.getInstance().initOnHomeActivity(activity);

        } else {
            if (accountService == null) {
                if (iGLogService != null) {
                    iGLogService.w("gsdk_init", "iAccountService is null");
                    iGLogService.w("gsdk_account", new GLogPathData.Builder("gsdk_init").setCurrentClass(this.getClass().getSimpleName()).setCurrentMethod("initOnHomeActivity").setCurrentLogic("accountService = null").build());
                }
                // 初始化失败，把结果发出去
                if (config != null && config.sdkConfig != null) {
                    // Only the failure event is sent here. initCallback is not called when no
                    // account service exists.
                    EventUtil.sendGsdkInitAccountEnd(config.sdkConfig.channel, false);
                }
            } else {
                accountService.initOnHomeActivity(activity, new IAccountCallback<Pair<Integer, String>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Pair<Integer, String> integerStringPair) {
                        if (PatchProxy.proxy(new Object[]{integerStringPair}, this, changeQuickRedirect, false, "af20c07fb9bc72d6c0fbaade526f9760") != null) {
                            return;
                        }
                        if (iGLogService != null) {
                            iGLogService.d("gsdk_init", "init home activity success");
                            iGLogService.d("gsdk_account", new GLogPathData.Builder("gsdk_init").setCurrentClass(this.getClass().getSimpleName()).setCurrentMethod("initOnHomeActivity").setCurrentLogic("accountService.initOnHomeActivity onSuccess").build());
                        }
                        // Remember the previous channel flag before overwriting it. That lets the
                        // initialization-success event below fire only on a change from
                        // not-successful to successful.
                        initOnHomeResult = true;
                        boolean isSdkInitSuccess = initWraper.isChannelInitSuccess;
                        // Channel init counts as successful only if the first init step reported
                        // true. A home-activity success alone is not enough, and a null
                        // firstInitResult gives false.
                        initWraper.isChannelInitSuccess = firstInitResult != null && firstInitResult;
                        // Nothing is reported unless both the device-id step and the channel step
                        // succeeded. If either is still pending, this success is silently recorded
                        // in initOnHomeResult only.
                        if (initWraper.isDidInitSuccess && initWraper.isChannelInitSuccess) {
                            // For the "bsdk" channel, the callback is suppressed once
                            // hasSuccessForToutiao is set. This branch never sends the
                            // initialization-success event.
                            if (config.sdkConfig.channel.equals("bsdk")) {
                                if (!hasSuccessForToutiao) {
                                    InitResult result = new InitResult();
                                    // The result code is the first element of the pair returned by
                                    // the account service.
                                    result.code = integerStringPair.first;
                                    result.did = getDeviceID(activity);
                                    if (iGLogService != null) {
                                        iGLogService.e("gsdk_init", "init home activit success callback");
                                    }
                                    initCallback.onSuccess(result);
                                    // Cleared only after the game's callback has run. A reader of
                                    // sIsInitializing therefore never sees false before the result
                                    // has been delivered.
                                    sIsInitializing = false;
                                }
                            } else {
                                InitResult result = new InitResult();
                                result.code = integerStringPair.first;
                                result.did = getDeviceID(activity);
                                if (iGLogService != null) {
                                    iGLogService.e("gsdk_init", "init home activit success callback");
                                }
                                initCallback.onSuccess(result);
                                sIsInitializing = false;
                                // isDidInitSuccess is already true inside this block. In effect,
                                // the event is sent only when the channel flag was false before
                                // this callback.
                                if (!isSdkInitSuccess && initWraper.isDidInitSuccess) {
                                    BaseModuleIniter.INSTANCE.sendGsdkInitializationSuccess(0, "success", false);
                                }
                            }
                            // The account-end event is sent for both channel branches, even when
                            // the bsdk callback was suppressed.
                            if (config != null && config.sdkConfig != null) {
                                EventUtil.sendGsdkInitAccountEnd(config.sdkConfig.channel, true);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Pair<Integer, String> integerStringPair) {
                        if (PatchProxy.proxy(new Object[]{integerStringPair}, this, changeQuickRedirect, false, "66ae8a145d178d7b59bda6b18fa807c5") != null) {
                            return;
                        }
                        if (iGLogService != null) {
                            iGLogService.e("gsdk_init", "init home activity fail");
                            iGLogService.e("gsdk_account", new GLogPathData.Builder("gsdk_init").setCurrentClass(this.getClass().getSimpleName()).setCurrentMethod("initOnHomeActivity").setCurrentLogic("accountService.initOnHomeActivity onFailed").build());
                        }
                        initOnHomeResult = false;
                        // Failure clears the channel flag regardless of firstInitResult or the
                        // device-id state. The game is always told, unlike the success path.
                        initWraper.isChannelInitSuccess = false;
                        initCallback.onFailed(new GSDKError(integerStringPair.first, integerStringPair.second));
                        sIsInitializing = false;
                        // 初始化失败，把结果发出去
                        if (config != null && config.sdkConfig != null) {
                            EventUtil.sendGsdkInitAccountEnd(config.sdkConfig.channel, false);
                        }
                    }

                });
            }
        }

        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "initOnHomeActivity", new String[]{"android.content.Context"}, "void");
    }

    @Override
    public void initOnHomeDestroyActivity(Context activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "112c7ecdf5fd889d08362dfb61f4d751") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "initOnHomeDestroyActivity", new String[]{"android.content.Context"}, "void");
        if (accountService != null) {
            accountService.initOnHomeDestroyActivity(activity);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "initOnHomeDestroyActivity", new String[]{"android.content.Context"}, "void");
    }

    @Override
    public void enterGame(Activity activity, CpUploadInfo info) {
        if (PatchProxy.proxy(new Object[]{activity, info}, this, changeQuickRedirect, false, "8aa389365058bc14e66606b5339b7fb9") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "enterGame", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
        // No null check on accountService here, unlike the lifecycle forwards.
        accountService.enterGame(activity, info);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "enterGame", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
    }

    @Override
    public void setLoginCode(String code, IAccountCallback<ExchangeTokenResponse> callback) {
        if (PatchProxy.proxy(new Object[]{code, callback}, this, changeQuickRedirect, false, "9e8a68a5a1e37c7ae9987ecb31a33ec8") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setLoginCode", new String[]{"java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.setLoginCode(code, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setLoginCode", new String[]{"java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void pay(Activity activity, RocketPayInfo info, IPayCallback<RocketPayResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, info, callback}, this, changeQuickRedirect, false, "996434c01809e91fea8f8ad8485e3125") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "pay", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.pay.RocketPayInfo", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"}, "void");
        // A missing pay service only logs a warning. The callback is never invoked, so the caller
        // gets no result.
        if (payService != null) {
            payService.pay(activity, info, callback);
        } else {
            Timber.tag("gsdk").w("payService is null");
        }

        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "pay", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.pay.RocketPayInfo", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"}, "void");
    }

    @Override
    public void queryGoods(Context activity, QueryGoodsParams queryGoodsParams, IPayCallback<RocketGoods> callback) {
        if (PatchProxy.proxy(new Object[]{activity, queryGoodsParams, callback}, this, changeQuickRedirect, false, "0dd28b02ee4afd1989f0465f7df7d4fe") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "queryGoods", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"}, "void");
        // Same handling as pay: without a pay service, the query is dropped after a warning and
        // the callback is not called.
        if (payService != null) {
            payService.queryGoods(activity, queryGoodsParams, callback);
        } else {
            Timber.tag("gsdk").w("payService is null");
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "queryGoods", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"}, "void");
    }

    @Override
    public <T extends IModuleApi> T getComponent(Class<T> service) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{service}, this, changeQuickRedirect, false, "ead426b89ba21ca1e34979abb2f21561");
        if (proxyResult != null) {
            // Unchecked cast of the patched result to the requested type.
            return (T) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getComponent", new String[]{"java.lang.Class"}, "com.bytedance.ttgame.framework.module.spi.IModuleApi");
        // Uses the public service registry, not getService as used internally elsewhere in this
        // class.
        T publicService = ModuleManager.INSTANCE.getPublicService(service);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getComponent", new String[]{"java.lang.Class"}, "com.bytedance.ttgame.framework.module.spi.IModuleApi");
        return publicService;
    }

    @Override
    public void onNewIntent(Activity activity, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, data}, this, changeQuickRedirect, false, "3a9a9ed72d7478ae494cf14d633ff381") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onNewIntent", new String[]{"android.app.Activity", "android.content.Intent"}, "void");

        // The account service sees the intent before any routing happens.
        if (accountService != null) {
            accountService.onNewIntent(activity, data);
        }
        // getCanonicalName returns null for anonymous and local classes, so it is checked before
        // the equals call below.
        if (data.getData() != null && activity.getClass().getCanonicalName() != null) {
            String scheme = data.getData().getScheme();
            String mainActivityName = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().mainActivityName;
            // Routing from a new intent is limited to the activity named as mainActivityName in
            // the SDK config. Other activities receiving URIs are ignored here.
            if (activity.getClass().getCanonicalName().equals(mainActivityName) && RouterUtil.isRouteMatch(scheme)) {
                com.bytedance.router.j.a(activity, data.getData().toString()).a();
            }
        }

        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onNewIntent", new String[]{"android.app.Activity", "android.content.Intent"}, "void");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "4e0677bf91333ddde40a6af3b92683fd") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onActivityResult", new String[]{"int", "int", "android.content.Intent"}, "void");
        // Only the account service receives this form. Pay results are forwarded only through
        // onActivityResultForCurrent.
        if (accountService != null) {
            accountService.onActivityResult(requestCode, resultCode, data);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onActivityResult", new String[]{"int", "int", "android.content.Intent"}, "void");
    }

    @Override
    public void onActivityResultForCurrent(Activity activity, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, requestCode, resultCode, data}, this, changeQuickRedirect, false, "5ab14f90f72722bef51e4d12b01e8893") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onActivityResultForCurrent", new String[]{"android.app.Activity", "int", "int", "android.content.Intent"}, "void");
        // 账号相关结果
        if (accountService != null) {
            accountService.onActivityResultForCurrent(activity, requestCode, resultCode, data);
        }
        // 支付相关结果
        if (payService != null) {
            // Both services get every result. Each is expected to ignore request codes that are
            // not its own.
            payService.onActivityResult(activity, requestCode, resultCode, data);
        } else {
            Timber.tag("gsdk_pay").w("payService is null");
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onActivityResultForCurrent", new String[]{"android.app.Activity", "int", "int", "android.content.Intent"}, "void");
    }

    @Override
    public void onRestart(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "65c2efc5e90686ab505f492f3f126300") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onRestart", new String[]{"android.app.Activity"}, "void");

        // A missing account service is skipped quietly here, with no log line.
        if (accountService != null) {
            accountService.onRestart(activity);
        }

        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onRestart", new String[]{"android.app.Activity"}, "void");
    }

}
