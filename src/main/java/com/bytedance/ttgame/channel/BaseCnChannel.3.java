package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.applog.ApplogUtils;
import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.core.init.InitWraper;
import com.bytedance.ttgame.core.init.SdkEngineCallback;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.R;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.OpenDebugUtilKt;
import com.bytedance.ttgame.main.internal.init.BaseModuleIniter;
import com.bytedance.ttgame.main.internal.init.InitTimerUtils;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService;
import com.bytedance.ttgame.module.database.DatabaseLogger;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.applog.TeaAgent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Channel entry point for the CN build. It starts the device-ID fetch, reports how initialization
 * ends through initCallback, and forwards the IRocketCnApi calls to module services. Each call is
 * wrapped in moduleApiMonitor enter/exit records.
 */
public class BaseCnChannel implements IRocketCnApi {

    protected InitCallback initCallback;
    protected InitWraper initWraper = new InitWraper();
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    private IAccountService accountService;
    /**
     * Set only in the full-success path when the configured channel is "bsdk".
     */
    private boolean hasSuccessForToutiao = false;
    /**
     * 初始化是否正在进行中
     */
    private volatile boolean sIsInitializing = false;
    /**
     * Makes initDid start the device-ID fetch only once per instance. Nothing here resets it, so a
     * second call does nothing.
     */
    private final AtomicBoolean didRequesting = new AtomicBoolean(false);
    protected ConfigParserCommon.Config config;
    protected IGLogService iGLogService;
    private boolean isInMainProcess = false;
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Set only once ICloudService is found, so a missing service lets a later call try again.
     */
    private boolean hasRequestCloud = false;

    /**
     * 拉取设备ID信息
     */
    private void initDid(Context context) {
        final Context app = context;
        // Only the caller that moves the flag from false to true registers the callback and starts
        // the fetch and the timer.
        if (didRequesting.compareAndSet(false, true)) {
            IGLogService iGLogService = this.iGLogService;
            if (iGLogService != null) {
                iGLogService.i("gsdk_init", "start initDid()");
            }
            // Both outcomes are posted to the main looper, so the init flags and initCallback are
            // only touched on the main thread.
            ICallback<SdkEngineCallback> callback = new ICallback<SdkEngineCallback>() {

                @Override
                public void onSuccess(final SdkEngineCallback result) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // With no initCallback, a success result is dropped entirely. No
                            // reporting happens and no did is saved.
                            if (initCallback == null) return;

                            if (result != null) {
                                // A non-null result with an empty did is treated as a failure that
                                // uses the result's own code and message.
                                if (!TextUtils.isEmpty(result.did)) {

                                    // The remote patch is fetched only in the main process. The
                                    // other steps below run in every process.
                                    if (isInMainProcess) {
                                        FrankiePatchManager.fetchRemotePatch();
                                    }
                                    OpenDebugUtilKt.fetchSettings(app);

                                    onDidSuccess(BaseCnChannel.this);
                                    reportInitStatus("init success", 0);
                                    //上报设备信息
                                    ISecureService iSecureService = ModuleManager.INSTANCE.getService(ISecureService.class);
                                    if (null != iSecureService) {
                                        // Runs only after a non-empty did arrives, so TeaAgent's
                                        // server device ID and install ID are passed to the secure
                                        // service once they are available.
                                        iSecureService.setParams(TeaAgent.getServerDeviceId(), TeaAgent.getInstallId());
                                    }
                                    EventUtil.reportGameActive();

                                    //初始状态的保存
                                    initWraper.isDidInitSuccess = true;
                                    // Init finishes only when both the did side and the channel
                                    // side have succeeded. If the channel side has not, only
                                    // isDidInitSuccess is recorded here.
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

                                        if (config.sdkConfig.channel.equals("bsdk")) {
                                            hasSuccessForToutiao = true;
                                        }
                                        // The did is saved only when appId and channel are both
                                        // present in the config.
                                        if (config != null && config.sdkConfig != null && config.sdkConfig.appId != null && config.sdkConfig.channel != null) {
                                            saveDid(BaseCnChannel.this, result.did);
                                        }
                                    }
                                } else {
                                    if (sIsInitializing) {
                                        clearInitWraper();
                                        initCallback.onFailed(new GSDKError(result.code, result.message));
                                        EventUtil.sendGsdkIntializationFail(String.valueOf(result.code), result.message);
                                        reportInitStatus("init fail", 1);
                                        //初始化失败
                                        sIsInitializing = false;
                                    }
                                }
                            } else {
                                // A null result is reported with the fixed code -909999 and the
                                // localized gsdk_init_error text. The failure event gets the same
                                // code.
                                if (sIsInitializing) {
                                    clearInitWraper();
                                    Context context = app;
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
                            // A failure that arrives when no initialization is in progress is
                            // ignored, for example after success has already been reported.
                            if (sIsInitializing) {
                                clearInitWraper();
                                // The init wrapper is cleared before this check, so it is reset
                                // even when nothing is reported.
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
            // The fetch and the timer share one callback. The sIsInitializing checks keep later
            // results from reaching initCallback once a success or failure has been reported.
            BaseModuleIniter.INSTANCE.initDid(app, callback);
            InitTimerUtils.Companion.startTimer(config.sdkConfig, callback, false);
        }
    }

    /**
     * Triggers the cloud-info load at most once per instance, and only if the cloud service is
     * registered.
     */
    private void loadCloudInfoAfterDidReady() {
        if (!hasRequestCloud) {
            ICloudService iCloudService = ModuleManager.INSTANCE.getService(ICloudService.class);
            if (null != iCloudService) {
                // The load runs only on the transition from request state 1 to 2. hasRequestCloud
                // is set even when the transition fails, so this instance does not retry.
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
        // Enter and exit records take the same module, interface, class, method, parameter-type
        // and return-type strings. Keep them in step with the real signature. If the body throws,
        // the exit record is skipped.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "requestPermission", new String[]{"android.app.Activity", "java.lang.String[]", "com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener"}, "void");
        PermissionController.checkPermission(activity, permissions, listener);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "requestPermission", new String[]{"android.app.Activity", "java.lang.String[]", "com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener"}, "void");
    }

    @Override
    public boolean isNeedPrivateVerify() {
        // Both return paths record the exit before returning.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isNeedPrivateVerify", new String[0], "boolean");
        IPrivacyService iPrivacyService = ModuleManager.INSTANCE.getService(IPrivacyService.class);
        if (null != iPrivacyService) {
            boolean result = iPrivacyService.isNeedPrivateVerify();
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isNeedPrivateVerify", new String[0], "boolean");
            return result;
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isNeedPrivateVerify", new String[0], "boolean");
        // Returns false when no privacy service is registered.
        return false;
    }

    @Override
    public void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "dispatchPermissionResult", new String[]{"android.app.Activity", "int", "java.lang.String[]", "int[]"}, "void");
        // PermissionController gets the result before the account service. Both receive the same
        // arrays.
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
        boolean result = accountService.isAvailable(field);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isAvailable", new String[]{"java.lang.String"}, "boolean");
        return result;
    }

    @Override
    public Map<String, String> getBasicData(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getBasicData", new String[]{"android.content.Context"}, "java.util.Map");
        // A new map is built on every call, so callers can change it without affecting later
        // calls.
        HashMap<String, String> basicDataMap = new HashMap<>();
        NetUtil.putCommonParams(basicDataMap, false);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getBasicData", new String[]{"android.content.Context"}, "java.util.Map");
        return basicDataMap;
    }

    @Override
    public String getAppId(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getAppId", new String[]{"android.content.Context"}, "java.lang.String");
        // Returns "" when sdkConfig is null. config itself must already be set or this throws.
        String result = config.sdkConfig == null ? "" : config.sdkConfig.appId;
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getAppId", new String[]{"android.content.Context"}, "java.lang.String");
        return result;
    }

    @Override
    public String getDeviceID(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getDeviceID", new String[]{"android.content.Context"}, "java.lang.String");
        // The result of getService is used without a null check, so IMainInternalService must be
        // registered before this is called.
        String result = ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getDeviceID", new String[]{"android.content.Context"}, "java.lang.String");
        return result;
    }

    @Override
    public String getInstallID(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getInstallID", new String[]{"android.content.Context"}, "java.lang.String");
        String result = ModuleManager.INSTANCE.getService(IMainInternalService.class).getInstallId();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getInstallID", new String[]{"android.content.Context"}, "java.lang.String");
        return result;
    }

    @Override
    public String getSdkOpenId(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getSdkOpenId", new String[]{"android.content.Context"}, "java.lang.String");
        String result = accountService.getSdkOpenId(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getSdkOpenId", new String[]{"android.content.Context"}, "java.lang.String");
        return result;
    }

    @Override
    public String getChannelOp(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getChannelOp", new String[]{"android.content.Context"}, "java.lang.String");
        // Same rule as getAppId: "" when sdkConfig is null, and config must be set.
        String result = config.sdkConfig == null ? "" : config.sdkConfig.getChannelOp();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getChannelOp", new String[]{"android.content.Context"}, "java.lang.String");
        return result;
    }

    @Override
    public String getChannel(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getChannel", new String[]{"android.content.Context"}, "java.lang.String");
        // config must be set. sdkConfig is passed on even when it is null.
        String result = ApplogUtils.getChannel(context, config.sdkConfig);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getChannel", new String[]{"android.content.Context"}, "java.lang.String");
        return result;
    }

    @Override
    public String getGSDKVersion() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getGSDKVersion", new String[0], "java.lang.String");
        // Requires IGameSdkConfigService to be registered, since the result is used without a null
        // check.
        String result = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getSdkVersion();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getGSDKVersion", new String[0], "java.lang.String");
        return result;
    }
}
