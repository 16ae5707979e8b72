/*
 * Runs the SDK's startup sequence from one process-wide instance and reports a single outcome to
 * the caller's InitCallback. performInit first routes sub-processes and privacy-protection
 * processes away. It then sets up networking and, on the main thread, base setup: routing,
 * Retrofit, the one-time device id request, cloud and database services. After that it fires boot
 * triggers and lifecycle hooks, passes on user info, and starts pay and account/channel init.
 * Success is reported only once both the account init and the separately called initOnHomeActivity
 * have succeeded, tracked through initChannelSuccess and initOnHomeResult. Later calls after a
 * finished main-thread init go to retryInit.
 */
package com.bytedance.ttgame.main.internal.init;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.ViewTarget;
import com.bytedance.framwork.core.monitor.MonitorReporter;
import com.bytedance.lynx.webview.TTWebSdk;
import com.bytedance.router.j;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.EventUtil;
import com.bytedance.ttgame.channel.FrankiePatchManager;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.init.CoreModuleIniter;
import com.bytedance.ttgame.core.init.InitResultUtils;
import com.bytedance.ttgame.core.init.InitWraper;
import com.bytedance.ttgame.core.init.SdkEngineCallback;
import com.bytedance.ttgame.core.net.TTNetUtil;
import com.bytedance.ttgame.core.net.TTRetrofitFactory;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.CustomToast;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.R;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.OpenDebugUtilKt;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.init.nonblockingop.UnBlockedDeviceInfoFetcher;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.bridge.base.WebMainBridgeModule;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService;
import com.bytedance.ttgame.module.database.DatabaseLogger;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;
import com.bytedance.ttgame.module.godzilla.api.IGodzillaService;
import com.bytedance.ttgame.module.loccom.impl.LocationCommon;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.ss.android.common.applog.TeaAgent;

import gsdk.impl.main.DEFAULT.BootTaskLauncher;
import gsdk.impl.main.DEFAULT.ContextInitializer;
import gsdk.impl.main.DEFAULT.PostInitTasks;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * 非阻塞的初始化器
 */
public class UnBlockedInitiator {

    private static final String TAG_MAIN = "gsdk_init";
    private static final String TAG_ACCOUNT = "gsdk_account";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a partly constructed instance.
     */
    private static volatile UnBlockedInitiator sInstance;

    /**
     * Its isChannelInitSuccess flag is written by both result handlers and by the account and home
     * callbacks, and read by retryInit to choose between re-reporting success and rerunning
     * account init.
     */
    private final InitWraper initWraper = new InitWraper();

    /**
     * Flipped from false to true by the first initDid call and never reset, so the device id
     * request is issued at most once for the life of this singleton, even when that request fails.
     */
    private final AtomicBoolean didRequesting = new AtomicBoolean(false);

    /**
     * Set only at the end of a main-thread performInit; once true, later performInit calls skip
     * all setup and go to retryInit.
     */
    private boolean sIsInitialized;

    /**
     * Cleared at the start of each fresh init and set by both result handlers; the account and
     * home callbacks check it so that only the first outcome of an attempt reaches initCallback.
     */
    private boolean handledCallback;
    /**
     * Stored by performInit before any early return and invoked directly by the result handlers,
     * so those handlers must not run before performInit has been called at least once.
     */
    private InitCallback initCallback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Tri-state: null until the home-activity init reports, then true or false; the account
     * success callback reads it to decide whether it may report success.
     */
    private Boolean initOnHomeResult;
    /**
     * Null until the account init reports; the home-activity success callback treats only true as
     * permission to report success.
     */
    private Boolean initChannelSuccess;

    /**
     * Becomes true once a cloud service exists and loadCloudInfoAfterDidReady has run, so a later
     * device id success does not ask for cloud info again.
     */
    private boolean hasRequestCloud = false;

    /**
     * Resolved once in the constructor and kept for the process lifetime; iRocketCnApi,
     * iCacheService and iLifecycleService are dereferenced without null checks, so those modules
     * must be registered before first use.
     */
    private final IRocketCnApi iRocketCnApi;
    private final IGLogService iGLogService;
    private final ICacheService iCacheService;
    private final ILifecycleService iLifecycleService;
    private final IAccountService iAccountService;
    private final IPayService iPayService;

    private final SdkConfig sdkConfig;

    /**
     * Double-checked locking: the unsynchronized read keeps the common path lock-free, and the
     * second check inside the lock stops two racing threads from each building an instance.
     */
    public static UnBlockedInitiator getInstance() {
        if (sInstance == null) {
            synchronized (UnBlockedInitiator.class) {
                if (sInstance == null) {
                    sInstance = new UnBlockedInitiator();
                }
            }
        }
        return sInstance;
    }

    /**
     * Because the instance is a singleton, the services must already be registered with
     * ModuleManager when getInstance is first called; any that are missing stay null for good.
     */
    private UnBlockedInitiator() {
        iRocketCnApi = ModuleManager.INSTANCE.getService(IRocketCnApi.class);
        iGLogService = ModuleManager.INSTANCE.getService(IGLogService.class);
        iCacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        iLifecycleService = ModuleManager.INSTANCE.getService(ILifecycleService.class);
        iAccountService = ModuleManager.INSTANCE.getService(IAccountService.class);
        iPayService = ModuleManager.INSTANCE.getService(IPayService.class);
        sdkConfig = RocketCn.getInstance().getSDKConfig();
    }

    /**
     * 获取DeviceId
     */
    public String getDeviceID(Context context) {
        // Used by retryInit for logging and by handleInitCallbackSuccess to put the current device
        // id into the InitResult.
        return iRocketCnApi.getDeviceID(context);
    }

    /**
     * 进行初始化的启动
     */
    public void performInit(final Context applicationContext, final InitCallback callback,
                            boolean isMainThread, int coldStartTimes) {
        // Logged before any early return, so every call is traced, including those that end in the
        // sub-process or privacy branches.
        if (iGLogService != null) {
            iGLogService.d(TAG_MAIN, new GLogPathData.Builder("performInit").setCurrentClass(getClass().getSimpleName())
                    .setCurrentMethod("performInit").setCurrentLogic("start").build());
        }

        // The callback is stored before the early returns, so a retry or a late account or home
        // callback reports to the most recent caller.
        this.initCallback = callback;
        BaseModuleIniter.INSTANCE.startInit(isMainThread);

        if (iGLogService != null) {
            iGLogService.i(TAG_MAIN, "start init()");
        }

        // When SubProcessTrimmer accepts this process, only the lifecycle hook and the trimmed
        // sub-process init run, and the caller's callback is never invoked. The cast requires
        // applicationContext to be an Application.
        if (SubProcessTrimmer.INSTANCE.checkSubProcessFlowValid(applicationContext)) {

            tryRegisterThanosLifecycleCallback((Application) applicationContext);

            SubProcessTrimmer.INSTANCE.init(applicationContext);

            return;
        }

        // A privacy-protection process returns here with no setup and no callback.
        if (isPrivacyProtectionProcess(applicationContext)) {
            return;
        }

        // A repeat call after a completed main-thread init does not redo setup; retryInit
        // re-reports or reruns account init instead.
        if (sIsInitialized) {
            this.retryInit(applicationContext, isMainThread);
            return;
        }
        // A fresh attempt clears handledCallback so the account and home callbacks may report
        // again. appContext is published before the steps below read it, such as the policy_agree
        // check.
        handledCallback = false;
        SdkCoreData.appContext = applicationContext;

        FrankiePatchManager.checkForcePatch(applicationContext);
        // The before_module_init and before_module timestamps mark the points around boot trigger
        // 32 and the context initializer, which run in that order.
        BaseModuleIniter.INSTANCE.updateTimeStamp("before_module_init");
        BootManager.getInstance().onTrigger(32);
        BaseModuleIniter.INSTANCE.updateTimeStamp("before_module");
        ContextInitializer.init(applicationContext);
        // Only when the cached flag is true (default false) and TTWebSdk asks for independent init
        // does performInit stop here; networking and everything after it are skipped, and no
        // callback is sent.
        if (iCacheService.optBoolean("gsdk_ttwebview_init_independent", false)) {
            if (TTWebSdk.needInitIndependent(applicationContext)) {
                return;
            }
        }

        // Networking is initialized on both the main-thread and background paths, before the
        // thread split.
        CoreModuleIniter.INSTANCE.initNet(applicationContext);

        // Registration is reflective and silent when the module is absent, so it is safe to
        // attempt on every full init.
        tryRegisterThanosLifecycleCallback((Application) applicationContext);

        // Only the main thread runs base setup; a background call only pushes the config (see the
        // else branch).
        if (isMainThread) {
            // The gate fails only if all four conditions hold: a private build, verification
            // required, policy_agree false (missing counts as false), and READ_PHONE_STATE not
            // granted. With the permission granted, init continues even without agreement.
            if (sdkConfig.isPrivate && iRocketCnApi.isNeedPrivateVerify() &&
                    !SpUtil.getSharedPreferences("policy_agree", SdkCoreData.appContext, false) &&
                    ContextCompat.checkSelfPermission(SdkCoreData.appContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                if (iGLogService != null) {
                    iGLogService.d(TAG_MAIN, "初始化失败,请先同意动态权限");
                }
                // Returning before sIsInitialized is set means the next performInit call runs the
                // full init again rather than retryInit.
                this.handleInitCallbackFail(-901001, "初始化失败,请先同意动态权限");
                return;
            }
            BaseModuleIniter.INSTANCE.updateTimeStamp("before_base_init");
            j.a(applicationContext, ROUTER_MAP);
            EventUtil.sendGsdkInitialzationStart(coldStartTimes);
            Timber.tag(TAG_MAIN).d("冷启动次数：" + coldStartTimes);
            // The debug preferences choose the Retrofit environment: boe_flag_open defaults to
            // false and boe_header to "prod", and the app version code is passed as a string.
            SharedPreferences preferences = applicationContext.getSharedPreferences("shared_prefs_doraemon", Context.MODE_PRIVATE);
            boolean isBoeFlag = preferences.getBoolean("boe_flag_open", false);
            String boeHeader = preferences.getString("boe_header", "prod");
            TTRetrofitFactory.init(applicationContext.getPackageName(), String.valueOf(AppInfoUtil.getAppVersionCode(applicationContext)), isBoeFlag, boeHeader);

            // The config service is optional; when present it receives the stored patch version
            // and the same boe header given to Retrofit, and its UI flag is reset to -1.
            String gmPatchVersion = SpUtil.getSharedPreferences("gm_patch_version", applicationContext);
            IGameSdkConfigService configService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
            if (configService != null) {
                configService.setGMPatchVersion(gmPatchVersion);
                configService.setUiFlag(-1);
                configService.setBoeHeader(boeHeader);
            }

            // Guarded by didRequesting, so repeated fresh init attempts never issue a second
            // device id request.
            initDid(applicationContext);

            // The cloud and database services are optional and are initialized only when
            // registered.
            ICloudService cloudService = ModuleManager.INSTANCE.getService(ICloudService.class);
            if (cloudService != null) cloudService.init();

            IDatabaseService databaseService = ModuleManager.INSTANCE.getService(IDatabaseService.class);
            if (databaseService != null) databaseService.init();

            if (this.sdkConfig.mIsSandBox) {
                CustomToast.showToast(applicationContext, "当前所处的环境为沙箱环境");
            }
            if (this.sdkConfig.mIsBoe) {
                CustomToast.showToast(applicationContext, "当前所处的环境为Boe环境");
            }
            if (SdkCoreData.getInstance().isDebug()) {
                CustomToast.showToast(applicationContext, "开启debug模式");
            }

            // 保存boe，沙箱环境变量
            SharedPreferences preferences2 = applicationContext.getSharedPreferences("shared_prefs_doraemon", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences2.edit();
            editor.putBoolean("is_boe_last", this.sdkConfig.mIsBoe);
            editor.putBoolean("is_sandbox_last", this.sdkConfig.mIsSandBox);
            editor.apply();

            // On API 33 and above, any stored true value of audio_switch is consumed once: it is
            // read and logged, then forced to false, so the next launch reads false unless
            // something sets it again.
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                if (applicationContext != null) {
                    SharedPreferences spLiveSwitch = applicationContext.getSharedPreferences("live_hook_switch_sp", Context.MODE_PRIVATE);
                    boolean audioSwitch = spLiveSwitch.getBoolean("audio_switch", false);
                    spLiveSwitch.edit().putBoolean("audio_switch", false).apply();
                    Log.i(TAG_MAIN, "audio_switch：" + audioSwitch);
                }
            }
            // 定位上报
            LocationCommon.reportLocation((Application) applicationContext);
            // The abtest boot task runs last in base setup, after the environment flags have been
            // saved, and gets the same sdkConfig.
            BootTaskLauncher.INSTANCE.launchBootTask("abtest", applicationContext, this.sdkConfig);
            BaseModuleIniter.INSTANCE.updateTimeStamp("after_base_init");
        } else {
            // On a background thread only the config is set. Pay and account init are skipped and
            // sIsInitialized stays false, so a later main-thread call still runs the full init.
            SdkCoreData.getInstance().setConfig(this.sdkConfig);
        }

        // Runs on executor 0. Looper.prepare is called only when the worker has no Looper, because
        // a second prepare on the same thread throws; this lets start() code that needs a Looper
        // run there.
        SchedulerService.getInstance().getExecutor(0).execute(new Runnable() {
            @Override
            public void run() {
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                IGodzillaService iGodzillaService = ModuleManager.INSTANCE.getService(IGodzillaService.class);
                if (iGodzillaService != null) {
                    iGodzillaService.start();
                }
            }
        });

        // With gsdkInitOptimization, boot trigger 1 and afterSdkInitialized move to executor 3 and
        // may finish after performInit returns and after account init starts; otherwise they run
        // inline, in the same order, on the calling thread.
        if (sdkConfig != null && sdkConfig.gsdkInitOptimization) {
            SchedulerService.getInstance().getExecutor(3).execute(new Runnable() {
                @Override
                public void run() {
                    BaseModuleIniter.INSTANCE.updateTimeStamp("before_sdk_init");
                    BootManager.getInstance().onTrigger(1);
                    iLifecycleService.afterSdkInitialized();
                    BaseModuleIniter.INSTANCE.updateTimeStamp("after_sdk_init");
                }
            });
        } else {
            BaseModuleIniter.INSTANCE.updateTimeStamp("before_sdk_init");
            BootManager.getInstance().onTrigger(1);
            iLifecycleService.afterSdkInitialized();
            BaseModuleIniter.INSTANCE.updateTimeStamp("after_sdk_init");
        }

        // Deeplink parsing is queued only when a main-activity reference exists, and
        // parseNewIntent checks it again because the activity may be gone by the time the task
        // runs.
        if (iLifecycleService.getMainActivity() != null) {
            SchedulerService.getInstance().getExecutor(3).submit(new Runnable() {
                @Override
                public void run() {
                    parseNewIntent();
                }
            });
        }

        // Glide rejects setTagId when it is called a second time or after a request has already
        // been made; that error is only logged, so init goes on.
        try {
            ViewTarget.setTagId(R.id.glide_tag_id);
        } catch (IllegalArgumentException e) {
            if (iGLogService != null) {
                iGLogService.e(TAG_MAIN, e);
            }
        }

        if (iAccountService == null) {
            if (iGLogService != null) {
                iGLogService.w(TAG_ACCOUNT, new GLogPathData.Builder(TAG_MAIN).setCurrentClass(getClass().getSimpleName()).setCurrentMethod("onActivityResult")
                        .setCurrentLogic("iAccountService is null").build());
            }
        } else {
            // One user-info context is shared with the web-view service, the static bridge field
            // and TTNetUtil. A failure in the web-view part is logged and does not stop the
            // TTNetUtil adapter, which reads the user id from the same object on each call.
            final BsdkUserInfoContext userInfoContext = iAccountService.fetchBsdkUserInfoContext();
            if (userInfoContext != null) {
                try {
                    IWebViewService iWebViewService = ModuleManager.INSTANCE.getService(IWebViewService.class);
                    if (iWebViewService != null) {
                        iWebViewService.setUserInfoContext(userInfoContext);
                    }
                    WebMainBridgeModule.bsdkUserInfoContext = userInfoContext;
                    if (iGLogService != null) {
                        iGLogService.d(TAG_MAIN, "setUserInfoContext:" + userInfoContext.getUserType() + " " + userInfoContext.getUserId());
                    }

                } catch (Exception e) {
                    if (iGLogService != null) {
                        iGLogService.d(TAG_MAIN, "setUserInfoContext error: " + e);
                    }
                }
                TTNetUtil.setUserInfoContext(new TTNetUtil.UserInfoContext() {

                    @Override
                    public String getUserId() {
                        return userInfoContext.getUserId();
                    }
                });

            }
        }

        // PostInitTasks runs on both thread paths, after the user info has been passed on.
        PostInitTasks.run();

        // Pay init, account/channel init and the sIsInitialized flag are main-thread only.
        if (isMainThread) {
            if (iPayService == null) {
                if (iGLogService != null) {
                    iGLogService.w(TAG_MAIN, "iPayService is null");
                }
            } else {
                // Pay is initialized with an empty second argument, and the pay event is sent with
                // true as soon as the init call returns.
                iPayService.init(applicationContext, "");
                EventUtil.sendGsdkInitPay(true);
            }

            /**
             * 发送account和channel初始化
             */
            BaseModuleIniter.INSTANCE.updateTimeStamp("after_account_init");

            // Runs only below API 28; the extra isMainThread test is always true inside this
            // branch.
            if (android.os.Build.VERSION.SDK_INT < 28 && isMainThread) {
                MainThreadMessageOptimizer.getInstance().start(1);
            }

            // Account init reports asynchronously, but sIsInitialized is set right after this
            // call. A second call made before the outcome arrives therefore finds handledCallback
            // false and receives -901004.
            initAccountAndChannel(applicationContext);

            BaseModuleIniter.INSTANCE.sendEndOfInit();

            sIsInitialized = true;
        } else {
            if (iGLogService != null) {
                iGLogService.d(TAG_MAIN, new GLogPathData.Builder("performInit").setCurrentClass(getClass().getSimpleName())
                        .setCurrentMethod("performInit").setCurrentLogic("end, is not main thread").build());
            }
        }
    }

    /**
     * A background-thread retry returns silently without invoking the callback.
     */
    private void retryInit(Context applicationContext, boolean uiThread) {
        if (!uiThread) {
            return;
        }

        if (iGLogService != null) {
            iGLogService.i(TAG_MAIN, "gsdk has already been initialized! retry get init result", new GLogPathData.Builder("retryInit")
                    .setCurrentClass(getClass().getSimpleName()).setCurrentMethod("retryInit").setCurrentLogic("start").build());
        }

        // The device id is fetched here only for the log lines; the success path fetches it again
        // when building the result.
        final String did = getDeviceID(applicationContext);

        if (iGLogService != null) {
            iGLogService.d(TAG_MAIN, new GLogPathData.Builder("retryInit")
                    .setCurrentClass(getClass().getSimpleName()).setCurrentMethod("retryInit")
                    .setCurrentLogic("start, did(deviceId) is }" + did).build());
        }

        if (iGLogService != null) {
            iGLogService.i(TAG_MAIN, "gsdk retry init, did: " + did);
        }

        // If an outcome was already reported, a stored channel success is re-reported with the
        // current did, and otherwise account and channel init run again. If no outcome has been
        // reported yet, the call fails with -901004, which also sets handledCallback and so
        // suppresses the first attempt's later callback.
        if (handledCallback) {
            // 正常调用流程
            if (initWraper.isChannelInitSuccess) {
                if (iGLogService != null) {
                    iGLogService.i(TAG_MAIN, "gsdk retry init success callback, did: " + did);
                }

                this.handleInitCallbackSuccess(applicationContext);
            } else {
                if (iGLogService != null) {
                    iGLogService.i(TAG_MAIN, "gsdk retry init init account and channel ");
                }

                this.initAccountAndChannel(applicationContext);
            }

        } else {
            if (iGLogService != null) {
                iGLogService.e(TAG_MAIN, "Initializing, please do not repeat initialization", new GLogPathData.Builder("retryInit")
                        .setCurrentClass(getClass().getSimpleName()).setCurrentMethod("retryInit")
                        .setCurrentLogic("Initializing, please do not repeat initialization").build());
            }

            this.handleInitCallbackFail(-901004, "Initializing, please do not repeat initialization");
        }
    }

    /**
     * 初始化account和渠道
     */
    private void initAccountAndChannel(final Context applicationContext) {
        // A missing account service only logs, so no outcome is reported from this path.
        if (iAccountService == null) {
            if (iGLogService != null) {
                iGLogService.w(TAG_ACCOUNT, new GLogPathData.Builder(TAG_MAIN).setCurrentClass(getClass().getSimpleName()).setCurrentMethod("onActivityResult")
                        .setCurrentLogic("iAccountService is null").build());
            }
        } else {
            if (sdkConfig != null) {
                EventUtil.sendGsdkInitAccountStart(sdkConfig.channel);
            }

            // 这里初始化的是账号模块和渠道
            iAccountService.init(applicationContext, new IAccountCallback<Integer>() {
                @Override
                public void onSuccess(Integer data) {
                    // Set before the check below so that a home-activity success arriving later
                    // sees the account side as done.
                    initChannelSuccess = true;
                    // Example: channel "bsdk" with the home result still null gives true, and
                    // success is reported now. Any other channel with the home result null gives
                    // false, so success waits for the home callback. A home result of false gives
                    // false, because that failure was already reported.
                    initWraper.isChannelInitSuccess = (initOnHomeResult != null && initOnHomeResult) || (initOnHomeResult == null && "bsdk".equals(sdkConfig.channel));
                    if (iGLogService != null) {
                        iGLogService.w(TAG_ACCOUNT, new GLogPathData.Builder(TAG_MAIN).setCurrentClass(getClass().getSimpleName()).setCurrentMethod("initAccountAndChannel")
                                .setCurrentLogic("iAccountService.init onSuccess, initWraper.isChannelInitSuccess: " + initWraper.isChannelInitSuccess)
                                .build());
                    }

                    if (initWraper.isChannelInitSuccess) {
                        if (iGLogService != null) {
                            iGLogService.e(TAG_MAIN, "iAccountServiceInit success, isChannelInitSuccess: " + initWraper.isChannelInitSuccess);
                        }
                        // Success, and the account-end event with it, are sent only when this
                        // attempt has no outcome yet.
                        if (!handledCallback) {
                            if (iGLogService != null) {
                                iGLogService.e(TAG_MAIN, "iAccountServiceInit success, handledCallback succes");
                            }
                            UnBlockedInitiator.this.handleInitCallbackSuccess(applicationContext);
                            if (sdkConfig != null) {
                                EventUtil.sendGsdkInitAccountEnd(sdkConfig.channel, true);
                            }
                        }
                    }
                }

                @Override
                public void onFailed(Integer errCode) {
                    if (iGLogService != null) {
                        iGLogService.e(TAG_MAIN, "iAccountServiceInit fail");
                        iGLogService.e(TAG_ACCOUNT, new GLogPathData.Builder(TAG_MAIN).setCurrentClass(getClass().getSimpleName()).setCurrentMethod("initAccountAndChannel")
                                .setCurrentLogic("iAccountService.init onFailed, code: " + errCode).build());
                    }
                    // Only the first outcome is reported. A null code becomes -9999, and
                    // initChannelSuccess is set to false only inside this guard.
                    if (!handledCallback) {
                        if (iGLogService != null) {
                            iGLogService.e(TAG_MAIN, "iAccountServiceInit success, handledCallback fail code: " + errCode);
                        }
                        initChannelSuccess = false;
                        int errCodeInt = errCode != null ? errCode : -9999;
                        UnBlockedInitiator.this.handleInitCallbackFail(errCodeInt, "渠道初始化错误.");
                        if (sdkConfig != null) {
                            EventUtil.sendGsdkInitAccountEnd(sdkConfig.channel, false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Looks the service class and its registerHunterLifecycleCallback(Application) method up
     * reflectively, then invokes it on the ModuleManager instance. A missing class or method, or a
     * null service (invoking an instance method on null throws), is swallowed.
     */
    private void tryRegisterThanosLifecycleCallback(Application application) {
        try {
            Class<?> thanosServiceCls = Class.forName("com.bytedance.ttgame.module.thanos.api.IThanosService");
            Method registerHunterMethod = thanosServiceCls.getDeclaredMethod("registerHunterLifecycleCallback", Application.class);
            Object hunterService = ModuleManager.INSTANCE.getService((Class<Object>) thanosServiceCls);
            registerHunterMethod.invoke(hunterService, application);
        } catch (Exception e) {
            // no module thanos
        }
    }

    /**
     * 判断是否是隐私保护进程
     */
    private boolean isPrivacyProtectionProcess(Context context) {

        // Without a privacy service the process is treated as an ordinary one, and full init
        // continues.
        IPrivacyService privacyService = ModuleManager.INSTANCE.getService(IPrivacyService.class);
        if (privacyService != null) {
            Timber.e("PrivacyService.class != null");
            return privacyService.isPrivacyProtectionProcess(context);
        } else {
            Timber.e("PrivacyService.class == null");
            return false;
        }
    }

    /**
     * 解析发起游戏的intent
     */
    private void parseNewIntent() {
        // Every failure, whether a missing class, a missing method or an exception thrown by the
        // invoked method, is caught as Throwable and logged as the deeplink module not being
        // included.
        try {
            Class<?> deeplinkServiceCls = Class.forName("com.bytedance.ttgame.module.deeplink.api.IDeeplinkService");
            Method parseNewIntentMethod = deeplinkServiceCls.getDeclaredMethod("parseNewIntent", Intent.class);
            // The intent is parsed only while the weak activity reference still resolves; the
            // verbose log below is written either way.
            if (iLifecycleService.getMainActivity() != null && iLifecycleService.getMainActivity().get() != null)
                parseNewIntentMethod.invoke(ModuleManager.INSTANCE.getService((Class<Object>) deeplinkServiceCls),
                        ((Activity) iLifecycleService.getMainActivity().get()).getIntent());
            if (iGLogService != null) {
                iGLogService.v("deeplink", "parseNewIntent");
            }
        } catch (Throwable e) {
            // no private module deeplink
            if (iGLogService != null) {
                iGLogService.i("deeplink", "未引入deeplink");
            }
        }
    }

    private void trySaveInfoForThanos(String did) {
        // appId and channel_op are written only when absent, so the first stored value is kept.
        if (iCacheService.getString("tt_game", "appId", null) == null) {
            iCacheService.putString("tt_game", "appId", sdkConfig.appId);
            if (iGLogService != null) {
                iGLogService.i(TAG_MAIN, "save appId to cache " + "thanosrepoName");
            }
        }

        if (iCacheService.getString("tt_game", "channel_op", null) == null) {
            iCacheService.putString("tt_game", "channel_op", sdkConfig.getChannelOp());
            if (iGLogService != null) {
                iGLogService.i(TAG_MAIN, "save channel to cache " + "thanosrepoName");
            }
        }
        // The device id is replaced whenever it differs: cached "A" with a new "B" becomes "B",
        // while an equal value is left untouched.
        String oldDid = iCacheService.getString("tt_game", "device_id", null);
        if (oldDid == null) {
            iCacheService.putString("tt_game", "device_id", did);
            if (iGLogService != null) {
                iGLogService.i(TAG_MAIN, "save device_id to cache " + "thanosrepoName");
            }
        } else if (!oldDid.equals(did)) {
            iCacheService.putString("tt_game", "device_id", did);
            if (iGLogService != null) {
                iGLogService.i(TAG_MAIN, "change device_id to cache " + "thanosrepoName");
            }
        }
    }

    /**
     * 在home页面时初始化的操作
     */
    public void initOnHomeActivity(final Context applicationContext) {
        // Called separately from performInit. Its success reports only after the account init has
        // succeeded; its failure reports at once unless an outcome already exists.
        if (iAccountService == null) {
            if (iGLogService != null) {
                iGLogService.w(TAG_ACCOUNT, new GLogPathData.Builder(TAG_MAIN).setCurrentClass(getClass().getSimpleName()).setCurrentMethod("initOnHomeActivity")
                        .setCurrentLogic("iAccountService is null").build());
            }
        } else {
            iAccountService.initOnHomeActivity(applicationContext, new IAccountCallback<Pair<Integer, String>>() {
                @Override
                public void onSuccess(Pair<Integer, String> data) {
                    if (iGLogService != null) {
                        iGLogService.d(TAG_MAIN, "init home activity success");
                        iGLogService.d(TAG_ACCOUNT, new GLogPathData.Builder(TAG_MAIN).setCurrentClass(getClass().getSimpleName()).setCurrentMethod("initOnHomeActivity")
                                .setCurrentLogic("iAccountService.initOnHomeActivity, onSuccess").build());
                    }
                    initOnHomeResult = true;
                    // Example: account already succeeded (initChannelSuccess true), so success is
                    // reported now. Account still pending (null) gives false, and the later
                    // account callback reports, since initOnHomeResult is now true.
                    initWraper.isChannelInitSuccess = initChannelSuccess != null && initChannelSuccess;
                    if (iGLogService != null) {
                        iGLogService.e(TAG_MAIN, "init home activit success, isChannelInitSuccess: " + initWraper.isChannelInitSuccess);
                    }
                    if (initWraper.isChannelInitSuccess) {
                        if (!handledCallback) {
                            if (iGLogService != null) {
                                iGLogService.e(TAG_MAIN, "init home activity success callback");
                            }
                            handleInitCallbackSuccess(applicationContext);
                        }
                    }
                }

                @Override
                public void onFailed(Pair<Integer, String> errCode) {
                    if (iGLogService != null) {
                        iGLogService.e(TAG_MAIN, "init home activity fail");
                    }
                    if (!handledCallback) {
                        if (iGLogService != null) {
                            iGLogService.e(TAG_MAIN, "init home activity fail callback");
                        }
                        // Setting false means a later account success computes
                        // isChannelInitSuccess as false and does not report over this failure.
                        initOnHomeResult = false;
                        // A null error pair is replaced with -99999 and "Unknown Error" before
                        // being passed to the fail handler.
                        if (errCode == null) {
                            errCode = new Pair<Integer, String>(-99999, "Unknown Error");
                        }
                        UnBlockedInitiator.this.handleInitCallbackFail(errCode.first, errCode.second);
                    }
                }
            });
        }

        // Runs whether or not the account service exists: an empty device id in
        // UnBlockedDeviceInfoFetcher triggers its async request with argument 1.
        if (TextUtils.isEmpty(UnBlockedDeviceInfoFetcher.getInstance().getDeviceID())) {
            UnBlockedDeviceInfoFetcher.getInstance().sendAsyncRequest(1);
        }
    }

    /**
     * 拉取did，只请求一次
     */
    private void initDid(final Context applicationContext) {
        // Only the first caller moves the flag from false to true; every later call returns here,
        // even if the first request failed.
        if (!didRequesting.compareAndSet(false, true)) {
            return;
        }
        if (iGLogService != null) {
            iGLogService.i(TAG_MAIN, "start initDid()");
        }

        ICallback<SdkEngineCallback> callback = new ICallback<SdkEngineCallback>() {
            @Override
            public void onSuccess(final SdkEngineCallback result) {

                // The follow-up work is posted to the main thread, so these steps and the
                // hasRequestCloud flag are only touched there. A null result or empty did does
                // nothing, and no retry happens from here.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null || TextUtils.isEmpty(result.did)) {
                            return;
                        } else {
                            if (iGLogService != null) {
                                iGLogService.i(TAG_MAIN, "initdid success", new GLogPathData.Builder("initDid")
                                        .setCurrentClass(getClass().getSimpleName()).setCurrentMethod("initDid")
                                        .setCurrentLogic("initdid success").build());
                            }
                        }

                        // 拉取补丁，只在主进程中拉取
                        if (ProcessUtils.isInMainProcess(applicationContext)) {
                            // Remote patches are fetched only in the main process, while the
                            // settings fetch below runs in every process that reaches this point.
                            FrankiePatchManager.fetchRemotePatch();
                        }
                        OpenDebugUtilKt.fetchSettings(applicationContext);

                        // Cloud info is requested only after a device id exists.
                        UnBlockedInitiator.this.loadCloudInfoAfterDidReady();

                        // 设置游戏加固参数
                        ISecureService iSecureService = ModuleManager.INSTANCE.getService(ISecureService.class);
                        if (iSecureService != null) {
                            // The secure service receives the server device id and install id read
                            // from TeaAgent, not the did from this result.
                            iSecureService.setParams(TeaAgent.getServerDeviceId(), TeaAgent.getInstallId());
                        }

                        // only save info for thanos when an appId is set
                        if (sdkConfig.appId != null) {
                            // Runs only when appId is non-null, because trySaveInfoForThanos
                            // writes appId into the cache.
                            UnBlockedInitiator.this.trySaveInfoForThanos(result.did);
                        }
                        EventUtil.reportGameActive();

                    }
                });
            }

            @Override
            public void onFailed(SdkEngineCallback result) {
                // Failure is only logged; didRequesting stays true, so a later initDid call does
                // not retry.
                if (iGLogService != null) {
                    iGLogService.i(TAG_MAIN, "initdid fail");
                }
            }
        };

        if (iGLogService != null) {
            iGLogService.d(TAG_MAIN, "开始拉取did");
        }
        // The result may arrive on any thread, which is why onSuccess posts to mainHandler.
        BaseModuleIniter.INSTANCE.initDid(applicationContext, callback);
    }

    /**
     * 拉取云控配置
     */
    private void loadCloudInfoAfterDidReady() {
        // The flag is set only when a cloud service exists, even if compareAndSetRequestState
        // fails; without a service, a later call checks again.
        if (hasRequestCloud) return;

        ICloudService cloudService = ModuleManager.INSTANCE.getService(ICloudService.class);
        if (cloudService != null) {
            // Cloud info loads only when this call moves the request state from 1 to 2, so if
            // another path already changed the state, no second load starts.
            if (cloudService.compareAndSetRequestState(1, 2)) {
                DatabaseLogger.d("gsdk_request_cloud", "loadCloudInfoAfterDidReady");
                cloudService.loadCloudInfo();
            }
            hasRequestCloud = true;
        }
    }

    /**
     * 这里才是外部init成功的真正回调
     */
    private void handleInitCallbackSuccess(Context context) {
        // The flag is set before the caller is notified, so retryInit sees success even if the
        // callback calls back into init. handledCallback is set last, after the caller, monitor
        // and event have run.
        initWraper.isChannelInitSuccess = true;
        String did = getDeviceID(context);
        InitResult result = InitResultUtils.getSucInitResult(did);
        // initCallback must already be stored by performInit, because it is invoked without a null
        // check.
        initCallback.onSuccess(result);
        gsdkInitMonitor("init success", 0);
        BaseModuleIniter.INSTANCE.sendGsdkInitializationSuccess(0, "success", false);
        handledCallback = true;

        if (iGLogService != null) {
            iGLogService.i(TAG_MAIN, new GLogPathData.Builder("handleInitCallbackSuccess")
                    .setCurrentClass(getClass().getSimpleName()).setCurrentMethod("handleInitCallbackSuccess")
                    .setCurrentLogic("success").build());
        }
    }

    private void handleInitCallbackFail(int errCode, String errorMsg) {
        // The fail handler mirrors the success handler: status 1 goes to the monitor, and the code
        // is sent as text, for example -901004 becomes "-901004".
        initWraper.isChannelInitSuccess = false;
        initCallback.onFailed(new GSDKError(errCode, errorMsg));
        gsdkInitMonitor("init fail", 1);
        EventUtil.sendGsdkIntializationFail(errCode + "", errorMsg);
        handledCallback = true;

        if (iGLogService != null) {
            iGLogService.e(TAG_MAIN, new GLogPathData.Builder("handleInitCallbackFail")
                    .setCurrentClass(getClass().getSimpleName()).setCurrentMethod("handleInitCallbackFail")
                    .setErrorCode("1").build());
        }
    }

    // 上报初始化的信息
    private void gsdkInitMonitor(String errorMsg, int status) {
        // Builds a JSON object with status (0 for success, 1 for failure) and the message; a
        // JSONException from put is caught and printed, so reporting can never break init.
        try {
            JSONObject loginMonitor = new JSONObject();
            loginMonitor.put("status", status);
            loginMonitor.put("error_msg", errorMsg);
            sendMonitorCommonLog(loginMonitor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报数据
     */
    private void sendMonitorCommonLog(JSONObject json) {
        // The same record is always sent to MonitorReporter under "game_debug_monitor", and also
        // to the SDK monitor log service when that service is registered.
        MonitorReporter.monitorCommonLog("game_debug_monitor", json);
        ISdkMonitorLogService logService = ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class);
        if (logService != null) {
            logService.monitorCommonLog("game_debug_monitor", json);
        }
    }

    /**
     * Route paths mapped to class names and passed once per fresh main-thread init in performInit.
     * Several paths share a target: //gmrn and //rnpage map to one activity class, and //gmrn_u
     * and //rnpage_u to another. The double-brace form builds an anonymous HashMap subclass.
     */
    private static final Map<String, String> ROUTER_MAP = new HashMap<String, String>() {
        {
            put("//gmrn",               "com.bytedance.react.framework.GReactNativeActivity");
            put("//bt.InviteBind/InviteBind",    "com.bytedance.ttgame.module.rn.smartrouter.InviteBindMgr");
            put("//rnpage",      "com.bytedance.react.framework.GReactNativeActivity");
            put("//rnpage_p",    "com.bytedance.react.framework.GReactNativeActivityPortrait");
            put("//rnpage_u",    "com.bytedance.react.framework.GReactNativeActivityUn");
            put("//gmrn_u",             "com.bytedance.react.framework.GReactNativeActivityUn");
        }
    };
}
