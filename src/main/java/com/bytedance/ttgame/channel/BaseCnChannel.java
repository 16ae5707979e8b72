/*
 * Implements IRocketCnApi by starting the SDK in two phases and then forwarding each API call to a
 * module service looked up through ModuleManager. The attach phase parses configuration into
 * config and SdkCoreData, counts launches, starts the boot manager, logging and patches, and can
 * stop early in privacy processes or when consent is absent. The init phase sets up networking,
 * then fetches the device id and initializes the account channel side by side. initWraper keeps
 * one readiness flag for each side, and whichever side finishes last reports success to the stored
 * InitCallback; sIsInitializing gates the reports so the game normally hears one outcome.
 * initOnHomeActivity supplies a second channel result from the home screen, and nearly every
 * public method is wrapped in moduleApiMonitor enter and exit records behind a PatchProxy guard.
 */
package com.bytedance.ttgame.channel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.request.target.ViewTarget;
import com.bytedance.bdauditsdkbase.a_2;
import com.bytedance.bdauditsdkbase.c;
import com.bytedance.crash.Ensure;
import com.bytedance.framwork.core.monitor.MonitorCommonParams;
import com.bytedance.framwork.core.monitor.MonitorReporter;
import com.bytedance.frankie.SoFileProvider;
import com.bytedance.lynx.webview.TTWebSdk;
import com.bytedance.mira.plugin.hook.flipped.Flipped;
import com.bytedance.platform.thread.l;
import com.bytedance.router.RouterInitializer;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.broadcast.Manager;
import com.bytedance.ttgame.channel.debugflag.DebugFlagManager;
import com.bytedance.ttgame.channel.utils.DebugSdkUtils;
import com.bytedance.ttgame.channel.utils.DebugSwitchInfo;
import com.bytedance.ttgame.channel.utils.PermissionUserActionHelper;
import com.bytedance.ttgame.channel.utils.RouterUtil;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.applog.ApplogUtils;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.core.init.CoreModuleIniter;
import com.bytedance.ttgame.core.init.InitResultUtils;
import com.bytedance.ttgame.core.init.InitWraper;
import com.bytedance.ttgame.core.init.MainActivityTaskLifecycleCallback;
import com.bytedance.ttgame.core.init.SdkEngineCallback;
import com.bytedance.ttgame.core.monitor.MonitorManager;
import com.bytedance.ttgame.core.net.TTNetUtil;
import com.bytedance.ttgame.core.net.TTRetrofitFactory;
import com.bytedance.ttgame.core.scheduler.RaceExecutor;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.framework.module.util.CustomToast;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.R;
import com.bytedance.ttgame.main.constant.RocketConstant;
import com.bytedance.ttgame.main.event.IEventService;
import com.bytedance.ttgame.main.internal.ActivityThreadSetApplication;
import com.bytedance.ttgame.main.internal.CoreDataModel;
import com.bytedance.ttgame.main.internal.HeadsetPluggedResult;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.NetStateManager;
import com.bytedance.ttgame.main.internal.OpenDebugUtilKt;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.init.BaseModuleIniter;
import com.bytedance.ttgame.main.internal.init.InitTimerUtils;
import com.bytedance.ttgame.main.internal.init.MainThreadMessageOptimizer;
import com.bytedance.ttgame.main.internal.init.SubProcessTrimmer;
import com.bytedance.ttgame.main.internal.init.UnBlockedInitiator;
import com.bytedance.ttgame.main.internal.init.nonblockingop.UnBlockedDeviceInfoFetcher;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback;
import com.bytedance.ttgame.main.internal.log.LogManager;
import com.bytedance.ttgame.main.internal.permission.PermissionStateUtils;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.bridge.base.WebMainBridgeModule;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService;
import com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameService;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.IRealVerifyListener;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameResult;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameUserInfoResult;
import com.bytedance.ttgame.module.compress.api.ICompressService;
import com.bytedance.ttgame.module.database.DatabaseLogger;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;
import com.bytedance.ttgame.module.godzilla.api.IGodzillaService;
import com.bytedance.ttgame.module.loccom.impl.LocationCommon;
import com.bytedance.ttgame.module.monitor.api.IMonitorService;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo;
import com.bytedance.ttgame.rocketapi.account.ExchangeTokenResponse;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener;
import com.bytedance.ttgame.rocketapi.account.IExitCallback;
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback;
import com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback;
import com.bytedance.ttgame.rocketapi.account.IndependentAccountResult;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.bytedance.ttgame.rocketapi.account.ReleaseResult;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.callback.DeepLinkUrlCallback;
import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback;
import com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;
import com.bytedance.ttgame.sdk.module.account.pojo.ProtocolAddressData;
import com.bytedance.ttgame.sdk.module.skin.SkinManager;
import com.bytedance.ttgame.sdk.module.skin.constants.SkinConfig;
import com.bytedance.ttgame.sdk.module.ui.NBDialogManagerKt;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.applog.TeaAgent;
import gsdk.impl.main.DEFAULT.BootTaskLauncher;
import gsdk.impl.main.DEFAULT.ComponentInfoManager;
import gsdk.impl.main.DEFAULT.ContextInitializer;
import gsdk.impl.main.DEFAULT.PostInitTasks;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;





public class BaseCnChannel implements IRocketCnApi {
    /**
     * Passed to every PatchProxy.proxy call in this class. The static helpers pass it with a null
     * receiver and the static flag set to true, while instance methods pass this and false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected static final String GSDK_INIT_TAG = "gsdk_init";
    private final static String GSDK_TOUTIAO_CHANEL = "bsdk";
    /**
     * Becomes true only after the attach phase has passed the boot-manager wait. setSDKConfig
     * reads it to decide whether late overrides must be applied at once. It stays false when that
     * phase returns early or throws before that point.
     */
    private boolean mAttachedBaseContext = false;

    /**
     * Parsed configuration, replaced on each initSdkCoreData call. Many methods read
     * config.sdkConfig directly, so they expect the attach phase to have run before they are
     * called.
     */
    protected ConfigParserCommon.Config config;
    /**
     * Receives an enter record and an exit record for each public API call. Each record carries
     * the module tag, interface name, class name, method name, parameter type names and return
     * type name.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    /**
     * Route paths mapped to the class names that serve them. The map is handed to
     * RouterInitializer only during the main-process part of performInit, so an edit here takes
     * effect only there. Several paths share one target class.
     */
    private static Map<String, String> routerMap = new HashMap<String, String>() {
        {
            put("//gmrn", "com.bytedance.react.framework.GReactNativeActivity");
            put("//bt.InviteBind/InviteBind",
                    "com.bytedance.ttgame.module.rn.smartrouter.InviteBindMgr");
            put("//rnpage", "com.bytedance.react.framework.GReactNativeActivity");
            put("//rnpage_p", "com.bytedance.react.framework.GReactNativeActivityPortrait");
            put("//rnpage_u", "com.bytedance.react.framework.GReactNativeActivityUn");
            put("//gmrn_u", "com.bytedance.react.framework.GReactNativeActivityUn");
        }
    };

    /**
     * Overrides supplied by the game through setSDKConfig. initSdkCoreData merges them over the
     * parsed config only when the map is non-null and non-empty, so an empty map leaves the parsed
     * values as they are.
     */
    private Map<String, Object> mSDKConfigMap;

    /**
     * Holds the two readiness flags, device id and channel, that must both be true before success
     * is reported. clearInitWraper resets both after a device-id failure.
     */
    protected InitWraper initWraper = new InitWraper();

    @Override
    public void setSDKConfig(Map<String, Object> config) {
        // A non-null PatchProxy result means the call was answered elsewhere, so the method
        // returns without touching any state. The same guard opens most methods below, and those
        // with a return value hand back the result it carries.
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false,
                "dffb6740e83c8ec30a7183eed07c36bc") != null) {
            return;
        }
        // Paired with the exit record at the end of the method. Methods below that have several
        // return paths emit the exit record on each path, so every enter is matched.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setSDKConfig", new String[]{"java.util.Map"}, "void");
        // Stored before the attach check, so a call made before the attach phase is picked up
        // later when performInitAfterAttachBaseContext calls initSdkCoreData.
        mSDKConfigMap = config;
        // After attach, config and SdkCoreData were already built without these overrides. They
        // are rebuilt here, and the config-ready step runs again with the merged values so modules
        // see them.
        if (mAttachedBaseContext) {
            // 如果已经初始化 attachBaseContext 则需要重新给 SDKConfig 赋值
            initSdkCoreData(mContext);
            BaseModuleIniter.INSTANCE.initAfterConfigReady(mContext);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setSDKConfig", new String[]{"java.util.Map"}, "void");
    }

    /**
     * Returns the SdkConfig held by IMainInternalService, not the config field of this class. init
     * and isDRNoneBlockOpEnable read deviceRegisterOptimization through this method.
     */
    @Override
    public SdkConfig getSDKConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "15a48737840534d1cf9cacc653316de0");
        if (result != null) {
            return (SdkConfig) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getSDKConfig", new String[0], "com.bytedance.ttgame.core.SdkConfig");
        SdkConfig sdkConfig = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getSDKConfig", new String[0], "com.bytedance.ttgame.core.SdkConfig");
        return sdkConfig;
    }

    /**
     * Forwards to IMainInternalService and keeps no local state.
     */
    @Override
    public String getDownloadSource() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "a5c2405b83bb454181b92f371f12e1fd");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getDownloadSource", new String[0], "java.lang.String");
        String downloadSource = ModuleManager.INSTANCE.getService(IMainInternalService.class).getDownloadSource();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getDownloadSource", new String[0], "java.lang.String");
        return downloadSource;
    }

    /**
     * Entry point of the attach phase. Hidden-API limits and the audit SDK are set up before
     * anything else, then the start time and patch state, and only then
     * performInitAfterAttachBaseContext runs.
     */
    @Override
    public void initAfterAttachBaseContext(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "182f651231f5877695adee10b2e3fb9a") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "initAfterAttachBaseContext", new String[]{"android.content.Context"}, "void");
        /**
         * 动态隐藏 API 。
         */
        Flipped.invokeHiddenApiRestrictions();

        /**
         * 需要在各个业务 SDK 初始化前进行初始化
         */
        initAntiSurvivalSDK(context);

        if (ProcessUtils.isInMainProcess(context)) {
            // The start time is recorded only in the main process and only while it is still 0, so
            // a repeated call keeps the first timestamp. getApplicationStartTime returns this
            // value.
            if (RocketConstant.INSTANCE.getApplicationStartTime() == 0) {
                RocketConstant.INSTANCE.setApplicationStartTime(System.currentTimeMillis());
                // The logged time is read again and can be a few milliseconds later than the
                // stored one.
                Log.d("gsdk_init","initAfterAttachBaseContext: applicationStartTime" + System.currentTimeMillis());
            }
        }
        // Preset patches are prepared before the forced patch is loaded. Both run ahead of
        // performInitAfterAttachBaseContext, so they precede every module initialization in the
        // attach phase.
        FrankiePatchManager.preparePresetPatch(context);
        FrankiePatchManager.loadForcePatch(context);
        performInitAfterAttachBaseContext(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "initAfterAttachBaseContext", new String[]{"android.content.Context"}, "void");
    }

    private Context mContext;
    protected InitCallback initCallback;
    private DeepLinkUrlCallback mDeepLinkUrlCallback;

    private Boolean firstInitResult = null;
    private Boolean initOnHomeResult = null;

    private boolean hasSuccessForToutiao = false;
    private volatile boolean sIsInitialized = false;

    private volatile boolean sIsInitializing = false;
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean didRequesting = new AtomicBoolean(false);

    private IAccountService accountService;
    private IPayService payService;
    private IProtocolService protocolService;
    private IRealNameService realNameService;
    private ILifecycleService lifecycleService = null;
    private ICacheService cacheService = null;
    private int launchCount = 0;
    private boolean isInMainProcess = false;
    private ComponentInfoManager mComponentInfoManager;

    private boolean hasRequestCloud = false;

    protected IGLogService iGLogService;

    private boolean gsdkTtwebviewInitIndependent = false;

    /**
     * Builds the attach-phase state in a fixed order. Process detection and config parsing come
     * first because almost every later step reads isInMainProcess or config. Any exception is
     * caught and logged, the remaining steps are skipped, and the end-of-attach event is still
     * sent; fields assigned after the failing step, such as accountService, stay unset.
     */
    public void performInitAfterAttachBaseContext(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "3856a5ca5972163772d2d04c99c9db70") != null) {
            return;
        }
        // Kept for later calls that have no context of their own, such as isUnderTrimSubProcess,
        // getComponentVersion and getClientDID.
        mContext = context;

        try {

            // Cached once here. performInit, calLaunchCount and the device-id callbacks read this
            // field rather than asking ProcessUtils again.
            isInMainProcess = ProcessUtils.isInMainProcess(context);
            BaseModuleIniter.INSTANCE.startLaunch(context);

            ModuleManager.INSTANCE.setAppContext(context);

            // Must precede every read of config below. It also applies any map passed earlier to
            // setSDKConfig, so overrides set before attach are already in effect for the next
            // lines.
            initSdkCoreData(context);

            ModuleManager.INSTANCE.setDebug(config.sdkConfig.mIsDebug);

            BaseModuleIniter.INSTANCE.initCache(context.getApplicationContext());

            // Bumps the persisted launch counter in the main process; sub-processes get 0 and
            // leave the counter untouched. The result is later reported by performInit as the
            // cold-start count.
            launchCount = calLaunchCount(context, isInMainProcess);

            SkinManager.INSTANCE.init(context);
            // The red skin is chosen when either the stored skin preference or the skin field of
            // the raw config equals "red". Otherwise SkinConfig.color keeps whatever value it
            // already held.
            if ("red".equals(SpUtil.getSharedPreferences("skin", context))
                    || "red".equals(config.sdkConfig.rawConfig.optString("skin"))) {
                SkinConfig.color = "red";
            }

            // Read from the cache before the early-exit check and kept in a field, because
            // performInit repeats the same test with the value read here.
            gsdkTtwebviewInitIndependent = optTTWebviewInitIndependent();
            // 隐私保护进程或需独立初始化 TTWebview 的进程不再继续初始化
            if(isPrivacyProtectionProcess(context) || (gsdkTtwebviewInitIndependent && TTWebSdk.needInitIndependent(context))) {
                // Privacy-protection processes, and processes where TTWebSdk must start on its own
                // while the cached flag is on, stop here. Returning inside the try skips the
                // end-of-attach event at the bottom, and mAttachedBaseContext stays false.
                return;
            }
            // The boot-manager task is started through RaceExecutor and awaited only just before
            // trigger 8, so the setup steps in between can overlap with it.
            final CountDownLatch latch = RaceExecutor.start(() -> {
                // The task carries its own PatchProxy guard and can be replaced as a unit.
                if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                        "517a2649ed7050cc12d8ab20f768e200") != null) {
                    return;
                }
                BaseModuleIniter.INSTANCE.initBootManager(context, config.sdkConfig);
            });

            BaseModuleIniter.INSTANCE.initBoost(context.getApplicationContext());

            DebugSdkUtils.setEnvironment(config.sdkConfig, context);

            // Runs with the fully merged config. setSDKConfig repeats this call when overrides
            // arrive after attach.
            BaseModuleIniter.INSTANCE.initAfterConfigReady(context.getApplicationContext());

            BaseModuleIniter.INSTANCE.initTimber();

            LogManager.INSTANCE.init(context);
            // iGLogService is assigned only here, so every log call in this class that runs
            // earlier, including the one in initSdkCoreData, is skipped by its null check.
            iGLogService = ModuleManager.INSTANCE.getService(IGLogService.class);

            CoreModuleIniter.INSTANCE.initEventService();

            OpenDebugUtilKt.openDebug(context);
            // Sets up the so compression and the so file provider, then rescues and loads local
            // patches.
            initPatch(context);

            // Starts the godzilla boot task with the parsed config; IGodzillaService.start is
            // called later, after trigger 32.
            BootTaskLauncher.INSTANCE.launchBootTask("godzilla", context, config.sdkConfig);

            // Services are looked up once and cached in fields. Pay and real-name are null-checked
            // where this class initializes them, while most API methods dereference accountService
            // directly, so they require this step to have run.
            accountService = ModuleManager.INSTANCE.getService(IAccountService.class);
            payService = ModuleManager.INSTANCE.getService(IPayService.class);
            protocolService = ModuleManager.INSTANCE.getService(IProtocolService.class);
            realNameService = ModuleManager.INSTANCE.getService(IRealNameService.class);

            if (realNameService != null) {
                realNameService.init();
            }
            lifecycleService = ModuleManager.INSTANCE.getService(ILifecycleService.class);
            // Two lifecycle callbacks are registered in this order: the main-activity task tracker
            // first, then a LifecycleCallback built from the current sdkConfig.
            if (lifecycleService != null) {
                lifecycleService.init(context, config.sdkConfig, false);
                lifecycleService.registerActivityLifecycleCallbacks(new MainActivityTaskLifecycleCallback());
                lifecycleService.registerActivityLifecycleCallbacks(new LifecycleCallback(config.sdkConfig));
            }
            // The service is looked up twice; the first lookup only tests presence.
            if (ModuleManager.INSTANCE.getService(IAntiAddictionService.class) != null) {
                ModuleManager.INSTANCE.getService(IAntiAddictionService.class).init();
            }

            // Launch tracing starts only when the config enables openLaunchTrace.
            if (config.sdkConfig != null && config.sdkConfig.openLaunchTrace) {
                //开启启动耗时上报
                ModuleManager.INSTANCE.getService(IMonitorService.class).startTrace();
            }

            // The cast requires the context to be the Application object. Any other Context throws
            // ClassCastException here and ends the phase through the outer catch.
            ActivityThreadSetApplication.fixActivityThreadApplicationNotInitialize(((Application)context));

            // Blocks until the boot-manager task started above has finished, so trigger 8 never
            // fires before initBootManager has returned.
            RaceExecutor.wait(latch);

            BootManager.getInstance().onTrigger(8);
            // From here on, setSDKConfig re-applies late overrides immediately instead of only
            // storing them.
            mAttachedBaseContext = true;

            // Dialog orientation is taken from the config held by IMainInternalService, the same
            // object getSDKConfig returns.
            NBDialogManagerKt.setScreenOrien(
                    ModuleManager.INSTANCE
                            .getService(IMainInternalService.class)
                            .getSdkConfig()
                            .screenOrientation
            );

            // First consent gate: when the config demands privacy protection and the user has not
            // agreed, the phase sends its end event and stops. No login id is generated, trigger
            // 32 does not fire and the godzilla service is not started.
            if (config.sdkConfig.isNeedPrivacyProtection && !isAgreedPrivacyProtection()) {
                if (iGLogService != null) {
                    iGLogService.e(GSDK_INIT_TAG,"initAfterAttachBaseContext 用户未同意个人信息保护主指引对话框,初始化失败。");
                }
                BaseModuleIniter.INSTANCE.sendEndOfAttachBaseContext(isInMainProcess);
                return;
            }else if(config.sdkConfig.isPrivate
                    && isNeedPrivateVerify()) {
                // Second consent gate, for private builds that need verification. Passing requires
                // either a stored policy_agree of true or a granted READ_PHONE_STATE permission.
                // For example, no stored agreement and a denied permission ends the phase, while a
                // stored agreement passes even with the permission denied.
                boolean agree = SpUtil.getSharedPreferences("policy_agree", SdkCoreData.appContext, false);
                // 既无本地同意记录也未授予动态权限时结束初始化
                if (!agree && ContextCompat.checkSelfPermission(SdkCoreData.appContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    if (iGLogService != null) {
                        iGLogService.e(GSDK_INIT_TAG,"initAfterAttachBaseContext 用户未同意动态权限,初始化失败。");
                    }
                    BaseModuleIniter.INSTANCE.sendEndOfAttachBaseContext(isInMainProcess);
                    return;
                }
            }

            // The login id is generated and announced only in the main process.
            if (isInMainProcess) {
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setLoginId();
                BaseModuleIniter.INSTANCE.sendLoginIdGenerate(isInMainProcess);
            }

            // The forced patch is checked again after the consent gates; the same check also runs
            // near the start of performInit.
            FrankiePatchManager.checkForcePatch(context);
            // CookieSyncManager is created only up to API 18; later versions skip it.
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                CookieSyncManager.createInstance(context);
            }
            // Trigger 32 is also fired in performInit, so it can fire twice in one process.
            BootManager.getInstance().onTrigger(32);
            ModuleManager.INSTANCE.getService(IGodzillaService.class).start();

            // In the thanos hunter process, networking and app-log are set up here already. A
            // failure there is printed and logged, and the rest of the phase continues.
            if (ProcessUtils.isInThanosHunterProcess(context)) {
                if (iGLogService != null) {
                    iGLogService.i("gsdk_thanos", "init thanos hunter LogManager & npth");
                }
                try {
                    CoreModuleIniter.INSTANCE.initNet(context);
                    BaseModuleIniter.INSTANCE.initAppLog(context);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (iGLogService != null) {
                        iGLogService.i("gsdk_thanos", "bofore thanos init crash");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure above skips the remaining steps but still reaches the end-of-attach
            // event below.
            e.printStackTrace();
            if (iGLogService != null) {
                iGLogService.e(GSDK_INIT_TAG,"init AfterAttachBaseContext fail");
            }
        }

        // Reached after normal completion or a caught failure. The early returns above do not
        // reach it; the two consent gates send this event themselves before returning.
        BaseModuleIniter.INSTANCE.sendEndOfAttachBaseContext(isInMainProcess);
    }

    /**
     * Lazily fills the shared cacheService field and reads the flag with false as default. The
     * cache service is expected to exist here.
     */
    private boolean optTTWebviewInitIndependent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "1e31c25b489a7f48d281f71cca4838fa");
        if (result != null) {
            return (Boolean) result.result;
        }
        if (cacheService == null) {
            cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        }
        return cacheService.optBoolean("gsdk_ttwebview_init_independent", false);
    }


    /**
     * Reads the stored count, adds 1, writes it back and returns it. A stored 4 yields 5 and
     * leaves 5 stored; an absent value counts as 0 and yields 1. Sub-processes return 0 without
     * touching the store, as does an absent cache service, and each call in the main process
     * counts one more launch.
     */
    private int calLaunchCount(Context context, boolean isInMainProcess) {
        // Primitive arguments are boxed for PatchProxy; the boolean travels as a Byte of 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{context, new Byte(isInMainProcess ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, "15a9626a0034f7ea213afe73891b80b1");
        if (result != null) {
            return (Integer) result.result;
        }
        int launch_count = 0;
        if (!isInMainProcess) {
            return launch_count;
        }
        // Overwrites the shared cacheService field that optTTWebviewInitIndependent and
        // performInit also use.
        cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        if (cacheService != null) {
            Integer integer = cacheService.getInt("launch_count", "count", 0);
            // getInt returns a boxed Integer, and a null is treated as 0 before adding 1.
            launch_count = (integer != null ? integer : 0) + 1;
            cacheService.putInt("launch_count", "count", launch_count);
        }
        return launch_count;
    }

    /**
     * Parses the configuration from the context anew on every call, overlays mSDKConfigMap, then
     * pushes the result into SdkCoreData. The config field is replaced, so a reference taken
     * before the call still sees the old object.
     */
    private void initSdkCoreData(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "a3304e1cc399f50fdcc682c80f513651") != null) {
            return;
        }
        // On the first call during attach iGLogService is still null, so only calls made later
        // through setSDKConfig are logged.
        if (iGLogService != null) {
            iGLogService.i(GSDK_INIT_TAG, "initSdkCoreData");
        }
        ConfigParserCommon parser = new ConfigParserCommon();
        config = parser.parseConfig(context);
        if (mSDKConfigMap != null && !mSDKConfigMap.isEmpty()) {
            parser.updateSDKConfig(config, mSDKConfigMap);
        }
        SdkCoreData.getInstance().init(context, config.sdkConfig, config.channelConfig);
    }

    /**
     * Entry point of the init phase. With deviceRegisterOptimization on, UnBlockedInitiator drives
     * initialization with the process flag and launch count from the attach phase; otherwise
     * performInit runs. Either way the app's files directory is checked afterwards.
     */
    @Override
    public void init(Context context, InitCallback initCallback, IModuleApi... modules) {
        if (PatchProxy.proxy(new Object[]{context, initCallback, modules}, this, changeQuickRedirect, false,
                "b79b8897cf568fd2f8d8aa5a4fa89794") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "init", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback", "com.bytedance.ttgame.framework.module.spi.IModuleApi[]"}, "void");
        // Read through IMainInternalService, so the attach phase must have run for this to reflect
        // the game's config.
        if (getSDKConfig().deviceRegisterOptimization) {
            UnBlockedInitiator.getInstance().performInit(context, initCallback, isInMainProcess, launchCount);
        } else {
            performInit(context, initCallback, modules);
        }

        // This check runs after initialization has started and only reports; any Throwable it
        // raises is swallowed.
        try {
            if (null != context) {
                // Looks for a files directory inside the app's data directory. If it does not
                // exist, an init_keva_failed event is sent and a warning logged, and
                // initialization is not affected.
                File kevaFileDir = new File(context.getApplicationInfo().dataDir, "files");
                if (!kevaFileDir.exists()) {
                    sendKevaFail();
                    Log.w(GSDK_INIT_TAG, "init keva failed");
                }
            }
        } catch (Throwable e) {
        }

        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "init", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback", "com.bytedance.ttgame.framework.module.spi.IModuleApi[]"}, "void");
    }

    /**
     * Builds a JSON object with initFailed set to true and sends it through requestTrackSDKEvent
     * under the event name init_keva_failed.
     */
    public void sendKevaFail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5c2c9883c70cf369993baaa4bbfbe12e")
                != null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("initFailed", true);
        } catch (JSONException e) {
        }
        requestTrackSDKEvent("init_keva_failed", object);
    }


    /**
     * Runs the init phase without the device-register optimization. After guards for trimmed
     * sub-processes, privacy processes and repeat calls, it sets up networking, then in the main
     * process checks consent, stores the callback and starts the device-id fetch; lifecycle,
     * account, pay and post-init steps follow in every process that gets this far. Success is
     * reported later from the did callback, the account callback or initOnHomeActivity, and
     * sIsInitialized is set only when this method reaches its end.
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

        // Set before any guard so the callbacks below, which report only while this is true, are
        // armed. Each outcome that reaches the game clears it again.
        sIsInitializing = true;
        BaseModuleIniter.INSTANCE.startInit(isInMainProcess);

        if (iGLogService != null) {
            iGLogService.i("gsdk_init", "start init()");
        }

        // A trimmed sub-process only registers the thanos callback and the trimmer, then stops
        // without setting up networking or services.
        if (SubProcessTrimmer.INSTANCE.checkSubProcessFlowValid(app)) {
            tryRegisterThanosLifecycleCallback((Application) app);
            SubProcessTrimmer.INSTANCE.init(app);
            return;
        }

        // Privacy-protection processes stop before any network or service setup.
        if (isPrivacyProtectionProcess(app)) {
            return;
        }

        // A repeat call after full initialization does not run setup again. In the main process it
        // answers at once when a device id is known, otherwise it waits on InitTimerUtils and
        // answers from that callback; sub-processes get no answer.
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
                // Answers the repeat call: success carries the did from the timer result, failure
                // carries its code and message. A null result is ignored and leaves
                // sIsInitializing set.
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
                // initDid starts the same timer with false as its last argument.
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

        // Set before the remaining setup; the consent checks further down read the application
        // context from here.
        SdkCoreData.appContext = app;
        FrankiePatchManager.checkForcePatch(app);

        // The timestamps before_module_init and before_module bracket trigger 32.
        BaseModuleIniter.INSTANCE.updateTimeStamp("before_module_init");
        BootManager.getInstance().onTrigger(32);
        BaseModuleIniter.INSTANCE.updateTimeStamp("before_module");

        ContextInitializer.init(app);

        // Same TTWebSdk test as in the attach phase, using the flag read there; such a process
        // stops before networking.
        if (gsdkTtwebviewInitIndependent &&
            TTWebSdk.needInitIndependent(app)){
            return;
        }

        CoreModuleIniter.INSTANCE.initNet(app);

        // The cast requires an Application; any other Context throws ClassCastException here.
        Application mApplication = (Application) app;

        // Registered here for every process that did not take the trimmed path above.
        tryRegisterThanosLifecycleCallback(mApplication);

        // Only the main process checks consent, stores the callback and starts the did fetch;
        // other processes just hand the config to SdkCoreData.
        if (isInMainProcess) {
            if (config.sdkConfig.isPrivate) {
                if (isNeedPrivateVerify()) {
                    // Same two-part consent rule as the attach phase, but a failure here is
                    // reported to the game with code -901001 and an event, and sIsInitializing is
                    // cleared.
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

            // Stored only in the main process; the did callbacks read this field rather than the
            // parameter.
            this.initCallback = initCallback;

            BaseModuleIniter.INSTANCE.updateTimeStamp("before_base_init");

            // The whole block, including the device-id fetch, needs a parsed sdkConfig; without
            // one the did is not requested here.
            if (this.config != null && this.config.sdkConfig != null) {
                RouterInitializer.init(app, routerMap);
                if(cacheService==null){
                    cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
                }
                EventUtil.sendGsdkInitialzationStart(launchCount);
                Timber.tag("gsdk_init").d("冷启动次数："+launchCount);
                // Debug-panel preferences choose the test environment: boe_flag_open defaults to
                // false and boe_header to "prod". Both go to TTRetrofitFactory, and the header
                // also goes to the config service.
                SharedPreferences sp = app.getSharedPreferences("shared_prefs_doraemon", Context.MODE_PRIVATE);
                final boolean isBoe = sp.getBoolean("boe_flag_open", false);
                final String boeHeader = sp.getString("boe_header", "prod");
                TTRetrofitFactory.init(app.getPackageName(), String.valueOf(AppInfoUtil.getAppVersionCode(app)), isBoe, boeHeader);
                // The patch version stored by setGMPatchVersion is read back from preferences and
                // handed to the config service on each init.
                String gmVersion = SpUtil.getSharedPreferences("gm_patch_version", app);
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setGMPatchVersion(gmVersion);
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setUiFlag(-1);
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setBoeHeader(boeHeader);
                // Starts the device-id fetch, which may finish after this method returns. Its
                // callback completes initialization together with the account callback started
                // further down.
                initDid(app);
                ModuleManager.INSTANCE.getService(ICloudService.class).init();
                ModuleManager.INSTANCE.getService(IDatabaseService.class).init();
                // Toasts announce sandbox, test-environment and debug modes; more than one can
                // show on the same launch.
                if (config.sdkConfig.mIsSandBox) {
                    CustomToast.showToast(app, "当前所处的环境为沙箱环境");
                }
                if (config.sdkConfig.mIsBoe) {
                    CustomToast.showToast(app, "当前所处的环境为Boe环境");
                }
                if (SdkCoreData.getInstance().isDebug()) {
                    CustomToast.showToast(app, "开启debug模式");
                }
                // The current sandbox and test-environment flags are saved as the last-used
                // values. apply writes them asynchronously.
                SharedPreferences sharedPreferences = app.getSharedPreferences("shared_prefs_doraemon", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("is_boe_last", config.sdkConfig.mIsBoe);
                editor.putBoolean("is_sandbox_last", config.sdkConfig.mIsSandBox);
                editor.apply();

                // On API 33 and above the audio hook flag is read, logged and reset to false, so a
                // stored true is seen by one launch only.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && app != null) {
                    SharedPreferences switchPerf = app.getSharedPreferences("live_hook_switch_sp", Context.MODE_PRIVATE);
                    boolean enableAudioHook = switchPerf.getBoolean("audio_switch", false);
                    switchPerf.edit().putBoolean("audio_switch", false).apply();

                    Log.i("gsdk_init", "audio_switch：" + enableAudioHook);
                }
            }

            // The location report and the abtest boot task run only in the main process.
            LocationCommon.reportLocation(mApplication);
            BootTaskLauncher.INSTANCE.launchBootTask("abtest", app, config.sdkConfig);

            BaseModuleIniter.INSTANCE.updateTimeStamp("after_base_init");
        } else {
            // Sub-processes get the config in SdkCoreData without routing, retrofit setup or a
            // device-id request.
            SdkCoreData.getInstance().setConfig(config.sdkConfig);
        }

        // The godzilla service starts on executor 0. The pool thread gets a Looper first if it has
        // none, because Looper.prepare throws when called a second time on the same thread.
        SchedulerService.getInstance().getExecutor(0).execute(new Runnable() {
            @Override
            public void run() {

                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }

                ModuleManager.INSTANCE.getService(IGodzillaService.class).start();
            }
        });

        // With gsdkInitOptimization on, trigger 1 and afterSdkInitialized run on executor 3 and
        // may finish after this method returns; otherwise they run inline in the same order. Both
        // branches expect lifecycleService to have been set in the attach phase.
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

        // When the main activity is already known, its intent is passed to the deep-link module on
        // executor 3.
        if (lifecycleService.getMainActivity() != null) {
            SchedulerService.getInstance().getExecutor(3).submit(new Runnable() {
                @Override
                public void run() {
                    onMainActivityReady(BaseCnChannel.this);
                }
            });
        }

        // Glide accepts a tag id only once and only before its first request; a rejection throws
        // IllegalArgumentException, which is logged and ignored.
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

        // The account channel result is one half of the success condition. onSuccess records
        // firstInitResult and computes the channel flag: with no home-screen result yet the
        // channel counts as ready only for the "bsdk" channel, otherwise it follows that result.
        // For example, "bsdk" with initOnHomeResult null gives true, and any other channel with
        // null gives false and waits for initOnHomeActivity.
        accountService.init(app, new IAccountCallback<Integer>() {
            @Override
            public void onSuccess(Integer successCode) {
                firstInitResult = true;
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
                // Both flags true means the device id arrived first, so this side reports success
                // and saves the did. If the did is still pending, the did callback reports
                // instead.
                if (initWraper.isChannelInitSuccess && initWraper.isDidInitSuccess) {
                    InitResult initResult = new InitResult();
                    initResult.did = getDeviceID(app);
                    initResult.code = 0;
                    // The success event and the saved did come before the game hears the result.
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
                // A channel failure is reported to the game at once with the channel's code,
                // whatever the device-id state, and the channel flag is cleared.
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

        // Pay is optional: its absence is logged and reported as a failed pay init, and
        // initialization continues.
        if (payService == null) {
            Timber.tag("gsdk_pay").w("payService is null");
            EventUtil.sendGsdkInitPay(false);
        } else {
            payService.init(app, "");
            EventUtil.sendGsdkInitPay(true);
        }

        // When the account module provides a user-info context, it is shared with the web view,
        // the web bridge and the network layer.
        final BsdkUserInfoContext userInfoContext = accountService.fetchBsdkUserInfoContext();
        if (userInfoContext != null) {
            // A failure while handing it to the web view is logged, and the network layer still
            // receives it below.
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

            // The network layer gets a getter, so it reads the user id from the context on each
            // call rather than a value copied now.
            TTNetUtil.setUserInfoContext(new TTNetUtil.UserInfoContext() {
                @Override
                public String getUserId() {
                    return userInfoContext.getUserId();
                }
            });
        }

        BaseModuleIniter.INSTANCE.updateTimeStamp("after_account_init");

        // The main-thread message optimizer starts only below API 28 and only in the main process.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P && isInMainProcess) {
            MainThreadMessageOptimizer.getInstance().start(1);
        }

        // Post-init tasks and the end-of-init event run before sIsInitialized is set.
        PostInitTasks.run();

        BaseModuleIniter.INSTANCE.sendEndOfInit();
        // Only from here on does a later performInit call take the repeat-call path; any early
        // return above leaves this false.
        sIsInitialized = true;
    }

    /**
     * 初始化是否正在进行中
     */


    /**
     * 拉取设备ID信息
     */
    private void initDid(Context context) {
        final Context app = context;
        // compareAndSet lets the fetch start at most once per instance, even if this method is
        // reached again; the flag is never reset in this class.
        if (didRequesting.compareAndSet(false, true)) {
            // Copied into a local so the null check and the call use the same reference.
            IGLogService iGLogService = this.iGLogService;
            if (iGLogService != null) {
                iGLogService.i("gsdk_init", "start initDid()");
            }
            // Both outcomes are posted to the main handler, so the flag and field changes below
            // happen on the main thread in arrival order. The game's callback is reached from here
            // only while sIsInitializing is true, and each reporting branch clears it.
            ICallback<SdkEngineCallback> callback = new ICallback<SdkEngineCallback>() {

                @Override
                public void onSuccess(final SdkEngineCallback result) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Without a stored InitCallback the result is dropped, including the
                            // patch fetch, cloud load and device report below.
                            if (initCallback == null) return;

                            if (result != null) {
                                // A non-empty did counts as success. A result with an empty did is
                                // handled as a failure with the result's own code and message.
                                if (!TextUtils.isEmpty(result.did)) {

                                    // Remote patches are fetched only once a did exists and only
                                    // in the main process.
                                    if (isInMainProcess) {
                                        FrankiePatchManager.fetchRemotePatch();
                                    }
                                    OpenDebugUtilKt.fetchSettings(app);

                                    // Loads cloud info for this device, subject to the
                                    // request-state check in loadCloudInfoAfterDidReady.
                                    onDidSuccess(BaseCnChannel.this);
                                    reportInitStatus("init success", 0);
                                    //上报设备信息
                                    ISecureService iSecureService = ModuleManager.INSTANCE.getService(ISecureService.class);
                                    if (null != iSecureService) {
                                        iSecureService.setParams(TeaAgent.getServerDeviceId(), TeaAgent.getInstallId());
                                    }
                                    EventUtil.reportGameActive();

                                    //初始状态的保存
                                    initWraper.isDidInitSuccess = true;
                                    // With the channel already ready, this side finishes
                                    // initialization: success is reported if still initializing,
                                    // and the did is saved. With the channel not yet ready only
                                    // the did flag is set, and the account or home-screen callback
                                    // reports later.
                                    if (initWraper.isChannelInitSuccess) {
                                        //这个情况是所有的都成功
                                        if (sIsInitializing) {
                                            InitResult initResult = new InitResult();
                                            initResult.code = result.code;
                                            initResult.did = result.did;
                                            initCallback.onSuccess(initResult);
                                            BaseModuleIniter.INSTANCE.sendGsdkInitializationSuccess(0, "success", false);
                                            sIsInitializing = false;
                                        }

                                        // Records that the "bsdk" channel has succeeded through
                                        // this path, which keeps initOnHomeActivity from reporting
                                        // a second success for that channel.
                                        if (config.sdkConfig.channel.equals("bsdk")) {
                                            hasSuccessForToutiao = true;
                                        }
                                        if (config != null && config.sdkConfig != null && config.sdkConfig.appId != null && config.sdkConfig.channel != null) {
                                            saveDid(BaseCnChannel.this, result.did);
                                        }
                                    }
                                } else {
                                    if (sIsInitializing) {
                                        // A failed did clears both flags, so neither the account
                                        // callback nor initOnHomeActivity can report success
                                        // afterwards.
                                        clearInitWraper();
                                        initCallback.onFailed(new GSDKError(result.code, result.message));
                                        EventUtil.sendGsdkIntializationFail(String.valueOf(result.code), result.message);
                                        reportInitStatus("init fail", 1);
                                        //初始化失败
                                        sIsInitializing = false;
                                    }
                                }
                            } else {
                                if (sIsInitializing) {
                                    clearInitWraper();
                                    Context context = app;
                                    // A null result fails with code -909999 and a message from
                                    // string resources; the event carries a fixed text instead.
                                    initCallback.onFailed(new GSDKError(-909999, context.getString(R.string.gsdk_init_error)));
                                    EventUtil.sendGsdkIntializationFail(String.valueOf(-909999), "初始化失败");
                                    reportInitStatus("init fail", 1);
                                    sIsInitializing = false;
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFailed(final SdkEngineCallback exception) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (sIsInitializing) {
                                clearInitWraper();
                                if (initCallback == null || exception == null) {
                                    return;
                                }
                                initCallback.onFailed(new GSDKError(exception.code, exception.message));
                                EventUtil.sendGsdkIntializationFail(String.valueOf(exception.code), exception.message);
                                reportInitStatus("init fail", 1);
                                //初始化失败
                                sIsInitializing = false;
                            }
                        }
                    });
                }
            };
            IGLogService iGLogService1 = this.iGLogService;
            if (iGLogService1 != null) {
                iGLogService1.d("gsdk_init", "开始拉取did");
            }
            // The same callback goes to the fetch and to InitTimerUtils; whichever calls it, the
            // sIsInitializing checks above decide whether the game hears about it.
            BaseModuleIniter.INSTANCE.initDid(app, callback);
            InitTimerUtils.Companion.startTimer(config.sdkConfig, callback, false);
        }
    }

    /** The main activity exists: the link it was opened with goes to the deep-link module. */
    private static void onMainActivityReady(BaseCnChannel channel) {
        channel.parseNewIntent();
    }

    /** The device id is known: this device's cloud config is loaded. */
    private static void onDidSuccess(BaseCnChannel channel) {
        channel.loadCloudInfoAfterDidReady();
    }

    /** Keeps the device id, app id and channel where the game's other processes read them. */
    private static void saveDid(BaseCnChannel channel, String did) {
        channel.trySaveInfoForThanos(did);
    }

    /**
     * The account side finished after the device id: the success is reported and the device id
     * kept, as when the device side finishes last.
     */
    private static void onDeviceIdReady(BaseCnChannel channel, String did) {
        // Sent with false as its last argument, as the did path does; the repeat-call path in
        // performInit passes true.
        BaseModuleIniter.INSTANCE.sendGsdkInitializationSuccess(0, "success", false);
        if (channel.config != null && channel.config.sdkConfig != null && channel.config.sdkConfig.appId != null
                && channel.config.sdkConfig.channel != null) {
            saveDid(channel, did);
        }
    }

    /**
     * Status 0 marks success and 1 failure in the monitor log, and the message becomes error_msg.
     */
    private static void reportInitStatus(String message, int status) {
        gsdkInitMonitor(message, status);
    }

    /**
     * Requests cloud info at most once per instance, and only when the request state moves from 1
     * to 2. Example: home screen first with no did moves 0 to 1 and loads there, then the did
     * moves 1 to 2 and loads again here; a home screen that already saw a did moves 0 to 2, so
     * nothing loads here. hasRequestCloud is set only when the cloud service exists.
     */
    private void loadCloudInfoAfterDidReady() {
        if (!hasRequestCloud) {
            ICloudService iCloudService = ModuleManager.INSTANCE.getService(ICloudService.class);
            if (null != iCloudService) {
                if (iCloudService.compareAndSetRequestState(1, 2)) {
                    DatabaseLogger.d("gsdk_request_cloud", "loadCloudInfoAfterDidReady");
                    iCloudService.loadCloudInfo();
                }
                hasRequestCloud = true;
            }
        }
    }

// 以下为在IRocketCnApi接口内实现的调用方法

    @Override
    public void requestPermission(Activity activity, String[] permissions, IPermissionReqListener listener) {
        // Permission checks go to PermissionController with the listener unchanged.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "requestPermission", new String[]{"android.app.Activity", "java.lang.String[]", "com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener"}, "void");
        PermissionController.checkPermission(activity, permissions, listener);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "requestPermission", new String[]{"android.app.Activity", "java.lang.String[]", "com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener"}, "void");
    }

    @Override
    public boolean isNeedPrivateVerify() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isNeedPrivateVerify", new String[0], "boolean");
        // Without a privacy service no verification is needed, so both consent checks that call
        // this are skipped.
        IPrivacyService iPrivacyService = ModuleManager.INSTANCE.getService(IPrivacyService.class);
        if (null != iPrivacyService) {
            boolean result = iPrivacyService.isNeedPrivateVerify();
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isNeedPrivateVerify", new String[0], "boolean");
            return result;
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isNeedPrivateVerify", new String[0], "boolean");
        return false;
    }

    @Override
    public void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "dispatchPermissionResult", new String[]{"android.app.Activity", "int", "java.lang.String[]", "int[]"}, "void");
        // Both receivers get the same arrays, PermissionController first and the account service
        // second.
        PermissionController.dispatchPermissionResult(activity, requestCode, permissions, grantResults);
        accountService.dispatchPermissionResult(activity, requestCode, permissions, grantResults);

        IGLogService iGLogService = this.iGLogService;
        if (iGLogService != null) {
            iGLogService.d("gsdk_account", new GLogPathData.Builder("gsdk_init")
                    .setCurrentClass(getClass().getSimpleName())
                    .setCurrentMethod("dispatchPermissionResult")
                    .setCurrentLogic("requestCode: " + requestCode
                            + ", permissions: " + Arrays.toString(permissions)
                            + ", grantResults: " + Arrays.toString(grantResults))
                    .build());
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "dispatchPermissionResult", new String[]{"android.app.Activity", "int", "java.lang.String[]", "int[]"}, "void");
    }

    @Override
    public boolean isAvailable(String field) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isAvailable", new String[]{"java.lang.String"}, "boolean");
        // Field availability is decided entirely by the account service.
        boolean result = accountService.isAvailable(field);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isAvailable", new String[]{"java.lang.String"}, "boolean");
        return result;
    }

    @Override
    public Map<String, String> getBasicData(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getBasicData", new String[]{"android.content.Context"}, "java.util.Map");
        // Starts from an empty map and lets NetUtil add the common request parameters; each call
        // returns a new map.
        HashMap<String, String> basicDataMap = new HashMap<>();
        NetUtil.putCommonParams(basicDataMap, false);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getBasicData", new String[]{"android.content.Context"}, "java.util.Map");
        return basicDataMap;
    }

    @Override
    public String getAppId(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getAppId", new String[]{"android.content.Context"}, "java.lang.String");
        // Returns an empty string when no sdkConfig was parsed.
        String result = config.sdkConfig == null ? "" : config.sdkConfig.appId;
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getAppId", new String[]{"android.content.Context"}, "java.lang.String");
        return result;
    }

    @Override
    public String getDeviceID(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getDeviceID", new String[]{"android.content.Context"}, "java.lang.String");
        // The did comes from IMainInternalService; performInit treats an empty value as not yet
        // known.
        String result = ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getDeviceID", new String[]{"android.content.Context"}, "java.lang.String");
        return result;
    }

    @Override
    public String getInstallID(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getInstallID", new String[]{"android.content.Context"}, "java.lang.String");
        // The install id also comes from IMainInternalService.
        String result = ModuleManager.INSTANCE.getService(IMainInternalService.class).getInstallId();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getInstallID", new String[]{"android.content.Context"}, "java.lang.String");
        return result;
    }

    @Override
    public String getSdkOpenId(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getSdkOpenId", new String[]{"android.content.Context"}, "java.lang.String");
        // The open id is kept by the account service.
        String result = accountService.getSdkOpenId(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getSdkOpenId", new String[]{"android.content.Context"}, "java.lang.String");
        return result;
    }

    @Override
    public String getChannelOp(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getChannelOp", new String[]{"android.content.Context"}, "java.lang.String");
        // Returns an empty string without an sdkConfig, otherwise the channel op string from the
        // config.
        String result = config.sdkConfig == null ? "" : config.sdkConfig.getChannelOp();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getChannelOp", new String[]{"android.content.Context"}, "java.lang.String");
        return result;
    }

    @Override
    public String getChannel(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getChannel", new String[]{"android.content.Context"}, "java.lang.String");
        // ApplogUtils derives the channel from the context and the parsed config.
        String result = ApplogUtils.getChannel(context, config.sdkConfig);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getChannel", new String[]{"android.content.Context"}, "java.lang.String");
        return result;
    }

    @Override
    public String getGSDKVersion() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getGSDKVersion", new String[0], "java.lang.String");
        // The version string comes from the config service.
        String result = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getSdkVersion();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getGSDKVersion", new String[0], "java.lang.String");
        return result;
    }



    @Override
    public void onEvent(String event, JSONObject params) {
        if (PatchProxy.proxy(new Object[]{event, params}, this, changeQuickRedirect, false, "55e796bdde1d69da9cec820d954d0760") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onEvent", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        // Events go to IEventService; when that service is absent the event is dropped and an
        // error logged.
        final IEventService eventService = ModuleManager.INSTANCE.getService(IEventService.class);
        if (eventService != null) {
            eventService.onEvent(event, params);
        } else if (iGLogService != null) {
            iGLogService.e("EventService", "eventService must not be  null, please check it");
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onEvent", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
    }

    @Override
    public void monitorEvent(String eventName, JSONObject metricJson,
                             JSONObject categoryJson, JSONObject extraJson) {
        if (PatchProxy.proxy(new Object[]{eventName, metricJson, categoryJson, extraJson}, this, changeQuickRedirect, false, "7a520d67ee9d756265e5acb8903d096d") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "monitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        // Forwarded unchanged to MonitorManager.
        MonitorManager.INSTANCE.monitorEvent(eventName, metricJson, categoryJson, extraJson);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "monitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
    }

    @Override
    public void sdkMonitorEvent(String eventName, JSONObject metricJson, JSONObject categoryJson, JSONObject extraJson) {
        if (PatchProxy.proxy(new Object[]{eventName, metricJson, categoryJson, extraJson}, this, changeQuickRedirect, false, "5c9eb5f7ef4b08e6afc4afc003ab9213") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "sdkMonitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        // app_id is written into the caller's metric object before forwarding, so the caller sees
        // the added key afterwards. Any exception, such as an unparsed config, is printed and the
        // event is dropped.
        try {
            if (metricJson != null) {
                metricJson.put("app_id", config.sdkConfig.appId);
            }
            ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorEvent(eventName, metricJson, categoryJson, extraJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "sdkMonitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
    }

    @Override
    public CoreDataModel getCoreData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c55757573b7a27bf501f86c56e70d785");
        if (result != null) {
            return (CoreDataModel) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getCoreData", new String[]{}, "com.bytedance.ttgame.main.internal.CoreDataModel");
        // A new model each call, with the main and launch activity names and the splash flag and
        // interval from sdkConfig; splashInterval is stored as splashLength.
        CoreDataModel coreDataModel = new CoreDataModel();
        coreDataModel.mainActivityName = (config.sdkConfig).mainActivityName;
        coreDataModel.launchActivityName = (config.sdkConfig).launchActivityName;
        coreDataModel.hasSplash = (config.sdkConfig).hasSplash;
        coreDataModel.splashLength = (config.sdkConfig).splashInterval;
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getCoreData", new String[]{}, "com.bytedance.ttgame.main.internal.CoreDataModel");
        return coreDataModel;
    }

    @Override
    public boolean isLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f8b75c7f7b02c342043e9328c6d8fb33");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isLogin", new String[]{}, "boolean");
        // Login state is owned by the account service.
        final boolean isLogin = accountService.isLogin();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isLogin", new String[]{}, "boolean");
        return isLogin;
    }

    @Override
    public void login(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "9ecffc02fb2236cbea0f4ce5a76bb354") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "login", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        // Login and the related account calls below go straight to the account service with the
        // game's callback.
        accountService.login(activity,callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "login", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void cloudGameLogin(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "20978c24bdf6657692d90621ac6af219") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "cloudGameLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        // Cloud-game login takes the same route as login.
        accountService.cloudGameLogin(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "cloudGameLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public boolean isCloudRuntime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d21f0b970258ff826cbe7061a9720530");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCloudRuntime", new String[]{}, "boolean");
        boolean isEnable =  accountService.isCloudRuntime();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCloudRuntime", new String[]{}, "boolean");
        return isEnable;
    }

    @Override
    public void logout(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "5090691ee8f523f4aacbb717f5060b57") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "logout", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.logout(activity,callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "logout", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void logoutAndSetTokenExpired(IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "44f8336803fae94d95dd2f2b2b79d8ce") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "logoutAndSetTokenExpired", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        if(iGLogService != null) {
            iGLogService.d("gsdk_init", "logoutAndSetTokenExpired in baseCnChannel");
        }
        // Token expiry handling is left to the account service; only a debug line is added here.
        accountService.logoutAndSetTokenExpired(callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "logoutAndSetTokenExpired", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void enableSubProcessTrim(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "eb97cd96af767fb0867a85229aa98843") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "enableSubProcessTrim", new String[]{}, "void");
        // performInit and isUnderTrimSubProcess both consult
        // SubProcessTrimmer.checkSubProcessFlowValid.
        SubProcessTrimmer.INSTANCE.enable();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "enableSubProcessTrim", new String[]{}, "void");
    }

    @Override
    public boolean isUnderTrimSubProcess(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d3ad79d0d852f49bd6c8c8a7a70e8ef4");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isUnderTrimSubProcess", new String[]{}, "boolean");
        // Before the attach phase stores a context, the answer is false.
        if(mContext == null) {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isUnderTrimSubProcess", new String[]{}, "boolean");
            return false;
        }
        boolean isUnderTrimSubProcess = SubProcessTrimmer.INSTANCE.checkSubProcessFlowValid(mContext);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isUnderTrimSubProcess", new String[]{}, "boolean");
        return isUnderTrimSubProcess;
    }

    @Override
    public void exit(Context context, IExitCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, "bb0634f208137bc2adaa92c2fe149f96") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "exit", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.account.IExitCallback"}, "void");
        // Exit handling is left to the account service.
        accountService.exit(context,callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "exit", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.account.IExitCallback"}, "void");
    }



    /**
     * Runs when the home activity starts: it hands on a matching launch URI, may start the cloud
     * request and supplies the second channel result. With deviceRegisterOptimization on,
     * UnBlockedInitiator handles the channel part; otherwise the account service's home-screen
     * result is combined with the flags set in performInit.
     */
    @Override
    public void initOnHomeActivity(Context activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "81dcf20893e39ef19014b3f7ff45cc12") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "initOnHomeActivity", new String[]{"android.content.Context"}, "void");
        if (iGLogService != null) {
            iGLogService.d("gsdk_init", new GLogPathData.Builder("initOnHomeActivity").setCurrentClass(this.getClass().getSimpleName()).setCurrentMethod("initOnHomeActivity").build());
        }

        // The parameter must be an Activity; the cast throws otherwise.
        final Activity act = (Activity) activity;
        // When the launch intent carries a URI whose scheme RouterUtil.isRouteMatch accepts, its
        // string form is handed to the call below.
        if (act.getIntent().getData() != null && RouterUtil.isRouteMatch(act.getIntent().getData().getScheme())) {
            com.bytedance.router.j.a(activity, act.getIntent().getData().toString()).a();
        }
        ICloudService cloudService = ModuleManager.INSTANCE.getService(ICloudService.class);

        // request state 0 -> 1 without a device id yet, 0 -> 2 once the device id is known
        if (cloudService != null) {
            // The compare succeeds only from state 0, so only the first home-screen call loads
            // cloud info here.
            boolean s = cloudService.compareAndSetRequestState(0,
                    TextUtils.isEmpty(ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId()) ? 1 : 2);
            if (s) {
                DatabaseLogger.d("gsdk_request_cloud", "initOnHomeActivity");
                cloudService.loadCloudInfo();
            }
        }

        if (this.getSDKConfig().deviceRegisterOptimization) {

            UnBlockedInitiator.getInstance().initOnHomeActivity(activity);

        } else {
            // Without an account service the failure goes only to the event log; the game's
            // callback is not called.
            if (accountService == null) {
                if (iGLogService != null) {
                    iGLogService.w("gsdk_init", "iAccountService is null");
                    iGLogService.w("gsdk_account", new GLogPathData.Builder("gsdk_init").setCurrentClass(this.getClass().getSimpleName()).setCurrentMethod("initOnHomeActivity").setCurrentLogic("accountService = null").build());
                }
                // 初始化失败，把结果发出去
                if (config != null && config.sdkConfig != null) {
                    EventUtil.sendGsdkInitAccountEnd(config.sdkConfig.channel, false);
                }
            } else {
                // Each onSuccess sets initOnHomeResult and recomputes the channel flag from
                // firstInitResult, so the channel is ready only when both account results have
                // succeeded.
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
                        initOnHomeResult = true;
                        // The previous flag is kept so the success event is sent only when the
                        // account callback had not already marked the channel ready.
                        boolean isSdkInitSuccess = initWraper.isChannelInitSuccess;
                        initWraper.isChannelInitSuccess = firstInitResult != null && firstInitResult;
                        if (initWraper.isDidInitSuccess && initWraper.isChannelInitSuccess) {
                            // For the "bsdk" channel, success is reported only when the did path
                            // has not reported it. Other channels report on each success here; for
                            // example, a non-bsdk channel whose account init succeeded with
                            // initOnHomeResult null had a false flag, so here it turns true and
                            // the success event is sent too.
                            if (config.sdkConfig.channel.equals("bsdk")) {
                                if (!hasSuccessForToutiao) {
                                    InitResult result = new InitResult();
                                    // The result code is the first element of the pair from the
                                    // account service; the did is read fresh.
                                    result.code = integerStringPair.first;
                                    result.did = getDeviceID(activity);
                                    if (iGLogService != null) {
                                        iGLogService.e("gsdk_init", "init home activit success callback");
                                    }
                                    initCallback.onSuccess(result);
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
                                if (!isSdkInitSuccess && initWraper.isDidInitSuccess) {
                                    BaseModuleIniter.INSTANCE.sendGsdkInitializationSuccess(0, "success", false);
                                }
                            }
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
                        // A home-screen failure sets both channel markers to false and reports the
                        // pair's code and message to the game.
                        initOnHomeResult = false;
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
        // Forwards only when the account service was set up.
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
        // Role events such as entering the game, creating a role, levelling up and leaving pass
        // the game's info object to the account service unchanged.
        accountService.enterGame(activity, info);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "enterGame", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
    }

    @Override
    public void setLoginCode(String code, IAccountCallback<ExchangeTokenResponse> callback) {
        if (PatchProxy.proxy(new Object[]{code, callback}, this, changeQuickRedirect, false, "9e8a68a5a1e37c7ae9987ecb31a33ec8") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setLoginCode", new String[]{"java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        // The code is exchanged by the account service, which answers through the callback.
        accountService.setLoginCode(code, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setLoginCode", new String[]{"java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void pay(Activity activity, RocketPayInfo info, IPayCallback<RocketPayResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, info, callback}, this, changeQuickRedirect, false, "996434c01809e91fea8f8ad8485e3125") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "pay", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.pay.RocketPayInfo", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"}, "void");
        // Without a pay service the call only logs a warning, and the callback is not called.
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
        // The same rule as pay applies when no pay service exists.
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
            return (T) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getComponent", new String[]{"java.lang.Class"}, "com.bytedance.ttgame.framework.module.spi.IModuleApi");
        // Looked up through ModuleManager.getPublicService, not the getService used elsewhere in
        // this class.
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

        // The account service sees every new intent first; the URI check below runs afterwards.
        if (accountService != null) {
            accountService.onNewIntent(activity, data);
        }
        // The URI is handed on only when the activity's canonical class name equals the configured
        // mainActivityName and the scheme passes RouterUtil.isRouteMatch.
        if (data.getData() != null && activity.getClass().getCanonicalName() != null) {
            String scheme = data.getData().getScheme();
            String mainActivityName = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().mainActivityName;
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
        // Only the account service receives this variant; onActivityResultForCurrent also informs
        // the pay service.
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

        // Forwards only when the account service was set up.
        if (accountService != null) {
            accountService.onRestart(activity);
        }

        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onRestart", new String[]{"android.app.Activity"}, "void");
    }

    /**
     * Resets both readiness flags. It runs on each device-id failure, after which neither the
     * account callback nor initOnHomeActivity can report success, since both require the did flag.
     */
    protected void clearInitWraper() {
        if (initWraper == null) {
            return;
        }
        //did初始化状态置为false
        initWraper.isDidInitSuccess = false;
        //渠道初始化状态置为false
        initWraper.isChannelInitSuccess = false;
    }

    @Override
    public void onAccountStatusChangedListener(Activity activity, IAccountStatusChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, "375afe4098a3619197d9c952b29272b9") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onAccountStatusChangedListener", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener"}, "void");
        // The listener is registered with the account service only when one exists.
        if (accountService != null) {
            accountService.onAccountStatusChangedListener(activity, listener);
        }

        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onAccountStatusChangedListener", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener"}, "void");
    }

    @Override
    public void loginToutiao(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "1c7c4da3aa3e9f354f269ef350c2670b") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginToutiao", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        // Channel-specific logins pass straight through to the account service.
        accountService.loginToutiao(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginToutiao", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void loginDouyin(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "0584a483395f7fdcd0b6c95aed208286") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginDouyin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.loginDouyin(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginDouyin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void loginVistor(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "5801a6bb14eead752933272403a4697c") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginVistor", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.loginVistor(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginVistor", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void loginWithAuthCode(Activity activity, int mediaId, String autorizationCode, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(mediaId), autorizationCode, callback}, this, changeQuickRedirect, false, "d40ea17e94c06d5b4e2c83fe9d937203") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginWithAuthCode", new String[]{"android.app.Activity", "int", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        // The media id and authorization code are passed as given.
        accountService.loginWithAuthCode(activity, mediaId, autorizationCode, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginWithAuthCode", new String[]{"android.app.Activity", "int", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void isEmulator(IEmulatorCallback<Boolean> iCallback) {
        if (PatchProxy.proxy(new Object[]{iCallback}, this, changeQuickRedirect, false, "25b143efcfc9c64caefa83bb3c3d4ad1") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isEmulator", new String[]{"com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback"}, "void");
        // A null callback returns at once, with the exit record still emitted.
        if (iCallback == null) {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isEmulator", new String[]{"com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback"}, "void");
            return;
        }

        // Uses the secure service's isEmulatorBackUp and translates its OnSuccess and OnFailed
        // into the game's callback.
        ModuleManager.INSTANCE.getService(ISecureService.class).isEmulatorBackUp(new ISecureEmulatorCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnSuccess(boolean isEmulator, String diviceType) {
                if (PatchProxy.proxy(new Object[]{new Byte(isEmulator ? (byte) 1 : (byte) 0), diviceType}, this, changeQuickRedirect, false, "d49f63d2d89053cc398f5b4d5dd51429") != null) {
                    return;
                }
                iCallback.onSuccess(isEmulator, diviceType);
            }

            @Override
            public void OnFailed(GSDKError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "72b1d6d10f9458338dacfdb8c32942d5") != null) {
                    return;
                }
                iCallback.onFailed(error);
            }
        });

        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isEmulator", new String[]{"com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback"}, "void");
    }

    @Override
    public void createNewRole(Activity activity, CpUploadInfo info) {
        if (PatchProxy.proxy(new Object[]{activity, info}, this, changeQuickRedirect, false, "8bbb0a809302a0d49fbe54e65fa92261") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "createNewRole", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
        accountService.createNewRole(activity, info);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "createNewRole", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
    }

    @Override
    public void roleLevelUp(Activity activity, CpUploadInfo info) {
        if (PatchProxy.proxy(new Object[]{activity, info}, this, changeQuickRedirect, false, "ba2e656fdf58262d13d4def215f620bd") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "roleLevelUp", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
        accountService.roleLevelUp(activity, info);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "roleLevelUp", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
    }

    @Override
    public void roleExit(Activity activity, CpUploadInfo info) {
        if (PatchProxy.proxy(new Object[]{activity, info}, this, changeQuickRedirect, false, "171332c6e37350f0e0d81f0eef88740c") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "roleExit", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
        accountService.roleExit(activity, info);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "roleExit", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
    }


    /**
     * Registers through reflection so this class runs without the thanos module. An absent class,
     * method or service throws, and the exception is swallowed.
     */
    private void tryRegisterThanosLifecycleCallback(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, "900b0f5a36f75adf561ebcff9eef5770") != null) {
            return;
        }
        try {
            Class<?> aClass = Class.forName("com.bytedance.ttgame.module.thanos.api.IThanosService");
            Method method = aClass.getDeclaredMethod("registerHunterLifecycleCallback", Application.class);
            // If getService returns null, invoke throws NullPointerException, which the empty
            // catch swallows as well.
            Object thanos = ModuleManager.INSTANCE.getService(aClass);
            method.invoke(thanos, application);
        } catch (Exception e) {

        }
    }

    /**
     * Passes the main activity's current intent to the deep-link module by reflection. Any
     * Throwable, including an absent module, is logged at info level.
     */
    private void parseNewIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b3d3e562a39f0bfbcb3dc7ebbcdcaa2e") != null) {
            return;
        }
        try {
            Class<?> aClass = Class.forName("com.bytedance.ttgame.module.deeplink.api.IDeeplinkService");
            Method method = aClass.getDeclaredMethod("parseNewIntent", Intent.class);
            // The intent is parsed only while the holder from getMainActivity still refers to an
            // activity.
            if (lifecycleService.getMainActivity().get() != null) {
                Intent intent = ((Activity) lifecycleService.getMainActivity().get()).getIntent();
                Object deeplink = ModuleManager.INSTANCE.getService(aClass);
                method.invoke(deeplink, intent);
            }
            // Logged whether or not an activity was found.
            if (iGLogService != null) {
                iGLogService.v("deeplink", "parseNewIntent");
            }
        } catch (Throwable e) {
            if (iGLogService != null) {
                iGLogService.i("deeplink", "未引入deeplink");
            }
        }
    }

    /**
     * The so file provider is installed before rescueIfNeed and loadLocalPatch run.
     */
    private void initPatch(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "2896fa983f967c59a883ad5d24dfa474") != null) {
            return;
        }
        IGLogService logService = ModuleManager.INSTANCE.getService(IGLogService.class);
        if (logService != null) {
            logService.d("gsdk_init", new GLogPathData.Builder("initPatch")
                    .setCurrentClass(this.getClass().getSimpleName())
                    .setCurrentMethod("initPatch")
                    .build());
        }

        BaseModuleIniter.INSTANCE.initQualitySoCompress(context.getApplicationContext());
        //so file provider
        FrankiePatchManager.setSoFileProvider(new SoFileProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public File provide(String so, String sha1) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{so, sha1}, this, changeQuickRedirect, false, "d517168ea629760d801d0c9ba2c2cf06");
                if (proxy != null) {
                    return (File) proxy.result;
                }
                try {
                    ICompressService service = ModuleManager.INSTANCE.getService(ICompressService.class);
                    if (service != null) {
                        final File decompressDir = service.getSoDecompressDir();
                        // Only the directory is checked; the returned File may not exist.
                        if (decompressDir != null && decompressDir.exists()) {
                            return new File(decompressDir, sha1);
                        }
                    }
                } catch (Throwable e) {
                    if (BaseCnChannel.this.iGLogService != null) {
                        BaseCnChannel.this.iGLogService.i("patch", "provider so file error " + e);
                    }
                }
                return null;
            }
        });
        //抢救
        FrankiePatchManager.rescueIfNeed();
        FrankiePatchManager.loadLocalPatch();
    }

    @Override
    public int getCurrentNetState(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "babff426fb4f3bb4f2de81ffb38488a0");
        if (proxyResult != null) {
            return (Integer) proxyResult.result;
        }

        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getCurrentNetState", new String[]{"android.content.Context"}, "int");
        // The state comes from NetStateManager for the given context.
        final int currentNetState = NetStateManager.INSTANCE.getCurrentNetState(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getCurrentNetState", new String[]{"android.content.Context"}, "int");
        return currentNetState;
    }

    @Override
    public void loginNoUI(Activity activity, int mediaId, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(mediaId), callback}, this, changeQuickRedirect, false, "f82a1e924e980a29986c9fc7cb97c7f7") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginNoUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        // The media id selects the login path inside the account service.
        accountService.loginNoUI(activity, mediaId, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginNoUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public boolean isCanAutoLoginNoUI() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "174737f2acd1861ee491c9c695531837");
        if(proxyResult != null){
            return (Boolean) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCanAutoLoginNoUI", new String[]{}, "boolean");
        boolean canAutoLoginNoUI = accountService.isCanAutoLoginNoUI();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCanAutoLoginNoUI", new String[]{}, "boolean");
        return canAutoLoginNoUI;
    }

    @Override
    public boolean isFirstLogin() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0330528d3669e0cee5a281aec4551f5e");
        if(proxyResult != null){
            return (Boolean) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isFirstLogin", new String[]{}, "boolean");
        boolean firstLogin = accountService.isFirstLogin();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isFirstLogin", new String[]{}, "boolean");
        return firstLogin;
    }

    @Override
    public void setGMPatchVersion(Context context, String version) {
        if (PatchProxy.proxy(new Object[]{context, version}, this, changeQuickRedirect, false, "2d0ed4ad132fa5d843c940e2cfa9f16b") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setGMPatchVersion", new String[]{"android.content.Context", "java.lang.String"}, "void");
        // The version is stored in preferences, where performInit reads it on the next init; the
        // monitor parameter takes the config service's current value rather than the argument.
        SpUtil.setSharedPreferences("gm_patch_version", version, context);
        IGameSdkConfigService gameSdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        MonitorCommonParams.get().add("gm_patch_version", gameSdkConfigService.getGMPatchVersion());
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setGMPatchVersion", new String[]{"android.content.Context", "java.lang.String"}, "void");
    }

    private static final String TAG = "gsdk_init";
    /**
     * Used as the class name in the monitor records of the methods that follow; some later methods
     * spell the name out instead.
     */
    private static final String CLASS_NAME = "com.bytedance.ttgame.channel.BaseCnChannel";




    /**
     * open game protocol panel
     */
    @Override
    public void openProtocolPanel(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "c20971f869d87c141df02066ea698037") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "openProtocolPanel", new String[]{"android.app.Activity"}, "void");
        // Uses the protocol service cached during the attach phase.
        protocolService.openProtocolPanel(activity);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "openProtocolPanel", new String[]{"android.app.Activity"}, "void");
    }

    /**
     * Privacy agreement authorization
     *
     */

    @Override
    public void privacyProtection(Activity activity, String scene, final ICallback<Boolean> callback) {
        if (PatchProxy.proxy(new Object[]{activity, scene, callback}, this, changeQuickRedirect, false, "6a0ac01ede779756474ad1065f78614b") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "privacyProtection", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // Without a privacy service nothing happens and the callback is not called.
        IPrivacyService privacyService = ModuleManager.INSTANCE.getService(IPrivacyService.class);
        if (privacyService != null) {
            privacyService.privacyProtection(activity, scene, callback);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "privacyProtection", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void privacyProtection(Activity activity, final ICallback<Boolean> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "c5535f7a758816d61127cf985ea57bfb") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "privacyProtection", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // Delegates with an empty scene, so the monitor records an enter and exit for both
        // overloads.
        privacyProtection(activity, "", callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "privacyProtection", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    /**
     * 是否已经同意隐私协议
     */
    @Override
    public boolean isAgreedPrivacyProtection() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7523b9a5372d1a57d7f420e44cd7fc23");
        if (patchResult != null) {
            return (Boolean) patchResult.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "isAgreedPrivacyProtection", new String[]{}, "boolean");
        // Without a privacy service consent counts as given, which lets the first consent gate
        // pass.
        IPrivacyService privacyService = ModuleManager.INSTANCE.getService(IPrivacyService.class);
        if (privacyService != null){
            boolean result = privacyService.isAgreedPrivacyProtection();
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "isAgreedPrivacyProtection", new String[]{}, "boolean");
            return result;
        }else {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "isAgreedPrivacyProtection", new String[]{}, "boolean");
            return true;
        }
    }


    /**
     * False when no privacy service exists; otherwise the service decides. Both branches log at
     * error level through Timber.
     */
    private boolean isPrivacyProtectionProcess(Context context) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "7ee78069a3b70fd63d9a426b3f34ffce");
        if (patchResult != null) {
            return (Boolean) patchResult.result;
        }
        IPrivacyService privacyService = ModuleManager.INSTANCE.getService(IPrivacyService.class);
        if (privacyService != null) {
            Timber.e("PrivacyService.class != null");
            return ModuleManager.INSTANCE.getService(IPrivacyService.class).isPrivacyProtectionProcess(context);
        }
        Timber.e("PrivacyService.class == null");
        return false;
    }

    @Override
    public void checkIsNeedChannelUpgrade(Activity activity, final ICallback<Boolean> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "2ce20fba0e7502057cc5705a30ed663f") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "checkIsNeedChannelUpgrade", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // The upgrade decision and its callback come from the account service.
        accountService.checkIsNeedChannelUpgrade(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "checkIsNeedChannelUpgrade", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    /**
     * 通用接口返回值回调
     *
     */
    @Override
    public void registerChannelGeneralCallback(ICallback<JSONObject> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "fcbc2ea43e0f0e1d14e552902fb45119") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "registerChannelGeneralCallback", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // The account service keeps the callback for later general results.
        accountService.registerChannelGeneralCallback(callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "registerChannelGeneralCallback", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    /**
     * 渠道通用操作
     *
     * @param actionJson 通用操作的json，由游戏端的传入的。
     */
    @Override
    public void channelGeneralAction(JSONObject actionJson) {
        if (PatchProxy.proxy(new Object[]{actionJson}, this, changeQuickRedirect, false, "0e08bbb9ab3e1ef061f39ae88de090df") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "channelGeneralAction", new String[]{"org.json.JSONObject"}, "void");
        // The action object reaches the account service unchanged.
        accountService.channelGeneralAction(actionJson);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "channelGeneralAction", new String[]{"org.json.JSONObject"}, "void");
    }

    @Override
    public String getAwemeSecPlatformUid() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ee15f4a9dfcb036a44cc5988db39a1d8");
        if (patchResult != null) {
            return (String) patchResult.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "getAwemeSecPlatformUid", new String[]{}, "java.lang.String");
        String result = accountService.getAwemeSecPlatformUid();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "getAwemeSecPlatformUid", new String[]{}, "java.lang.String");
        return result;
    }

    @Override
    public void onLaunchEvent(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "5ecd397eb2035c07fe75dc4ac39dcf26") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "onLaunchEvent", new String[]{"android.app.Activity"}, "void");
        // The launch event is built by EventUtil.
        EventUtil.onLaunchEvent(activity);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "onLaunchEvent", new String[]{"android.app.Activity"}, "void");
    }

    /**
     * @param context    上下文
     * 设置游戏信息
     */
    @Override
    public void setGameInfo(Context context, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{context, jsonObject}, this, changeQuickRedirect, false, "b666e0c75b11e8ca621eccd0b7bc3e68") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "setGameInfo", new String[]{"android.content.Context", "org.json.JSONObject"}, "void");
        // Game info goes to PermissionUserActionHelper.
        PermissionUserActionHelper.setGameInfo(context, jsonObject);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "setGameInfo", new String[]{"android.content.Context", "org.json.JSONObject"}, "void");
    }

    /**
     * Writes what the thanos process reads from the tt_game cache. appId and channel_op are
     * written only when absent, so the first stored value wins, while device_id is written when
     * absent or different. For example, a stored device_id "A" and a new did "B" stores "B", and a
     * repeat with "B" writes nothing.
     */
    private void trySaveInfoForThanos(String deviceId){
        if (PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, "8155be248e341bf629610fd467b67505") != null) {
            return;
        }
        ICacheService cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        String appId = cacheService.getString("tt_game", "appId", null);
        if (appId == null) {
            cacheService.putString("tt_game", "appId", config.sdkConfig.appId);
            if (iGLogService != null) {
                iGLogService.i(TAG, "save appId to cache thanosrepoName");
            }
        }


        String channel = cacheService.getString("tt_game", "channel_op", null);
        if (channel == null) {
            cacheService.putString("tt_game", "channel_op", config.sdkConfig.getChannelOp());
           if (iGLogService != null){
               iGLogService.i(TAG, "save channel to cache thanosrepoName");
           }
        }


        String deviceIdCache = cacheService.getString("tt_game", "device_id", null);

        if (deviceIdCache == null) {
            cacheService.putString("tt_game", "device_id", deviceId);
            if (iGLogService != null) {
                iGLogService.i(TAG, "save device_id to cache thanosrepoName");
            }
        }else if (!Objects.equals(cacheService.getString("tt_game", "device_id", null), deviceId)){
            cacheService.putString("tt_game", "device_id", deviceId);
            if (iGLogService != null) {
                iGLogService.i(TAG, "change device_id to cache thanosrepoName");
            }
        }
    }

    /**
     * Copies the privacy-policy and user-agreement addresses from the compliance module's data
     * type into the rocket-API type before answering the game.
     */
    @Override
    public void protocolAddress(Activity activity, final ICallback<ProtocolAddressData> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "71eccc93ea99385e6a43bc867b4001f1") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "protocolAddress", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // One result object is shared by both branches of the callback.
        final ProtocolAddressData protocolAddressData = new ProtocolAddressData();
        protocolService.protocolAddress(activity, new ICallback<com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "207376cb9f17263caca5a0bc0e282280") != null) {
                    return;
                }
                protocolAddressData.privacyPolicy = data.privacyPolicy;
                protocolAddressData.userAgreementUrl = data.userAgreementUrl;
                callback.onSuccess(protocolAddressData);
            }

            @Override
            public void onFailed(com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "d9920142dbc61bdf0aa4dd75a13b5304") != null) {
                    return;
                }
                protocolAddressData.privacyPolicy = data.privacyPolicy;
                protocolAddressData.userAgreementUrl = data.userAgreementUrl;
                callback.onSuccess(protocolAddressData);
            }
        });
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "protocolAddress", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    /**
     * 耳机状态的回调
     *
     */
    @Override
    public void isHeadsetPlugged(Activity activity, ICallback<HeadsetPluggedResult> callback){
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "421e4a8b94d0b690ad203d826fdbbbb8") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "isHeadsetPlugged", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // Headset state is read by Manager and returned through the callback.
        Manager.isHeadsetPlugged(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "isHeadsetPlugged", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void headsetRegisterReceiver(Context context
            , StateChangedCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, "c9ffebb1e207b7314928c900d134448f") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "headsetRegisterReceiver", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.StateChangedCallback"}, "void");
        // Manager registers the receiver and reports state changes through the callback.
        Manager.headsetRegisterReceiver(context, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "headsetRegisterReceiver", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.StateChangedCallback"}, "void");
    }

    @Override
    public void headsetUnregisterReceiver(Context context
    ) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "87e7348a8147b72329d2d4a7cd1f91e5") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "headsetUnregisterReceiver", new String[]{"android.content.Context"}, "void");
        // Removes the receiver that headsetRegisterReceiver added.
        Manager.headsetUnregisterReceiver(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "headsetUnregisterReceiver", new String[]{"android.content.Context"}, "void");
    }

    /**
     * 检测电量状态接口
     *
     */
    @Override
    public boolean isCharging(Context context) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "9a78a88c7001bd74f582e61c33e64c9c");
        if (patchResult != null) {
            return (Boolean) patchResult.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "isCharging", new String[]{"android.content.Context"}, "boolean");
        // The charging state comes from Manager.
        boolean result = Manager.isCharging(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "isCharging", new String[]{"android.content.Context"}, "boolean");
        return result;
    }

    /**
     * 监听电量状态的变化
     *
     */
    @Override
    public void batteryRegisterReceiver(Context context, StateChangedCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, "d1a65dbba3beb42e95fb9bd4de7ff709") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "batteryRegisterReceiver", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.StateChangedCallback"}, "void");
        // Battery changes are delivered through the callback after Manager registers its receiver.
        Manager.batteryRegisterReceiver(context, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "batteryRegisterReceiver", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.StateChangedCallback"}, "void");

    }






    @Override
    public void batteryUnregisterReceiver(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "95121c7911c6ff6ba52cdeea020aca7c") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","batteryUnregisterReceiver",new String[]{"android.content.Context"},"void");
        // Removes the receiver that batteryRegisterReceiver added.
        Manager.batteryUnregisterReceiver(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","batteryUnregisterReceiver",new String[]{"android.content.Context"},"void");
    }

    @Override
    public double getBatteryLevel(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "8a887c08937626b6c4b5a154897ef787");
        if (result != null) {
            return (Double) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getBatteryLevel",new String[]{"android.content.Context"},"double");
        // Manager computes the level and the double is returned unchanged.
        double batteryLevel = Manager.getBatteryLevel(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getBatteryLevel",new String[]{"android.content.Context"},"double");
        return batteryLevel;
    }

    @Override
    public void setDebug(Context context, boolean flag) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "058039eb305fef85a5490fff8c170aad") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setDebug",new String[]{"android.content.Context","boolean"},"void");
        // true starts debug mode through DebugFlagManager and false stops it; the sandbox and RN
        // switches below follow the same on and off pattern.
        if (flag) {
            DebugFlagManager.get().startDebug(context);
        } else {
            DebugFlagManager.get().stopDebug(context);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setDebug",new String[]{"android.content.Context","boolean"},"void");
    }

    @Override
    public void setBoe(Context context, boolean flag, String hosturl) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(flag ? (byte) 1 : (byte) 0), hosturl}, this, changeQuickRedirect, false, "1cb31edeb0baf9f0bd0f32773d2711a7") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setBoe",new String[]{"android.content.Context","boolean","java.lang.String"},"void");
        // The test-environment flag and host are saved together.
        DebugFlagManager.get().setBoeflag(context, flag, hosturl);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setBoe",new String[]{"android.content.Context","boolean","java.lang.String"},"void");
    }

    @Override
    public void setSandbox(Context context, boolean flag) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "87bfa2bea2de249a8d0391bac68e1e3f") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setSandbox",new String[]{"android.content.Context","boolean"},"void");
        if (flag) {
            DebugFlagManager.get().startSandBox(context);
        } else {
            DebugFlagManager.get().stopSandBox(context);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setSandbox",new String[]{"android.content.Context","boolean"},"void");
    }

    @Override
    public void setRNDebugEnable(Context context, boolean flag) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8bf599211d7919d6175b6b0cbc6f8626") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setRNDebugEnable",new String[]{"android.content.Context","boolean"},"void");
        if (flag) {
            DebugFlagManager.get().startRnDebug(context);
        } else {
            DebugFlagManager.get().stopRnDebug(context);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setRNDebugEnable",new String[]{"android.content.Context","boolean"},"void");
    }

    @Override
    public boolean isDebugEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "98270051a7bd8e10f6e5f85fccac2376");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","isDebugEnable",new String[]{},"boolean");
        // Reads the debug state from IMainInternalService, while the BOE, sandbox and RN getters
        // below read DebugSwitchInfo through the context.
        boolean debug = ModuleManager.INSTANCE.getService(IMainInternalService.class).isDebug();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","isDebugEnable",new String[]{},"boolean");
        return debug;
    }

    @Override
    public boolean isBOEEnable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "a452e2f4fb7ff5948f6d6bc7f918af19");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","isBOEEnable",new String[]{"android.content.Context"},"boolean");
        boolean boeFlagOpen =  DebugSwitchInfo.isBoeFlagOpen(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","isBOEEnable",new String[]{"android.content.Context"},"boolean");
        return boeFlagOpen;
    }


    @Override
    public boolean isSandboxEnable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "3a2a1a285fbc95dc2eebd69dbfd63369");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","isSandboxEnable",new String[]{"android.content.Context"},"boolean");
        boolean sandBoxFlagOpen = DebugSwitchInfo.isSandBoxFlagOpen(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","isSandboxEnable",new String[]{"android.content.Context"},"boolean");
        return sandBoxFlagOpen;
    }


    @Override
    public boolean isRNDebugEnable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "f6fce265617bac4bf296d05464fd9f0c");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","isRNDebugEnable",new String[]{"android.content.Context"},"boolean");
        boolean rnDebugFlagOpen = DebugSwitchInfo.isRnDebugFlagOpen(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","isRNDebugEnable",new String[]{"android.content.Context"},"boolean");
        return rnDebugFlagOpen;
    }

    @Override
    public float getScreenBrightness(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "9ff05709250f48e568fd28be4483818d");
        if (result != null) {
            return (Float) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getScreenBrightness",new String[]{"android.app.Activity"},"float");
        // Manager reads the brightness for the activity.
        float screenBrightness = Manager.getScreenBrightness(activity);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getScreenBrightness",new String[]{"android.app.Activity"},"float");
        return screenBrightness;
    }

    @Override
    public void setScreenBrightness(Activity activity, float brightness) {
        if (PatchProxy.proxy(new Object[]{activity, new Float(brightness)}, this, changeQuickRedirect, false, "a6e30885446e1511001afcf15a664dea") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setScreenBrightness",new String[]{"android.app.Activity","float"},"void");
        // Manager applies the brightness for the activity.
        Manager.setScreenBrightness(activity, brightness);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setScreenBrightness",new String[]{"android.app.Activity","float"},"void");
    }

    /**
     * Changes only this activity's window. The platform takes 0 to 1 as the level for this window
     * and a negative value as a return to the system setting, so 0.5 sets half brightness. The
     * change is queued to the UI thread and may not be applied yet when this method returns.
     */
    @Override
    public void setCurrentWindowBrightness(final Activity activity, final float brightness) {
        if (PatchProxy.proxy(new Object[]{activity, new Float(brightness)}, this, changeQuickRedirect, false, "85acbf5ea2129e78fee18d94f56bea2a") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setCurrentWindowBrightness",new String[]{"android.app.Activity","float"},"void");
        try {
            // Window attributes may only be changed on the UI thread
            activity.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4c835d7fef795049245f03fd65469f95") != null) {
                        return;
                    }
                    Window window = activity.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.screenBrightness = brightness;
                    window.setAttributes(attributes);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setCurrentWindowBrightness",new String[]{"android.app.Activity","float"},"void");
    }

    /**
     * Returns the window's own override. The platform stores -1 when no override is set, so a
     * fresh window reports -1, and 0 is returned if reading fails.
     */
    @Override
    public float getCurrentWindowBrightness(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "7f76cd7f67dbac8865d972ddb7c93239");
        if (result != null) {
            return (Float) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getCurrentWindowBrightness",new String[]{"android.app.Activity"},"float");
        float brightness;
        try {
            brightness = activity.getWindow().getAttributes().screenBrightness;
        } catch (Exception e) {
            e.printStackTrace();
            moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getCurrentWindowBrightness",new String[]{"android.app.Activity"},"float");
            return 0;
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getCurrentWindowBrightness",new String[]{"android.app.Activity"},"float");
        return brightness;
    }

    @Override
    public void getLatestUserInfo(final Activity activity, final ILoginInfoCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "6009031ddce17ba922652d0a9c6313f8") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getLatestUserInfo",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback"},"void");
        // The account service fetches the info and answers through the callback.
        accountService.getLatestUserInfo(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getLatestUserInfo",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback"},"void");
    }

    /**
     * Builds a JSON object with status and error_msg and sends it to both monitor sinks; any
     * failure is printed and swallowed.
     */
    private static void gsdkInitMonitor(String erro, int status) {
        if (PatchProxy.proxy(new Object[]{erro, new Integer(status)}, null, changeQuickRedirect, true, "fcd99f2b31d8868612a9b412bd495e1d") != null) {
            return;
        }
        try {
            JSONObject log = new JSONObject();
            log.put("status", status);
            log.put("error_msg", erro);

            sendMonitorCommonLog(log);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestTrackSDKEvent(String event_name, JSONObject json) {
        if (PatchProxy.proxy(new Object[]{event_name, json}, this, changeQuickRedirect, false, "7e3043365b4e0a62b66a21fe81a22efc") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","requestTrackSDKEvent",new String[]{"java.lang.String","org.json.JSONObject"},"void");
        // Tracking events go through IMainInternalService.sendLog; sendKevaFail also uses this
        // path.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(event_name, json);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","requestTrackSDKEvent",new String[]{"java.lang.String","org.json.JSONObject"},"void");
    }

    /**
     * The same object goes under the event name game_debug_monitor first to MonitorReporter and
     * then to the SDK monitor service.
     */
    private static void sendMonitorCommonLog(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, "4de2932e9a1a4da6fda4d5065554f708") != null) {
            return;
        }
        MonitorReporter.monitorCommonLog("game_debug_monitor", jsonObject);
        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorCommonLog("game_debug_monitor", jsonObject);

    }

    @Override
    public LatestUserInfo getLatestUserInfoSync() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "326a8979bc61e64c3cfe8e33b87342ca");
        if (result != null) {
            return (LatestUserInfo) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getLatestUserInfoSync",new String[]{},"com.bytedance.ttgame.rocketapi.account.LatestUserInfo");
        // Returns the account service's answer synchronously.
        LatestUserInfo latestUserInfoSync = accountService.getLatestUserInfoSync();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getLatestUserInfoSync",new String[]{},"com.bytedance.ttgame.rocketapi.account.LatestUserInfo");
        return latestUserInfoSync;
    }

    @Override
    public boolean checkProtocolVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ea078489383096096f3e79e72d296568");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","checkProtocolVersion",new String[]{},"boolean");
        // The protocol service cached in the attach phase decides.
        boolean checkProtocolVersion = protocolService.checkProtocolVersion();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","checkProtocolVersion",new String[]{},"boolean");
        return checkProtocolVersion;
    }

    // Robust hot-patch hook: when a patch is installed, PatchProxy may replace a method's body.

    @Override
    public void realNameVerify(Activity activity, int age, IRealNameCallback<RealNameUserInfoResult> iRealNameCallback) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(age), iRealNameCallback}, this, changeQuickRedirect, false,
                "13f93c7d9d17f2c0e29423941b50fca3") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "realNameVerify",
                new String[]{Activity.class.getName(), int.class.getName(), IRealNameCallback.class.getName()}, void.class.getName());
        // The verification UI and its callback come from the real-name service cached during the
        // attach phase.
        realNameService.verifyWithUI(activity, age, iRealNameCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "realNameVerify",
                new String[]{Activity.class.getName(), int.class.getName(), IRealNameCallback.class.getName()},
                void.class.getName());
    }

    @Override
    public void secondRealNameVerify(Activity activity, String idName, String idCode, IRealNameCallback<RealNameUserInfoResult> iRealNameCallback) {
        if (PatchProxy.proxy(new Object[]{activity, idName, idCode, iRealNameCallback}, this, changeQuickRedirect, false,
                "02fc22f2da4f0bbab7b93e14a1dfdb49") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "secondRealNameVerify",
                new String[]{Activity.class.getName(),  String.class.getName(),  String.class.getName(),
                        IRealNameCallback.class.getName()}, void.class.getName());
        // The name and code entered by the user are passed to the real-name service as given.
        realNameService.secondVerify(activity, idName, idCode, iRealNameCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "secondRealNameVerify",
                new String[]{Activity.class.getName(),  String.class.getName(),  String.class.getName(),
                        IRealNameCallback.class.getName()}, void.class.getName());
    }

    @Override
    public boolean isVerify() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "b8e5bd19c0ddb7cf46bd83d453f7775d");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isVerify", new String[]{}, boolean.class.getName());
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isVerify", new String[]{}, boolean.class.getName());
        return true;
    }

    @Override
    public void isVerifyV2(Activity activity, IRealVerifyListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false,
                "4b65d6a2df9673b55e88a17037bc5c45") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isVerifyV2",
                new String[]{Activity.class.getName(),  IRealVerifyListener.class.getName()}, void.class.getName());
        // The verification state reaches the listener from the real-name service.
        realNameService.hasVerified(activity, listener);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isVerifyV2",
                new String[]{Activity.class.getName(),  IRealVerifyListener.class.getName()}, void.class.getName());
    }

    @Override
    public void checkRealNameResult(Activity activity, ICallback<RealNameResult> outSideChecker) {
        if (PatchProxy.proxy(new Object[]{activity, outSideChecker}, this, changeQuickRedirect, false,
                "2e820071b31dc4b8b84ce092a57a2823") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "checkRealNameResult",
                new String[]{Activity.class.getName(), ICallback.class.getName()}, void.class.getName());
        // The checker callback is passed to the real-name service unchanged.
        realNameService.checkResult(activity, outSideChecker);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "checkRealNameResult",
                new String[]{Activity.class.getName(), ICallback.class.getName()}, void.class.getName());
    }

    @Override
    public int openUserCenter(Activity activity, IAccountCallback<UserInfoResult> iAccountCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, iAccountCallback}, this, changeQuickRedirect, false,
                "da257f7f240a0bc5b2295b44b879aace");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "openUserCenter",
                new String[]{Activity.class.getName(), IAccountCallback.class.getName()}, int.class.getName());
        // The int from the account service is returned unchanged.
        int ret = accountService.openUserCenter(activity, iAccountCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "openUserCenter",
                new String[]{Activity.class.getName(), IAccountCallback.class.getName()}, int.class.getName());
        return ret;
    }

    @Override
    public int openUserCenter(Activity activity, boolean isShowDismissIcon, IAccountCallback<UserInfoResult> iAccountCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(isShowDismissIcon ? (byte) 1 : (byte) 0), iAccountCallback},
                this, changeQuickRedirect, false, "8514d8995d2be69dca77debc00248854");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "openUserCenter",
                new String[]{Activity.class.getName(), boolean.class.getName(), IAccountCallback.class.getName()}, int.class.getName());
        // This overload also passes whether the dismiss icon shows.
        int ret = accountService.openUserCenter(activity, isShowDismissIcon, iAccountCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "openUserCenter",
                new String[]{Activity.class.getName(), boolean.class.getName(), IAccountCallback.class.getName()}, int.class.getName());
        return ret;
    }

    @Override
    public int openBindMobilePanel(Activity activity, IAccountCallback<IndependentAccountResult> iAccountCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, iAccountCallback}, this, changeQuickRedirect, false,
                "b14b06944fa4633927fe291dbaa61f94");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "openBindMobilePanel",
                new String[]{Activity.class.getName(), IAccountCallback.class.getName()}, int.class.getName());
        // The int from the account service is returned unchanged.
        int ret = accountService.openBindMobilePanel(activity, iAccountCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "openBindMobilePanel",
                new String[]{Activity.class.getName(), IAccountCallback.class.getName()}, int.class.getName());
        return ret;
    }

    @Override
    public boolean isCurrentAccountBindPhone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "ba8dee9358ad174e709766eb39c4a53d");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindPhone",
                new String[]{}, boolean.class.getName());
        boolean ret =  accountService.isCurrentAccountBindPhone();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindPhone",
                new String[]{}, boolean.class.getName());
        return ret;
    }

    @Override
    public boolean isCurrentAccountBindTT() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "72dee27fcb5ac318515c51d79da9115e");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindTT",
                new String[]{}, boolean.class.getName());
        boolean ret = accountService.isCurrentAccountBindTT();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindTT",
                new String[]{}, boolean.class.getName());
        return ret;
    }

    @Override
    public boolean isCurrentAccountBindDY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "7a282262b75fb06f43d981e73b5cdf99");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindDY",
                new String[]{}, boolean.class.getName());

        boolean ret = accountService.isCurrentAccountBindDY();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindDY",
                new String[]{}, boolean.class.getName());
        return ret;
    }

    @Override
    public boolean checkHasBindTapTap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "2f6e908d090a249830aa58e8cbe8cc6c");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "checkHasBindTapTap",
                new String[]{}, boolean.class.getName());

        boolean ret = accountService.checkHasBindTapTap();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "checkHasBindTapTap",
                new String[]{}, boolean.class.getName());
        return ret;
    }

    @Override
    public void releaseGuest(ICallback<ReleaseResult> iCallback) {
        if (PatchProxy.proxy(new Object[]{iCallback}, this, changeQuickRedirect, false,
                "c86c377ba0c22fab91d6d793072bc025") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "releaseGuest",
                new String[]{ICallback.class.getName()}, void.class.getName());
        // Guest release is handled by the account service.
        accountService.releaseGuest(iCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "releaseGuest",
                new String[]{ICallback.class.getName()}, void.class.getName());
    }

    @Override
    public void scanQRCodeLogin(Context context, String qrcode, IQRCodeLoginCallback iQRCodeLoginCallback) {
        if (PatchProxy.proxy(new Object[]{context, qrcode, iQRCodeLoginCallback}, this, changeQuickRedirect, false,
                "a9b9ac8f0608bc3ce67b60bdee3d58fd") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "scanQRCodeLogin",
                new String[]{Context.class.getName(), String.class.getName(), IQRCodeLoginCallback.class.getName()}, void.class.getName());
        // The scanned code goes to the account service as given.
        accountService.scanQRCodeLogin(context, qrcode, iQRCodeLoginCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "scanQRCodeLogin",
                new String[]{Context.class.getName(), String.class.getName(), IQRCodeLoginCallback.class.getName()}, void.class.getName());
    }

    @Override
    public void setDeepLinkUrlCallback(DeepLinkUrlCallback deepLinkUrlCallback) {
        if (PatchProxy.proxy(new Object[]{deepLinkUrlCallback}, this, changeQuickRedirect, false,
                "3c2d4122678fcf6502f73053715b88b6") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "setDeepLinkUrlCallback",
                new String[]{DeepLinkUrlCallback.class.getName()}, void.class.getName());
        // Kept for handleIntent. Only the latest callback is held, and setting null turns
        // forwarding off.
        mDeepLinkUrlCallback = deepLinkUrlCallback;
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "setDeepLinkUrlCallback",
                new String[]{DeepLinkUrlCallback.class.getName()}, void.class.getName());
    }

    @Override
    public void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, "47218aad48ef60c40441c3108844feec")
                != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "handleIntent",
                new String[]{Intent.class.getName()}, void.class.getName());
        // scheme holds the intent action here. Only ACTION_VIEW with a data URI is forwarded: a
        // VIEW intent with a URI gives the callback that URI's string, and any other action gives
        // nothing.
        final String scheme = intent.getAction();
        final Uri appLinkData = intent.getData();
        if (iGLogService != null) {
            iGLogService.v("gsdk_handleIntent"
                    , "appLinkData=" + appLinkData);
        }
        if (Intent.ACTION_VIEW.equals(scheme) && appLinkData != null) {
            if (mDeepLinkUrlCallback != null) {
                mDeepLinkUrlCallback.onResult(appLinkData.toString());
            }
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "handleIntent",
                new String[]{Intent.class.getName()}, void.class.getName());
    }

    @Override
    public String getComponentVersion(String module) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{module}, this, changeQuickRedirect, false,
                "c9d3f829dbe285e883b1244e5fcd031d");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "getComponentVersion",
                new String[]{String.class.getName()}, String.class.getName());
        // Created lazily with the context stored by the attach phase; a call before that phase
        // passes null.
        if (mComponentInfoManager == null) {
            mComponentInfoManager = new ComponentInfoManager(mContext);
        }
        String ret = mComponentInfoManager.getComponentVersion(module);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "getComponentVersion",
                new String[]{String.class.getName()}, String.class.getName());
        return ret;
    }

    @Override
    public int isAnomalous(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false,
                "d1699c0c272dbd3ea70cec6a892dc401");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isAnomalous"
                , new String[]{Activity.class.getName()}, int.class.getName());
        // Each call is counted as getScreenIsAnomalous in the interface statistics before the
        // check.
        ModuleManager.INSTANCE.getService(IMainInternalService.class)
                .sendItfStatistics("getScreenIsAnomalous", null);
        // -1 means the check threw, 1 a concave screen and 0 a regular one.
        int isConcaveDevice = -1;
        try {
            isConcaveDevice = ModuleManager.INSTANCE.getService(IWebViewService.class).isConcaveDevice() ? 1 : 0;
            if (iGLogService != null) {
                iGLogService.d("gsdk_webview"
                        , "isConcaveDevice:" + isConcaveDevice);
            }
        } catch (Exception e) {
            if (iGLogService != null) {
                iGLogService.d("gsdk_webview"
                        , "isConcaveDevice error: " + e);
            }
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isAnomalous"
                , new String[]{Activity.class.getName()}, int.class.getName());
        return isConcaveDevice;
    }

    @Override
    public Map<Integer, Boolean> getAllPermissionsStates(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "b20b2b93515a78d8aa02479e049b65a2");
        if (result != null) {
            return (Map) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "getAllPermissionsStates", new String[]{ "android.content.Context"}, "java.util.Map");
        // The permission states come from PermissionStateUtils.
        Map<Integer, Boolean> permissionsStates = PermissionStateUtils.getAllPermissionsStates(context);
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "getAllPermissionsStates", new String[]{ "android.content.Context"}, "java.util.Map");
        return permissionsStates;
    }

    @Override
    public void changePermissionState(Context context, Integer permissionId, boolean isGrant) {
        if (PatchProxy.proxy(new Object[]{context, permissionId, new Byte(isGrant ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, "d326197ffba688fd2c787e0ee105fcd1") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "changePermissionState", new String[]{ "android.content.Context", "java.lang.Integer", "boolean"}, "void");
        // The change is applied by PermissionStateUtils.
        PermissionStateUtils.changePermissionState(context, permissionId, isGrant);
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "changePermissionState", new String[]{ "android.content.Context", "java.lang.Integer", "boolean"}, "void");
    }

    @Override
    public boolean isDRNoneBlockOpEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "e517f55778406d34440216d7b089b731");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "isDRNoneBlockOpEnable", new String[]{}, "boolean");
        // This is the flag init uses to choose UnBlockedInitiator over performInit.
        boolean deviceRegisterOptimization = getSDKConfig().deviceRegisterOptimization;
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "isDRNoneBlockOpEnable", new String[]{}, "boolean");
        return deviceRegisterOptimization;
    }

    @Override
    public void fetchDeviceInfo(long timeoutMill, GSDKDeviceInfoUpdateCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Long(timeoutMill), callback}, this, changeQuickRedirect, false,
                "5c5b268d40ae800c231e2053438358d3") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "fetchDeviceInfo", new String[]{ "long", "com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback"}, "void");
        // The timeout is passed on to UnBlockedDeviceInfoFetcher.
        UnBlockedDeviceInfoFetcher.getInstance().fetchDeviceInfo(timeoutMill, callback);
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "fetchDeviceInfo", new String[]{ "long", "com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback"}, "void");
    }

    @Override
    public void uploadLog(long lastUploadTimestamp, long onceLogsSizeMB, String errorKeys, IGLogUploadCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Long(lastUploadTimestamp), new Long(onceLogsSizeMB), errorKeys, callback},
                this, changeQuickRedirect, false, "b42886ed728b82e7573ba4ed9568add9") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "uploadLog", new String[]{ "long", "long", "java.lang.String", "com.bytedance.ttgame.main.internal.log.IGLogUploadCallback"}, "void");
        // When no log service exists the upload is skipped and the callback is not called.
        IGLogService service = ModuleManager.INSTANCE.getService((IGLogService.class));
        if (service != null) {
            service.activeUploadLog(lastUploadTimestamp, onceLogsSizeMB, errorKeys, callback);
        }
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "uploadLog", new String[]{ "long", "long", "java.lang.String", "com.bytedance.ttgame.main.internal.log.IGLogUploadCallback"}, "void");
    }

    @Override
    public long getApplicationStartTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "73862fbaffe05cdee461bf3818e5172c");
        if (result != null) {
            return (Long) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "getApplicationStartTime", new String[]{}, "long");
        // Recorded by initAfterAttachBaseContext in the main process; it stays 0 until then.
        long applicationStartTime = RocketConstant.INSTANCE.getApplicationStartTime();
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "getApplicationStartTime", new String[]{}, "long");
        return applicationStartTime;
    }

    /**
     * Registers thread pools and an exception/config handler with the audit SDK, then initializes it.
     */
    private void initAntiSurvivalSDK(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "88a558ead56a84bda4e67245450cf7e1") != null) {
            return;
        }
        a_2.a().a((c) new c() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ThreadPoolExecutor a() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        "2f66b692a825a963dd46a76532193043");
                if (result != null) {
                    return (ThreadPoolExecutor) result.result;
                }
                return l.e();
            }

            @Override
            public ThreadPoolExecutor b() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        "4f399a2d9ce5a9d484f9e168c81febc7");
                if (result != null) {
                    return (ThreadPoolExecutor) result.result;
                }
                return l.b();
            }
        });

        a_2.a().a(new com.bytedance.bdauditsdkbase.b() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean g() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        "bd23f768f58c861f6307fd839067cd65");
                if (result != null) {
                    return (Boolean) result.result;
                }
                // True only when the package name lacks the prefix tested here and c() below
                // returns true.
                return !context.getPackageName().startsWith("com.zxgn.gsdk") && c();
            }

            @Override
            public boolean c() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        "74b9a21a3e5f218a8e857512c800c7df");
                if (result != null) {
                    return (Boolean) result.result;
                }
                // True only when Build.BRAND, lowercased in the default locale, equals "google"; a
                // brand of "Google" gives true and a null brand gives false.
                String brand = Build.BRAND;
                if (brand != null) {
                    return TextUtils.equals(brand.toLowerCase(Locale.getDefault()), "google");
                }
                return false;
            }

            @Override
            public boolean e() {
                return true;
            }

            @Override
            public void a(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false,
                        "87f2e18d2baa2bd7818a5aca8b9aba1a") != null) {
                    return;
                }
                Ensure.a(throwable, "BDAuditSDKException");
            }
        });

        // Runs after both registrations above, with the context given to
        // initAfterAttachBaseContext.
        a_2.a().a(context);
    }

    @Override
    public void setPlayerDeviceId(String playerDeviceId) {
        if (PatchProxy.proxy(new Object[]{playerDeviceId}, this, changeQuickRedirect, false,
                "3a144b033742330486332a00ba170fa7") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "setPlayerDeviceId", new String[]{ "java.lang.String"}, "void");
        // The id is stored in IMainInternalService, where getPlayerDeviceId reads it.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).setPlayerDeviceId(
            playerDeviceId);
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "setPlayerDeviceId", new String[]{ "java.lang.String"}, "void");
    }

    @Override
    public String getPlayerDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "2daf353c303182fb6fe5be74ef6d7ad5");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "getPlayerDeviceId", new String[]{}, "java.lang.String");
        // Returns whatever setPlayerDeviceId stored in IMainInternalService.
        String playerDeviceId = ModuleManager.INSTANCE.getService(IMainInternalService.class).getPlayerDeviceId();
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "getPlayerDeviceId", new String[]{}, "java.lang.String");
        return playerDeviceId;
    }

    @Override
    public String getClientDID(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "9a8d697e6085e1e468696d24111134c5");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "getClientDID", new String[]{ "android.content.Context"}, "java.lang.String");
        String cDid;
        // A null context falls back to the context saved during attach; if both are null, an empty
        // string is returned without asking the service. Breaking out of label17 skips that empty
        // return.
        label17:
        {
            String result = "";
            if (context == null) {
                context = this.mContext;
            }
            if (context != null) {
                break label17;
            }
                moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "getClientDID", new String[]{ "android.content.Context"}, "java.lang.String");
            return result;
        }

        // With a usable context, the client did comes from IMainInternalService.getCDid for that
        // context.
        cDid = ModuleManager.INSTANCE.getService(IMainInternalService.class).getCDid(context);
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "getClientDID", new String[]{ "android.content.Context"}, "java.lang.String");
        return cDid;
    }
}
