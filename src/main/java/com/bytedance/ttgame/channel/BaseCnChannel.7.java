package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.content.Context;
import com.bytedance.ttgame.channel.broadcast.Manager;
import com.bytedance.ttgame.channel.utils.PermissionUserActionHelper;
import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.HeadsetPluggedResult;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;
import com.bytedance.ttgame.sdk.module.account.pojo.ProtocolAddressData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Base implementation of IRocketCnApi. Each public method first gives PatchProxy a chance to
 * handle the call, then wraps the real work in a moduleApiMonitor enter/exit pair. Account,
 * protocol, privacy and device-state work is delegated to other services.
 */
public class BaseCnChannel implements IRocketCnApi {

    /**
     * Passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "gsdk_init";
    /**
     * Records an onApiEnter/onApiExit pair around each public API call.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();  //能力监控拦截
    /**
     * Passed to the monitor as the implementing class. Keep it equal to this class's fully
     * qualified name if the class is renamed or moved.
     */
    private static final String CLASS_NAME = "com.bytedance.ttgame.channel.BaseCnChannel";

    protected IGLogService iGLogService;

    private IAccountService accountService;
    private IProtocolService protocolService;
    protected ConfigParserCommon.Config config;


    /**
     * open game protocol panel
     */
    @Override
    public void openProtocolPanel(Activity activity) {
        // A non-null result means the patch handled the call. The body is skipped, including both
        // monitor calls.
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "c20971f869d87c141df02066ea698037") != null) {
            return;
        }
        // These strings repeat the interface, method name, parameter types and return type. Keep
        // them in step with the method signature, and make the exit call match the enter call.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "openProtocolPanel", new String[]{"android.app.Activity"}, "void");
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
        // Delegates with an empty scene. The three-argument overload records its own monitor pair
        // nested inside this one.
        privacyProtection(activity, "", callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "privacyProtection", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    /**
     * 是否已经同意隐私协议
     */
    @Override
    public boolean isAgreedPrivacyProtection() {
        // The patch result is cast to Boolean, so a patch for this method must return a Boolean.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7523b9a5372d1a57d7f420e44cd7fc23");
        if (patchResult != null) {
            return (Boolean) patchResult.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "isAgreedPrivacyProtection", new String[]{}, "boolean");
        IPrivacyService privacyService = ModuleManager.INSTANCE.getService(IPrivacyService.class);
        // Both branches call onApiExit before returning so every enter stays paired with an exit.
        if (privacyService != null){
            boolean result = privacyService.isAgreedPrivacyProtection();
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "isAgreedPrivacyProtection", new String[]{}, "boolean");
            return result;
        }else {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "isAgreedPrivacyProtection", new String[]{}, "boolean");
            // With no privacy service registered, the player is reported as having agreed.
            return true;
        }
    }


    /**
     * Not monitored. Returns false when no privacy service is registered, unlike
     * isAgreedPrivacyProtection, which returns true in that case.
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
        PermissionUserActionHelper.setGameInfo(context, jsonObject);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "setGameInfo", new String[]{"android.content.Context", "org.json.JSONObject"}, "void");
    }

    /**
     * Writes appId and channel_op only when the cache holds no value, so the first stored value is
     * kept even if config changes later. device_id is rewritten whenever it differs from the
     * argument. Expects ICacheService to be registered and config to be set, because neither is
     * null-checked.
     */
    private void trySaveInfoForThanos(String deviceId){
        if (PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, "8155be248e341bf629610fd467b67505") != null) {
            return;
        }
        ICacheService cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        String appId = cacheService.getString("tt_game", "appId", null);
        // A cached appId is never overwritten here.
        if (appId == null) {
            cacheService.putString("tt_game", "appId", config.sdkConfig.appId);
            if (iGLogService != null) {
                iGLogService.i(TAG, "save appId to cache thanosrepoName");
            }
        }


        String channel = cacheService.getString("tt_game", "channel_op", null);
        // Same first-write-only rule as appId.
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

    @Override
    public void protocolAddress(Activity activity, final ICallback<ProtocolAddressData> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "71eccc93ea99385e6a43bc867b4001f1") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "protocolAddress", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // The compliance module returns its own ProtocolAddressData type. Its two fields are
        // copied into the SDK's type of the same name before the caller is notified.
        final ProtocolAddressData protocolAddressData = new ProtocolAddressData();
        protocolService.protocolAddress(activity, new ICallback<com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData>() {
            // The anonymous callback has its own redirect field, so its methods can be patched
            // separately from the outer class.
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

            // The caller's onFailed is never invoked. Whatever data arrives here is copied and
            // handed to callback.onSuccess.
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
        // Exit is recorded when protocolService.protocolAddress returns, not when either callback
        // method runs.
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
        // The result is delivered through the callback. The monitor exit below marks only the
        // return of Manager.isHeadsetPlugged.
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
        // Registers a headset-state receiver through Manager. Pair it with
        // headsetUnregisterReceiver using the same context.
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
        // Only this battery method returns its result directly. batteryRegisterReceiver reports
        // changes through a callback.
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
        // Registers a battery-state receiver through Manager. The monitor exit marks only the end
        // of registration, not any later state change.
        Manager.batteryRegisterReceiver(context, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", CLASS_NAME, "batteryRegisterReceiver", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.StateChangedCallback"}, "void");

    }
}
