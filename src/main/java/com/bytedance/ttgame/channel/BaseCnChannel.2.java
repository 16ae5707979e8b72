package com.bytedance.ttgame.channel;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.ViewTarget;
import com.bytedance.lynx.webview.TTWebSdk;
import com.bytedance.router.RouterInitializer;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.core.init.CoreModuleIniter;
import com.bytedance.ttgame.core.init.InitResultUtils;
import com.bytedance.ttgame.core.init.InitWraper;
import com.bytedance.ttgame.core.init.SdkEngineCallback;
import com.bytedance.ttgame.core.net.TTNetUtil;
import com.bytedance.ttgame.core.net.TTRetrofitFactory;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.framework.module.util.CustomToast;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.init.BaseModuleIniter;
import com.bytedance.ttgame.main.internal.init.InitTimerUtils;
import com.bytedance.ttgame.main.internal.init.MainThreadMessageOptimizer;
import com.bytedance.ttgame.main.internal.init.SubProcessTrimmer;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.bridge.base.WebMainBridgeModule;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.godzilla.api.IGodzillaService;
import com.bytedance.ttgame.module.loccom.impl.LocationCommon;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.meituan.robust.ChangeQuickRedirect;

import gsdk.impl.main.DEFAULT.BootTaskLauncher;
import gsdk.impl.main.DEFAULT.PostInitTasks;
import gsdk.impl.main.DEFAULT.ContextInitializer;

import timber.log.Timber;

/**
 * Channel entry point that drives SDK initialization and reports the outcome through InitCallback.
 */
public class BaseCnChannel implements IRocketCnApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    private volatile boolean sIsInitialized = false;

    private volatile boolean sIsInitializing = false;

    protected ConfigParserCommon.Config config;

    protected IGLogService iGLogService ;

    private int launchCount = 0;
    protected InitCallback initCallback;
    protected InitWraper initWraper = new InitWraper();

    private IAccountService accountService;
    private IPayService payService;
    /**
     * null means no result has been reported yet. initOnHomeResult relies on this in the
     * channel-ready check.
     */
    private Boolean firstInitResult = null;
    private Boolean initOnHomeResult = null;
    private ILifecycleService lifecycleService = null;
    private ICacheService cacheService = null;
    private boolean isInMainProcess = false;
    private boolean gsdkTtwebviewInitIndependent = false;

    /**
     * Runs the full init once per process. It returns early for trimmed subprocesses, the privacy
     * protection process, repeat calls, independent WebView init and a denied permission check.
     */
    public void performInit(Context app, InitCallback initCallback, IModuleApi... modules) {
        if (iGLogService != null) {
            iGLogService.d("gsdk_init", new GLogPathData.Builder("performInit")
                .setCurrentClass(getClass().getSimpleName())
                .setCurrentMethod("performInit")
                .setCurrentLogic("start, isMainProcess: " + ProcessUtils.isInMainProcess(app) +
                    ", isPrivacyProtectionProcess: " + isPrivacyProtectionProcess(app))
                .build());
        }

        // Set before any early return. Only the paths that deliver a success or failure result
        // clear it again.
        sIsInitializing = true;
        BaseModuleIniter.INSTANCE.startInit(isInMainProcess);

        if (iGLogService != null) {
            iGLogService.i("gsdk_init", "start init()");
        }

        // Trimmed subprocesses only register lifecycle callbacks and hand off to the trimmer.
        // initCallback is never called on this path, and app must be an Application or the cast
        // throws.
        if (SubProcessTrimmer.INSTANCE.checkSubProcessFlowValid(app)) {
            tryRegisterThanosLifecycleCallback((Application) app);
            SubProcessTrimmer.INSTANCE.init(app);
            return;
        }

        if (isPrivacyProtectionProcess(app)) {
            return;
        }

        // A repeat call does not rerun init. It answers from the stored device ID, or waits on the
        // timer tick when none is stored yet. Outside the main process it returns without calling
        // initCallback.
        if (sIsInitialized) {
            if (iGLogService != null) {
                iGLogService.i("gsdk_init", "gsdk has already been initialized! retry get init result");
            }
            if (!isInMainProcess) {
                return;
            }
            if (!TextUtils.isEmpty(getDeviceID(app))) {
                initCallback.onSuccess(InitResultUtils.getSucInitResult(getDeviceID(app)));
                BaseModuleIniter.INSTANCE.sendGsdkInitializationSuccess(0, "success", true);
                sIsInitializing = false;
            } else {
                ICallback<SdkEngineCallback> tickCallback = new ICallback<SdkEngineCallback>() {
                    @Override
                    public void onSuccess(SdkEngineCallback sdkEngineCallback) {
                        if (sdkEngineCallback == null) return;
                        initCallback.onSuccess(InitResultUtils.getSucInitResult(sdkEngineCallback.did));
                        BaseModuleIniter.INSTANCE.sendGsdkInitializationSuccess(0, "success under tick", true);
                        sIsInitializing = false;
                    }

                    @Override
                    public void onFailed(SdkEngineCallback sdkEngineCallback) {
                        if (sdkEngineCallback == null) return;
                        EventUtil.sendGsdkIntializationFail(sdkEngineCallback.code + "", sdkEngineCallback.message);
                        initCallback.onFailed(new GSDKError(sdkEngineCallback.code, sdkEngineCallback.message));
                        sIsInitializing = false;
                    }
                };
                InitTimerUtils.Companion.startTimer(config.sdkConfig, tickCallback, true);
            }

            if (iGLogService != null) {
                iGLogService.d("gsdk_init", new GLogPathData.Builder("performInit")
                    .setCurrentClass(getClass().getSimpleName())
                    .setCurrentMethod("performInit")
                    .setCurrentLogic("gsdk has already been initialized! retry get init result")
                    .build());
            }
            return;
        }

        // Must be set before the permission check and the later SdkCoreData.appContext reads.
        SdkCoreData.appContext = app;
        FrankiePatchManager.checkForcePatch(app);

        BaseModuleIniter.INSTANCE.updateTimeStamp("before_module_init");
        BootManager.getInstance().onTrigger(32);
        BaseModuleIniter.INSTANCE.updateTimeStamp("before_module");

        ContextInitializer.init(app);

        // When the flag is set and the WebView SDK needs independent init, init stops here without
        // network setup or a callback.
        if (gsdkTtwebviewInitIndependent &&
            TTWebSdk.needInitIndependent(app)){
            return;
        }

        CoreModuleIniter.INSTANCE.initNet(app);

        Application mApplication = (Application) app;

        tryRegisterThanosLifecycleCallback(mApplication);

        if (isInMainProcess) {
            if (config.sdkConfig.isPrivate) {
                if (isNeedPrivateVerify()) {
                    // Init fails with -901001 only when the policy has not been agreed and
                    // READ_PHONE_STATE is also not granted. Either one alone lets init continue.
                    if (!SpUtil.getSharedPreferences("policy_agree", SdkCoreData.appContext, false) &&
                            ContextCompat.checkSelfPermission(SdkCoreData.appContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        if (iGLogService != null) {
                            iGLogService.d("gsdk_init", "初始化失败,请先同意动态权限");
                        }
                        initCallback.onFailed(new GSDKError(-901001,"初始化失败,请先同意动态权限"));
                        EventUtil.sendGsdkIntializationFail("-901001", "初始化失败,请先同意动态权限");
                        sIsInitializing = false;
                        return;
                    }
                }
            }

            // Stored only in the main process. Other processes keep whatever callback was stored
            // before.
            this.initCallback = initCallback;

            BaseModuleIniter.INSTANCE.updateTimeStamp("before_base_init");

            if (this.config != null && this.config.sdkConfig != null) {
                RouterInitializer.init(app, routerMap);
                if(cacheService==null){
                    cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
                }
                EventUtil.sendGsdkInitialzationStart(launchCount);
                Timber.tag("gsdk_init").d("冷启动次数："+launchCount);
                // Missing values default to a non-BOE environment with the "prod" header. The same
                // header goes to the retrofit factory and the config service.
                SharedPreferences sp = app.getSharedPreferences("shared_prefs_doraemon", Context.MODE_PRIVATE);
                final boolean isBoe = sp.getBoolean("boe_flag_open", false);
                final String boeHeader = sp.getString("boe_header", "prod");
                TTRetrofitFactory.init(app.getPackageName(), String.valueOf(AppInfoUtil.getAppVersionCode(app)), isBoe, boeHeader);
                String gmVersion = SpUtil.getSharedPreferences("gm_patch_version", app);
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setGMPatchVersion(gmVersion);
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setUiFlag(-1);
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setBoeHeader(boeHeader);
                initDid(app);
                ModuleManager.INSTANCE.getService(ICloudService.class).init();
                ModuleManager.INSTANCE.getService(IDatabaseService.class).init();
                if (config.sdkConfig.mIsSandBox) {
                    CustomToast.showToast(app, "当前所处的环境为沙箱环境");
                }
                if (config.sdkConfig.mIsBoe) {
                    CustomToast.showToast(app, "当前所处的环境为Boe环境");
                }
                if (SdkCoreData.getInstance().isDebug()) {
                    CustomToast.showToast(app, "开启debug模式");
                }
                // Records this launch's environment flags for the next start. apply() writes them
                // asynchronously.
                SharedPreferences sharedPreferences = app.getSharedPreferences("shared_prefs_doraemon", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("is_boe_last", config.sdkConfig.mIsBoe);
                editor.putBoolean("is_sandbox_last", config.sdkConfig.mIsSandBox);
                editor.apply();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && app != null) {
                    // On Android 13 and later the flag is read and then reset to false. A stored
                    // true therefore lasts for exactly one launch, and here it is only logged.
                    SharedPreferences switchPerf = app.getSharedPreferences("live_hook_switch_sp", Context.MODE_PRIVATE);
                    boolean enableAudioHook = switchPerf.getBoolean("audio_switch", false);
                    switchPerf.edit().putBoolean("audio_switch", false).apply();

                    Log.i("gsdk_init", "audio_switch：" + enableAudioHook);
                }
            }

            LocationCommon.reportLocation(mApplication);
            BootTaskLauncher.INSTANCE.launchBootTask("abtest", app, config.sdkConfig);

            BaseModuleIniter.INSTANCE.updateTimeStamp("after_base_init");
        } else {
            // Non-main processes skip base init and only hand the config to SdkCoreData.
            SdkCoreData.getInstance().setConfig(config.sdkConfig);
        }

        SchedulerService.getInstance().getExecutor(0).execute(new Runnable() {
            @Override
            public void run() {

                // Pool threads are reused and Looper.prepare throws if the thread already has a
                // Looper, so it is prepared only once per thread.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }

                ModuleManager.INSTANCE.getService(IGodzillaService.class).start();
            }
        });

        // With gsdkInitOptimization the trigger and afterSdkInitialized run on executor 3. Account
        // and pay init below may then start before they finish. Without it they run in order on
        // the calling thread.
        if (config != null && config.sdkConfig != null && config.sdkConfig.gsdkInitOptimization) {
            SchedulerService.getInstance().getExecutor(3).execute(new Runnable() {
                @Override
                public void run() {
                    BaseModuleIniter.INSTANCE.updateTimeStamp("before_sdk_init");
                    BootManager.getInstance().onTrigger(1);
                    lifecycleService.afterSdkInitialized();
                    BaseModuleIniter.INSTANCE.updateTimeStamp("after_sdk_init");
                }
            });
        } else {
            BaseModuleIniter.INSTANCE.updateTimeStamp("before_sdk_init");
            BootManager.getInstance().onTrigger(1);
            lifecycleService.afterSdkInitialized();
            BaseModuleIniter.INSTANCE.updateTimeStamp("after_sdk_init");
        }

        // If the main activity already exists, the ready notice is posted on executor 3 instead of
        // waiting for it.
        if (lifecycleService.getMainActivity() != null) {
            SchedulerService.getInstance().getExecutor(3).submit(new Runnable() {
                @Override
                public void run() {
                    onMainActivityReady(BaseCnChannel.this);
                }
            });
        }

        // Glide throws IllegalArgumentException if the tag id is set more than once or after its
        // first request. Catching it keeps a repeated or late call from aborting the rest of init.
        try {
            ViewTarget.setTagId(com.bytedance.ttgame.main.R.id.glide_tag_id);
        } catch (IllegalArgumentException e) {
            if (iGLogService != null) {
                iGLogService.e("gsdk_init", e);
            }
        }

        if (config != null && config.sdkConfig != null) {
            EventUtil.sendGsdkInitAccountStart(config.sdkConfig.channel);
        }

        accountService.init(app, new IAccountCallback<Integer>() {
            @Override
            public void onSuccess(Integer successCode) {
                firstInitResult = true;
                // The channel counts as ready when initOnHomeResult is true, or when it has not
                // been reported and the channel is "bsdk". For example, null with "bsdk" gives
                // true, null with any other channel gives false, and false always gives false.
                initWraper.isChannelInitSuccess = (initOnHomeResult != null && initOnHomeResult) ||
                        (initOnHomeResult == null && config.sdkConfig.channel.equals("bsdk"));
                if (iGLogService != null) {
                    iGLogService.d("gsdk_account", new GLogPathData.Builder("gsdk_init")
                            .setCurrentClass(getClass().getSimpleName())
                            .setCurrentMethod("performInitAfterAttachBaseContext")
                            .setCurrentLogic("accountService.init onSuccess -> initWraper.isChannelInitSuccess: " + initWraper.isChannelInitSuccess
                                    + ", initWraper.isDidInitSuccess: " + initWraper.isDidInitSuccess)
                            .build());
                }
                // A result is reported only when both the channel and the device ID have
                // succeeded. If either is still false, this callback delivers nothing to
                // initCallback.
                if (initWraper.isChannelInitSuccess && initWraper.isDidInitSuccess) {
                    InitResult initResult = new InitResult();
                    initResult.did = getDeviceID(app);
                    initResult.code = 0;
                    onDeviceIdReady(BaseCnChannel.this, initResult.did);
                    initCallback.onSuccess(initResult);
                    sIsInitializing = false;

                    if (config != null && config.sdkConfig != null) {
                        EventUtil.sendGsdkInitAccountEnd(config.sdkConfig.channel, true);
                    }
                }
            }

            @Override
            public void onFailed(Integer code) {
                // A channel failure clears the ready flag, so a later success check cannot pass on
                // a stale value.
                firstInitResult = false;
                initWraper.isChannelInitSuccess = false;
                initCallback.onFailed(new GSDKError(code, "渠道初始化错误."));
                EventUtil.sendGsdkIntializationFail(code + "", "渠道初始化错误");
                InitTimerUtils.Companion.reportMonitor(1, code);
                sIsInitializing = false;

                if (config != null && config.sdkConfig != null) {
                    EventUtil.sendGsdkInitAccountEnd(config.sdkConfig.channel, false);
                }

                if (iGLogService != null) {
                    iGLogService.e("gsdk_account", new GLogPathData.Builder("gsdk_init")
                            .setCurrentClass(getClass().getSimpleName())
                            .setCurrentMethod("performInitAfterAttachBaseContext")
                            .setCurrentLogic("accountService.init -> onFailed, code:  " + code)
                            .build());
                }
            }
        });

        // A missing pay service is reported as a false pay-init event, and init continues.
        if (payService == null) {
            Timber.tag("gsdk_pay").w("payService is null");
            EventUtil.sendGsdkInitPay(false);
        } else {
            payService.init(app, "");
            EventUtil.sendGsdkInitPay(true);
        }

        final BsdkUserInfoContext userInfoContext = accountService.fetchBsdkUserInfoContext();
        if (userInfoContext != null) {
            // WebView errors are caught and logged so the network user context below is still set.
            try {
                ModuleManager.INSTANCE.getService(IWebViewService.class).setUserInfoContext(userInfoContext);
                WebMainBridgeModule.bsdkUserInfoContext = userInfoContext;

                if (iGLogService != null) {
                    iGLogService.d("gsdk_init", "setUserInfoContext:" + userInfoContext.getUserType() + " " + userInfoContext.getUserId());
                }
            } catch (Exception e) {
                if (iGLogService != null) {
                    iGLogService.d("gsdk_init", "setUserInfoContext error: " + e);
                }
            }

            // The user id is read from the context on every call rather than copied once.
            TTNetUtil.setUserInfoContext(new TTNetUtil.UserInfoContext() {
                @Override
                public String getUserId() {
                    return userInfoContext.getUserId();
                }
            });
        }

        BaseModuleIniter.INSTANCE.updateTimeStamp("after_account_init");

        // Only on main processes running below Android P (API 28).
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P && isInMainProcess) {
            MainThreadMessageOptimizer.getInstance().start(1);
        }

        PostInitTasks.run();

        BaseModuleIniter.INSTANCE.sendEndOfInit();
        // Set only after the whole flow has run. performInit never reads sIsInitializing, so only
        // this flag routes later calls to the retry branch.
        sIsInitialized = true;
    }
}
