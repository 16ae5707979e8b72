package com.bytedance.ttgame.channel;
import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.CookieSyncManager;

import androidx.core.content.ContextCompat;
import com.bytedance.lynx.webview.TTWebSdk;
import com.bytedance.mira.plugin.hook.flipped.Flipped;
import com.bytedance.ttgame.channel.utils.DebugSdkUtils;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.core.init.CoreModuleIniter;
import com.bytedance.ttgame.core.init.InitWraper;
import com.bytedance.ttgame.core.init.MainActivityTaskLifecycleCallback;
import com.bytedance.ttgame.core.scheduler.RaceExecutor;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.constant.RocketConstant;
import com.bytedance.ttgame.main.internal.ActivityThreadSetApplication;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.OpenDebugUtilKt;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.init.BaseModuleIniter;
import com.bytedance.ttgame.main.internal.init.UnBlockedInitiator;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.log.LogManager;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameService;
import com.bytedance.ttgame.module.godzilla.api.IGodzillaService;
import com.bytedance.ttgame.module.monitor.api.IMonitorService;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.callback.DeepLinkUrlCallback;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.sdk.module.skin.SkinManager;
import com.bytedance.ttgame.sdk.module.skin.constants.SkinConfig;
import com.bytedance.ttgame.sdk.module.ui.NBDialogManagerKt;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gsdk.impl.main.DEFAULT.BootTaskLauncher;
import gsdk.impl.main.DEFAULT.ComponentInfoManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseCnChannel implements IRocketCnApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected static final String GSDK_INIT_TAG = "gsdk_init";
    private final static String GSDK_TOUTIAO_CHANEL = "bsdk";
    private boolean mAttachedBaseContext = false;

    protected ConfigParserCommon.Config config;
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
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

    private Map<String, Object> mSDKConfigMap;

    protected InitWraper initWraper = new InitWraper();

    @Override
    public void setSDKConfig(Map<String, Object> config) {
        // A non-null proxy result means a replacement implementation ran, so this body is skipped
        // entirely, including the monitor enter/exit calls.
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false,
                "dffb6740e83c8ec30a7183eed07c36bc") != null) {
            return;
        }
        // Each public API is bracketed by onApiEnter/onApiExit with its interface, class, method
        // name, parameter types and return type; keep these strings in step with the signature
        // when it changes.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setSDKConfig", new String[]{"java.util.Map"}, "void");
        mSDKConfigMap = config;
        // Before attach has finished, the map is only stored and merged later by initSdkCoreData;
        // after it, the config is parsed again and the config-ready step runs a second time.
        if (mAttachedBaseContext) {
            // 如果已经初始化 attachBaseContext 则需要重新给 SDKConfig 赋值
            initSdkCoreData(mContext);
            BaseModuleIniter.INSTANCE.initAfterConfigReady(mContext);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setSDKConfig", new String[]{"java.util.Map"}, "void");
    }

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

        // The start time is recorded only in the main process and only once, while it is still 0.
        if (ProcessUtils.isInMainProcess(context)) {
            if (RocketConstant.INSTANCE.getApplicationStartTime() == 0) {
                RocketConstant.INSTANCE.setApplicationStartTime(System.currentTimeMillis());
                Log.d("gsdk_init","initAfterAttachBaseContext: applicationStartTime" + System.currentTimeMillis());
            }
        }
        // Preset and forced patches are prepared before any module initialization below, so they
        // apply to it.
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

    public void performInitAfterAttachBaseContext(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "3856a5ca5972163772d2d04c99c9db70") != null) {
            return;
        }
        // setSDKConfig reads mContext after attach, so it must be set before anything here can
        // fail.
        mContext = context;

        try {

            isInMainProcess = ProcessUtils.isInMainProcess(context);
            BaseModuleIniter.INSTANCE.startLaunch(context);

            ModuleManager.INSTANCE.setAppContext(context);

            // Config must be parsed here first; every later step reads config.sdkConfig.
            initSdkCoreData(context);

            ModuleManager.INSTANCE.setDebug(config.sdkConfig.mIsDebug);

            BaseModuleIniter.INSTANCE.initCache(context.getApplicationContext());

            // Runs before optTTWebviewInitIndependent, which relies on cacheService being assigned
            // by this call in the main process.
            launchCount = calLaunchCount(context, isInMainProcess);

            SkinManager.INSTANCE.init(context);
            // Red skin is chosen when either the stored "skin" preference or the raw config "skin"
            // value is "red".
            if ("red".equals(SpUtil.getSharedPreferences("skin", context))
                    || "red".equals(config.sdkConfig.rawConfig.optString("skin"))) {
                SkinConfig.color = "red";
            }

            gsdkTtwebviewInitIndependent = optTTWebviewInitIndependent();
            // 隐私保护进程或需独立初始化 TTWebview 的进程不再继续初始化
            if(isPrivacyProtectionProcess(context) || (gsdkTtwebviewInitIndependent && TTWebSdk.needInitIndependent(context))) {
                // Returning here skips sendEndOfAttachBaseContext at the end of this method, and
                // mAttachedBaseContext stays false.
                return;
            }
            // initBootManager runs concurrently with the main-thread steps below; the latch is
            // awaited before the first BootManager trigger.
            final CountDownLatch latch = RaceExecutor.start(() -> {
                if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                        "517a2649ed7050cc12d8ab20f768e200") != null) {
                    return;
                }
                BaseModuleIniter.INSTANCE.initBootManager(context, config.sdkConfig);
            });

            BaseModuleIniter.INSTANCE.initBoost(context.getApplicationContext());

            DebugSdkUtils.setEnvironment(config.sdkConfig, context);

            BaseModuleIniter.INSTANCE.initAfterConfigReady(context.getApplicationContext());

            BaseModuleIniter.INSTANCE.initTimber();

            LogManager.INSTANCE.init(context);
            iGLogService = ModuleManager.INSTANCE.getService(IGLogService.class);

            CoreModuleIniter.INSTANCE.initEventService();

            OpenDebugUtilKt.openDebug(context);
            initPatch(context);

            BootTaskLauncher.instance.launchBootTask("godzilla", context, config.sdkConfig);

            accountService = ModuleManager.INSTANCE.getService(IAccountService.class);
            payService = ModuleManager.INSTANCE.getService(IPayService.class);
            protocolService = ModuleManager.INSTANCE.getService(IProtocolService.class);
            realNameService = ModuleManager.INSTANCE.getService(IRealNameService.class);

            if (realNameService != null) {
                realNameService.init();
            }
            lifecycleService = ModuleManager.INSTANCE.getService(ILifecycleService.class);
            if (lifecycleService != null) {
                lifecycleService.init(context, config.sdkConfig, false);
                lifecycleService.registerActivityLifecycleCallbacks(new MainActivityTaskLifecycleCallback());
                lifecycleService.registerActivityLifecycleCallbacks(new LifecycleCallback(config.sdkConfig));
            }
            if (ModuleManager.INSTANCE.getService(IAntiAddictionService.class) != null) {
                ModuleManager.INSTANCE.getService(IAntiAddictionService.class).init();
            }

            if (config.sdkConfig != null && config.sdkConfig.openLaunchTrace) {
                //开启启动耗时上报
                ModuleManager.INSTANCE.getService(IMonitorService.class).startTrace();
            }

            // Precondition: context must be an Application instance, or the cast throws and the
            // outer catch skips all remaining steps.
            ActivityThreadSetApplication.fixActivityThreadApplicationNotInitialize(((Application)context));

            // Blocks until initBootManager has completed, so BootManager is ready for onTrigger.
            RaceExecutor.wait(latch);

            BootManager.getInstance().onTrigger(8);
            // Set only once this point is reached; early returns or exceptions above leave it
            // false, so setSDKConfig then only stores the map.
            mAttachedBaseContext = true;

            NBDialogManagerKt.setScreenOrien(
                    ModuleManager.INSTANCE
                            .getService(IMainInternalService.class)
                            .getSdkConfig()
                            .screenOrientation
            );

            // Both refusal paths still send the end-of-attach signal before returning, unlike the
            // earlier process check.
            if (config.sdkConfig.isNeedPrivacyProtection && !isAgreedPrivacyProtection()) {
                if (iGLogService != null) {
                    iGLogService.e(GSDK_INIT_TAG,"initAfterAttachBaseContext 用户未同意个人信息保护主指引对话框,初始化失败。");
                }
                BaseModuleIniter.INSTANCE.sendEndOfAttachBaseContext(isInMainProcess);
                return;
            }else if(config.sdkConfig.isPrivate
                    && isNeedPrivateVerify()) {
                // Initialization continues if either a stored "policy_agree" flag exists or
                // READ_PHONE_STATE is granted.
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

            // The login id is generated only in the main process.
            if (isInMainProcess) {
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setLoginId();
                BaseModuleIniter.INSTANCE.sendLoginIdGenerate(isInMainProcess);
            }

            FrankiePatchManager.checkForcePatch(context);
            // On API 18 and below, CookieSyncManager must be created before cookies are synced.
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                CookieSyncManager.createInstance(context);
            }
            BootManager.getInstance().onTrigger(32);
            ModuleManager.INSTANCE.getService(IGodzillaService.class).start();

            if (ProcessUtils.isInThanosHunterProcess(context)) {
                if (iGLogService != null) {
                    iGLogService.i("gsdk_thanos", "init thanos hunter LogManager & npth");
                }
                // A failure here is caught locally, so it is logged under the thanos tag and does
                // not reach the outer catch.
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
            // Any exception abandons the remaining steps, but the end-of-attach signal below is
            // still sent.
            e.printStackTrace();
            if (iGLogService != null) {
                iGLogService.e(GSDK_INIT_TAG,"init AfterAttachBaseContext fail");
            }
        }

        BaseModuleIniter.INSTANCE.sendEndOfAttachBaseContext(isInMainProcess);
    }

    private boolean optTTWebviewInitIndependent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "1e31c25b489a7f48d281f71cca4838fa");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Lazily looked up in case calLaunchCount did not assign it (non-main process).
        if (cacheService == null) {
            cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        }
        return cacheService.optBoolean("gsdk_ttwebview_init_independent", false);
    }


    /**
     * Outside the main process this returns 0 without touching the store. In the main process it
     * increments the persisted counter: stored 4 gives 5, which is written back; a first launch
     * goes from 0 to 1. Without a cache service it returns 0.
     */
    private int calLaunchCount(Context context, boolean isInMainProcess) {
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
        cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        if (cacheService != null) {
            Integer integer = cacheService.getInt("launch_count", "count", 0);
            launch_count = (integer != null ? integer : 0) + 1;
            cacheService.putInt("launch_count", "count", launch_count);
        }
        return launch_count;
    }

    private void initSdkCoreData(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "a3304e1cc399f50fdcc682c80f513651") != null) {
            return;
        }
        // On the first call from attach, iGLogService is not yet assigned, so nothing is logged;
        // it logs only on later calls from setSDKConfig.
        if (iGLogService != null) {
            iGLogService.i(GSDK_INIT_TAG, "initSdkCoreData");
        }
        // The config is parsed again from context on every call, so values from a previous parse
        // never persist.
        ConfigParserCommon parser = new ConfigParserCommon();
        config = parser.parseConfig(context);
        // A null or empty map leaves the parsed config unchanged.
        if (mSDKConfigMap != null && !mSDKConfigMap.isEmpty()) {
            parser.updateSDKConfig(config, mSDKConfigMap);
        }
        SdkCoreData.getInstance().init(context, config.sdkConfig, config.channelConfig);
    }

    @Override
    public void init(Context context, InitCallback initCallback, IModuleApi... modules) {
        if (PatchProxy.proxy(new Object[]{context, initCallback, modules}, this, changeQuickRedirect, false,
                "b79b8897cf568fd2f8d8aa5a4fa89794") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "init", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback", "com.bytedance.ttgame.framework.module.spi.IModuleApi[]"}, "void");
        if (getSDKConfig().deviceRegisterOptimization) {
            // This path uses isInMainProcess and launchCount from the attach phase (false and 0 if
            // attach never ran); the modules argument is not passed to it.
            UnBlockedInitiator.getInstance().performInit(context, initCallback, isInMainProcess, launchCount);
        } else {
            performInit(context, initCallback, modules);
        }

        // A missing files directory is reported as a keva failure; any Throwable here is swallowed
        // so the check cannot break init.
        try {
            if (null != context) {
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

    public void sendKevaFail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5c2c9883c70cf369993baaa4bbfbe12e")
                != null) {
            return;
        }
        // The payload is {"initFailed": true}; put with a literal key cannot realistically throw,
        // so the exception is ignored.
        JSONObject object = new JSONObject();
        try {
            object.put("initFailed", true);
        } catch (JSONException e) {
        }
        requestTrackSDKEvent("init_keva_failed", object);
    }

}
