/*
 * Starts the game SDK and the Unity bridge when the Android application is created, and acts as
 * the application and activity provider for the bridge modules. In a trimmed sub-process, onCreate
 * only starts SDK init. In the main process it opens the "tunnel_unity" tunnel and starts SDK init
 * only if privacy protection is already agreed. It then registers the deeplink callback, the
 * events tied to enabled optional modules, and the bridge modules. mInitResult records SDK init
 * progress through initGSDK's callback and is read back through getInitResult.
 */
package com.bytedance.ttgame.unity.plugin;

import android.app.Activity;
import android.app.Application;
import android.util.Pair;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.deeplink.bridge.DeeplinkModule;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;
import com.bytedance.ttgame.module.gameprotect.bridge.SecureModule;
import com.bytedance.ttgame.module.main.bridge.ABTestModule;
import com.bytedance.ttgame.module.main.bridge.AppServiceModule;
import com.bytedance.ttgame.module.main.bridge.CDKeyModule;
import com.bytedance.ttgame.module.main.bridge.FileUploadModule;
import com.bytedance.ttgame.module.main.bridge.GameInfoModule;
import com.bytedance.ttgame.module.main.bridge.LocationCommonModule;
import com.bytedance.ttgame.module.main.bridge.LogModule;
import com.bytedance.ttgame.module.main.bridge.MonitorModule;
import com.bytedance.ttgame.module.main.bridge.NoticeModule;
import com.bytedance.ttgame.module.main.bridge.OptionalModuleCompat;
import com.bytedance.ttgame.module.main.bridge.SdkModule;
import com.bytedance.ttgame.module.main.bridge.TestModule;
import com.bytedance.ttgame.module.main.bridge.common.IInitialAbilityProvider;
import com.bytedance.ttgame.rocketapi.RocketApplication;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.unity.BridgeModuleUtils;
import com.bytedance.ttgame.unity.UnityEngineCall;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Handed to bridge modules as their provider; SdkModule receives it in two parameters.
 */
public class GameApplication extends RocketApplication implements IApplicationProvider, IInitialAbilityProvider {

    private static final String TAG = "SdkInteraction";

    /**
     * Starts at STATUS_UNINIT, becomes STATUS_INITING when initGSDK runs, then STATUS_INIT_SUCCESS
     * or an (error code, message) pair. Only initGSDK and its callback write it.
     */
    private Pair<Integer, String> mInitResult = STATUS_UNINIT;

    @Override
    public void onCreate() {
        super.onCreate();

        SdkLog.v(TAG, "Game Application OnCreate");


        // Enabled before isUnderTrimSubProcess is queried. A trimmed sub-process then starts SDK
        // init with no privacy check and sets up no tunnel, events or modules.
        RocketCn.getInstance().enableSubProcessTrim();
        if (RocketCn.getInstance().isUnderTrimSubProcess()) {
            initGSDK();
        } else {
            // Runs before any event or module naming "tunnel_unity" is registered below.
            initGBridge();

            // if user agree privacy policy, init gsdk immediately.
            if (RocketCn.getInstance().isAgreedPrivacyProtection()) {
                SdkLog.v(TAG, "agree privacy protection, begin sdk init.");
                initGSDK();
            }

            // Registered whether or not the deeplink module is enabled, unlike the DeeplinkModule
            // setup and events just below.
            AppServiceModule.registerDeeplinkCallback();

            // register deeplink events only if the deeplink module is enabled
            if (OptionalModuleCompat.isOptionalModuleEnabled("com.bytedance.ttgame.module.deeplink.api.IDeeplinkService")) {
                DeeplinkModule.initDeeplinkCallback();
                GBridgeManager.registerEvent("tunnel_unity", "requestDPOpenResult");
                GBridgeManager.registerEvent("tunnel_unity", "requestDPCustomResult");
            }

            // These five progress events are registered only when the thanos service is enabled.
            if (OptionalModuleCompat.isOptionalModuleEnabled("com.bytedance.ttgame.module.thanos.api.IThanosService")) {
                GBridgeManager.registerEvent("tunnel_unity", "downloadProcess");
                GBridgeManager.registerEvent("tunnel_unity", "hotUpdateProcess");
                GBridgeManager.registerEvent("tunnel_unity", "unZipProcess");
                GBridgeManager.registerEvent("tunnel_unity", "failedProcess");
                GBridgeManager.registerEvent("tunnel_unity", "replaceInstallProcess");
            }

            registerModules();
        }
    }

    private void initGSDK() {
        // Set before initSdk, so a caller polling getInitResult sees init in progress even if the
        // callback fires later.
        mInitResult = STATUS_INITING;
        initSdk(new InitCallback() {
            @Override
            public void onSuccess(InitResult result) {
                SdkLog.v(TAG, "sdk internal init success.");
                mInitResult = STATUS_INIT_SUCCESS;
            }

            @Override
            public void onFailed(GSDKError gsdkError) {
                // A null error is only logged, leaving mInitResult at STATUS_INITING.
                if (gsdkError == null) {
                    SdkLog.e(TAG, "gsdkError is null.");
                    return;
                }

                SdkLog.w(TAG, "init failed, error: " + gsdkError.toString());
                // For example, code 1001 with message "timeout" gives the pair (1001, "sdk init
                // failed, error:timeout").
                mInitResult = new Pair<>(gsdkError.getCode(), "sdk init failed, error:" + gsdkError.getMessage());
            }
        });
    }

    private void initGBridge() {
        GBridgeManager.initTunnel("tunnel_unity", new UnityEngineCall());
    }

    /**
     * Public through IInitialAbilityProvider. Only the callback that initGSDK passes updates
     * mInitResult, so a direct call with another callback leaves it unchanged.
     */
    @Override
    public void initSdk(InitCallback callback){
        IModuleApi[] iModuleApis = parseIncludedOptionalModules();

        try {
            RocketCn.getInstance().init(this, callback, iModuleApis);
        } catch (NoClassDefFoundError e) {
            SdkLog.e(TAG,"init sdk has error, e:" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    @Override
    public Pair<Integer, String> getInitResult() {
        return mInitResult;
    }

    private IModuleApi[] parseIncludedOptionalModules() {
        List<IModuleApi> moduleApiList = new ArrayList<>();

        // Each optional service is added only when its module is enabled, in the fixed order of
        // these checks, and is looked up by its interface name as a string.
        if (OptionalModuleCompat.isOptionalModuleEnabled("com.bytedance.ttgame.module.push.api.IPushService")) {
            moduleApiList.add(ServiceManager.get().getService("com.bytedance.ttgame.module.push.api.IPushService"));
        }

        if (OptionalModuleCompat.isOptionalModuleEnabled("com.bytedance.ttgame.module.share.api.IShareService")) {
            moduleApiList.add(ServiceManager.get().getService("com.bytedance.ttgame.module.share.api.IShareService"));
        }

        if (OptionalModuleCompat.isOptionalModuleEnabled("com.bytedance.ttgame.module.rn.api.IRNService")) {
            moduleApiList.add(ServiceManager.get().getService("com.bytedance.ttgame.module.rn.api.IRNService"));
        }

        if (OptionalModuleCompat.isOptionalModuleEnabled("com.bytedance.ttgame.module.im.api.IIMService")) {
            moduleApiList.add(ServiceManager.get().getService("com.bytedance.ttgame.module.im.api.IIMService"));
        }

        if (OptionalModuleCompat.isOptionalModuleEnabled("com.bytedance.ttgame.module.rtc.api.IRtcService")) {
            moduleApiList.add(ServiceManager.get().getService("com.bytedance.ttgame.module.rtc.api.IRtcService"));
        }

        if (OptionalModuleCompat.isOptionalModuleEnabled("com.bytedance.ttgame.module.live.api.ILiveService")) {
            moduleApiList.add(ServiceManager.get().getService("com.bytedance.ttgame.module.live.api.ILiveService"));
        }

        // add secureService
        moduleApiList.add(ServiceManager.get().getService(ISecureService.class));

        // The secure service above is added unconditionally and looked up by class rather than by
        // name; media upload follows it only when enabled.
        if (OptionalModuleCompat.isOptionalModuleEnabled("com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService")) {
            moduleApiList.add(ServiceManager.get().getService("com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService"));
        }

        // With no optional module enabled, the array holds only the secure service.
        return moduleApiList.toArray(new IModuleApi[moduleApiList.size()]);
    }

    @Override
    public Activity getCurrentActivity() {
        // Read on each call from UnityPlayer's static field and not cached here.
        Activity activity = UnityPlayer.currentActivity;
        SdkLog.v(TAG, "getCurrentActivity, result: " + activity);
        return activity;
    }

    private void registerModules(){
        // Reflectively built modules come back null when their class can't be loaded or built, and
        // that null is passed to registerModule unchanged. The other modules are constructed
        // directly, all with the same tunnel name.
        GBridgeManager.registerModule(new SdkModule("tunnel_unity", this, this));
        GBridgeManager.registerModule(BridgeModuleUtils.getBridgeInstance(BridgeModuleUtils.LOGIN_MODULE, this));
        GBridgeManager.registerModule(BridgeModuleUtils.getBridgeInstance(BridgeModuleUtils.PAY_MODULE, this));
        GBridgeManager.registerModule(BridgeModuleUtils.getBridgeInstance(BridgeModuleUtils.ANTI_ADDICTION_MODULE, this));
        GBridgeManager.registerModule(BridgeModuleUtils.getBridgeInstance(BridgeModuleUtils.UPLOAD_USER_INFO_MODULE, this));
        GBridgeManager.registerModule(BridgeModuleUtils.getBridgeInstance(BridgeModuleUtils.CUSTOM_LOGIN_MODULE, this));
        GBridgeManager.registerModule(BridgeModuleUtils.getBridgeInstance(BridgeModuleUtils.PRIVACY_MODULE, this));
        GBridgeManager.registerModule(BridgeModuleUtils.getBridgeInstance(BridgeModuleUtils.PROTOCOL_MODULE, this));
        GBridgeManager.registerModule(BridgeModuleUtils.getBridgeInstance(BridgeModuleUtils.REALNAME_MODULE, this));
        GBridgeManager.registerModule(new ABTestModule("tunnel_unity"));
        GBridgeManager.registerModule(new NoticeModule("tunnel_unity", this));
        GBridgeManager.registerModule(new SecureModule("tunnel_unity"));
        GBridgeManager.registerModule(new CDKeyModule("tunnel_unity"));
        GBridgeManager.registerModule(new LogModule("tunnel_unity"));
        GBridgeManager.registerModule(new GameInfoModule("tunnel_unity"));
        GBridgeManager.registerModule(new FileUploadModule("tunnel_unity"));
        GBridgeManager.registerModule(new TestModule("tunnel_unity", this));
        GBridgeManager.registerModule(new OptionalModuleCompat("tunnel_unity", this));
        GBridgeManager.registerModule(new LocationCommonModule("tunnel_unity", this));
        GBridgeManager.registerModule(new MonitorModule("tunnel_unity"));
        GBridgeManager.registerModule(BridgeModuleUtils.getBridgeInstance(BridgeModuleUtils.SHARE_MODULE, this));
        GBridgeManager.registerModule(BridgeModuleUtils.getBridgeInstance(BridgeModuleUtils.PUSH_MODULE, this));
        GBridgeManager.registerModule(BridgeModuleUtils.getBridgeInstance(BridgeModuleUtils.OSDK_MODULE, this));
    }

    @Override
    public Application getApplication() {
        // The application object itself is the Application this provider reports.
        return this;
    }
}
