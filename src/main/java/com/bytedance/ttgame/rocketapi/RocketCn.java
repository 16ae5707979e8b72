/*
 * Exposes the China-region SDK as a lazily created singleton whose constructor looks up an
 * IRocketCnApi implementation through ModuleManager. Nearly every public method hands its
 * arguments straight to that service and returns its result, adding no state of its own. The main
 * logic is in init, which decides whether SDK startup must wait for the user to accept the privacy
 * protection guide. It asks for consent only when a compliance component is registered, the
 * SdkConfig requests privacy protection and consent is still missing. Startup itself goes through
 * initSdk, which moves the service's init call onto the main thread.
 */
package com.bytedance.ttgame.rocketapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.Component;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.HeadsetPluggedResult;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.IRealVerifyListener;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameResult;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameUserInfoResult;
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener;
import com.bytedance.ttgame.rocketapi.account.IExitCallback;
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback;
import com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback;
import com.bytedance.ttgame.rocketapi.account.IndependentAccountResult;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.bytedance.ttgame.rocketapi.account.ReleaseResult;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback;
import com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.bytedance.ttgame.sdk.module.account.pojo.ProtocolAddressData;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

/**
 * 中国区 SDK 入口
 * <p>
 * 包含了统一的 api。
 */
public final class RocketCn {

    /**
     * Shared log tag, also used by RocketCnMiniApplicationPartition, so init-path messages from
     * both classes can be filtered together.
     */
    private static final String TAG = "gsdk_init";

    /**
     * Resolved once in the constructor and left null if that lookup throws; only
     * isAgreedPrivacyProtection repeats the lookup later. A few methods such as getSDKConfig and
     * getComponent check for null, the rest dereference it directly.
     */
    private IRocketCnApi rocketCnApi;
    /**
     * volatile so that the double-checked locking in getInstance does not hand another thread a
     * partly constructed instance.
     */
    private static volatile RocketCn sInstance;

    private RocketCn() {
        // Any Throwable from the lookup is swallowed, so creating the singleton cannot throw; a
        // failed lookup only shows up later as a null service.
        try {
            rocketCnApi = ModuleManager.INSTANCE.getPublicService(IRocketCnApi.class);
        } catch (Throwable ignored) {
        }
    }

    public static RocketCn getInstance() {
        // The first check skips the class lock once the instance exists; the second check inside
        // the lock stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (RocketCn.class) {
                if (null == sInstance) {
                    sInstance = new RocketCn();
                }
            }
        }
        return sInstance;
    }

    // ================================= 初始化 =================================
    public void setSDKConfig(Map<String, Object> config) {
        // A missing service turns this into a silent no-op, so the config is dropped without any
        // error.
        if(rocketCnApi != null) {
            rocketCnApi.setSDKConfig(config);
        }
    }

    public SdkConfig getSDKConfig() {
        if (rocketCnApi != null) {
            return rocketCnApi.getSDKConfig();
        }
        // Null here can also mean the constructor's service lookup failed, not only that the
        // service has no config.
        return null;
    }

    public String getDownloadSource() {
        if (rocketCnApi != null) {
            return rocketCnApi.getDownloadSource();
        }
        return null;
    }

    /**
     * Application attachBaseContext 时候的自定义初始化
     * @param context
     */
    public void initAfterAttachBaseContext(Context context) {
        // Guarded like setSDKConfig: without the service nothing happens and no error is reported.
        if(rocketCnApi != null){
            rocketCnApi.initAfterAttachBaseContext(context);
        }
    }

    /**
     * 初始化方法，在 Application onCreate 中调用
     *
     * @param app     参数 1 previous Application
     * @param callback 参数 2 初始化回调 {@link InitCallback}
     * @param modules 参数 3 {@link IModuleApi}
     */
    public void init(@NonNull Application app, @NonNull InitCallback callback, @NonNull IModuleApi... modules){

        // Privacy gating depends on the compliance component; with no registered implementation of
        // it, the SDK starts immediately.
        boolean hasCompliance = hasComponent("compliance");

        // Short-circuits so the SdkConfig flag is read only when compliance is present. Example:
        // compliance present but isNeedPrivacyProtection false gives isOpenPrivacy false, and init
        // goes straight to initSdk.
        boolean isOpenPrivacy = hasCompliance && isOpenPrivacyProtection();

        if(!hasCompliance || !isOpenPrivacy){
            // The log text mentions only a missing privacy component, but this branch is also
            // taken when compliance exists and privacy protection is switched off.
            Log.e(TAG, "init: 没有privacy组件，直接初始化");
            initSdk(app, callback, modules);
            return;
        }

        Log.e(TAG, "init: 当前包含个人信息保护指引组件");

        // Consent already recorded by the service lets startup continue without the dialog; this
        // call may also repeat the service lookup if the constructor's failed.
        boolean isAgreed = isAgreedPrivacyProtection();

        if(isAgreed){
            Log.e(TAG, "init: 当前已经同意了个人信息保护指引");
            initSdk(app, callback, modules);
            return;
        }


        // The consent dialog needs an Activity, taken from the lifecycle service's weak reference
        // to the current top activity.
        WeakReference<Activity> topActivityWeak = ModuleManager.INSTANCE.getService(ILifecycleService.class).getTopActivity();

        Activity tActivity = topActivityWeak == null ? null : topActivityWeak.get();
        // With no live activity, init returns here: neither initSdk nor any method of callback
        // runs, so nothing in this class starts the SDK until init is called again.
        if(tActivity == null){
            Log.e(TAG, "init: 无法根据app获得activity");
            return;
        }

        Log.e(TAG, "init: 当前未同意个人信息保护指引，开始获得topactivity + "+tActivity.toString());


        // The Boolean passed to onSuccess decides the outcome: true continues startup, false ends
        // the app. onFailed takes no action, so startup does not proceed on that path.
        privacyProtection(tActivity, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean extra) {

                if(!extra){
                    // finishAffinity closes the activities of this task before System.exit(0) ends
                    // the process, so a declined guide means the SDK is never initialized.
                    tActivity.finishAffinity();
                    System.exit(0);

                }else{
                    // Uses the app, callback and modules captured from init, so startup after
                    // consent runs with exactly the arguments init received.
                    initSdk(app, callback, modules);
                }

            }

            @Override
            public void onFailed(Boolean extra) {

            }
        });
    }

    /**
     * True only when the component is registered and has at least one implementation; an entry
     * with an empty implementation list counts as absent.
     */
    private boolean hasComponent(String componentName){
        Component component = ModuleManager.INSTANCE.getComponent(componentName);
        if(component != null && component.getImpls().size() != 0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 是否开启了隐私保护协议
      * @return
     */
    private boolean isOpenPrivacyProtection(){
        // Reads the flag through the main internal service's SdkConfig rather than rocketCnApi, so
        // it does not depend on the public service lookup.
        IMainInternalService mainService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        SdkConfig sdkConfig = mainService.getSdkConfig();
        return  sdkConfig.isNeedPrivacyProtection;
    }


    private void initSdk(@NonNull Application app, @NonNull InitCallback callback, @NonNull IModuleApi... modules){
        // A missing service makes initSdk a no-op, and the InitCallback is never invoked.
        if(rocketCnApi != null) {
            // Keeps rocketCnApi.init on the main thread: from any other thread the call is posted
            // to the main looper and runs later, after initSdk has already returned.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The posted Runnable uses the same app, callback and modules that were
                        // passed in, captured as effectively final values.
                        rocketCnApi.init(app, callback, modules);
                    }
                });
            }else {
                rocketCnApi.init(app, callback, modules);
            }
        }

    }

    /**
     * 获得device_id
     * @return
     */
    public String getDeviceID(@Nullable Context context) {
        // No null guard here, unlike getSDKConfig; this and the later forwarding methods rely on
        // the constructor's lookup having succeeded.
        return rocketCnApi.getDeviceID(context);
    }

    /**
     * 获得 install_id
     * @return
     */
    public String getInstallID(@Nullable Context context) {
        return rocketCnApi.getInstallID(context);
    }

    /**
     * 获得 OpenID
     * @return
     */
    public String getSdkOpenId(@Nullable Context context) {
        return rocketCnApi.getSdkOpenId(context);
    }

    /**
     * 在主页 Activity 中进行初始化
     * @param context
     */
    public void initOnHomeActivity(@NonNull Context context) {
        rocketCnApi.initOnHomeActivity(context);
    }

    /**
     * 中国区登陆
     *
     * @param activity 登录所在的 activity
     */
    public void login(Activity activity,
                      IAccountCallback<UserInfoResult> iAccountCallback) {
        // Login, cloud-game login and logout all report through the given callback; this class
        // adds no threading or state of its own.
        rocketCnApi.login(activity, iAccountCallback);
    }

    /**
     * 中国区登陆-云游戏
     *
     * @param activity 登录所在的 activity
     */
    public void cloudGameLogin(Activity activity, IAccountCallback<UserInfoResult> iAccountCallback) {
        rocketCnApi.cloudGameLogin(activity, iAccountCallback);
    }


    /**
     * 中国区登出
     * @param activity
     * @param callback
     */
    public void logout(Activity activity, @NonNull IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.logout(activity, callback);
    }

    /**
     * 是否是云游戏
     *
     * @return 是否是云游戏
     */
    public boolean isCloudRuntime() {
        return rocketCnApi.isCloudRuntime();
    }

    /**
     * 是否登录了
     */
    public boolean isLogin() {
        return rocketCnApi.isLogin();
    }


    /**
     * 中国区支付
     *
     * @param activity
     * @param rocketPayInfo
     * @param callback
     */
    public void pay(@NonNull Activity activity, @NonNull RocketPayInfo rocketPayInfo,  @NonNull IPayCallback<RocketPayResult> callback) {
        // pay and queryGoods pass the caller's objects through as given; no checks on
        // rocketPayInfo or params are made here.
        rocketCnApi.pay(activity, rocketPayInfo, callback);
    }

    /**
     * 查询商品信息
     * @param state
     * @param params
     * @param callback
     */
    public void queryGoods(@NonNull Context state, @NonNull QueryGoodsParams params,  @NonNull IPayCallback<RocketGoods> callback) {
        rocketCnApi.queryGoods(state, params, callback);
    }

    /**
     * 处理三方登录
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both onActivityResult variants forward the raw request code, result code and Intent; the
        // ForCurrent one also passes the receiving activity.
        rocketCnApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 在 JAVA 端处理三方登录。因此，所有三方呼起， 请保证在 activity处理界面中调用。
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResultForCurrent(@NonNull Activity activity, int requestCode, int resultCode, Intent data){
        rocketCnApi.onActivityResultForCurrent(activity, requestCode, resultCode, data);
    }

    /**
     * 获得对应模块
     * @param iModuleApi
     * @param <T>
     * @return
     */
    public <T extends IModuleApi> T getComponent(Class<T> iModuleApi) {
        if(rocketCnApi != null) {
            // Returns null when the service is missing, so a caller must check the result before
            // using the module.
            return rocketCnApi.getComponent(iModuleApi);
        }
        return null;
    }

    /**
     * 退出游戏
     * @param context
     * @param callback
     */
    public void exit(@NonNull Context context, @NonNull IExitCallback callback) {
        rocketCnApi.exit(context, callback);
    }

    ///////////////////////////////////生命周期接口////////////////////////////////////////
    public void onNewIntent(Activity activity, Intent intent) {
        rocketCnApi.onNewIntent(activity, intent);
    }

    public void onRestart(Activity activity) {
        rocketCnApi.onRestart(activity);
    }

    public void onDestroy(){
        // Releases through BootManager directly rather than rocketCnApi, so it still runs when the
        // service lookup failed.
        BootManager.getInstance().onRelease();
    }

    public void onAccountStatusChangedListener(Activity activity, IAccountStatusChangeListener accountStatusChangeListener) {
        // The listener is handed to the service; this class keeps no reference to it.
        rocketCnApi.onAccountStatusChangedListener(activity, accountStatusChangeListener);
    }

    /**
     * 获得基础数据信息
     * @param context
     * @return
     */
    public Map<String, String> getBasicData(Context context) {
        return rocketCnApi.getBasicData(context);
    }

    /**
     * 判断当前设备是不是模拟器
     * @param callback
     */
    public void isEmulator(IEmulatorCallback<Boolean> callback){
        // The answer comes back through callback rather than as a return value.
        rocketCnApi.isEmulator(callback);
    }

    //登录相关
    /**
     * 登录头条，包含认证和登录两部分
     */
    @Deprecated
    public void loginToutiao(Activity activity, IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.loginToutiao(activity, callback);
    }

    /**
     * 登陆抖音，包含认证和登录两部分
     */
    @Deprecated
    public void loginDouyin(Activity activity, IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.loginDouyin(activity, callback);
    }

    /**
     * 游客登录
     */
    public void loginVistor(Activity activity, IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.loginVistor(activity, callback);
    }

    /**
     * 认证码登录
     *
     * @param authType 授权方式
     * @param authCode 授权 code/token
     */
    public void loginWithAuthCode(Activity activity, int authType, String authCode, IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.loginWithAuthCode(activity, authType, authCode, callback);
    }

    /**
     * 进入游戏
     * 注意：进入游戏需要在角色信息获取以及切换确定后调用
     *
     * @param activity
     * @param cpUploadInfo
     */
    public void enterGame(@NonNull Activity activity, @Nullable CpUploadInfo cpUploadInfo) {
        rocketCnApi.enterGame(activity, cpUploadInfo);
    }

    /**
     * 判断模块是否存在
     *
     * @param moduleName
     * @return
     */
    public boolean isAvailable(String moduleName) {
        // Asks the service about moduleName; the private hasComponent used by init queries
        // ModuleManager directly instead.
        return rocketCnApi.isAvailable(moduleName);
    }

    /**
     * 创建角色接口
     *
     * @param activity
     * @param cpUploadInfo
     */
    public void createNewRole(@NonNull Activity activity, @Nullable CpUploadInfo cpUploadInfo) {
        rocketCnApi.createNewRole(activity, cpUploadInfo);
    }

    /**
     * 当前角色升级接口
     *
     * @param activity
     * @param cpUploadInfo
     */
    public void roleLevelUp(@NonNull Activity activity, @Nullable CpUploadInfo cpUploadInfo) {
        rocketCnApi.roleLevelUp(activity, cpUploadInfo);
    }

    /**
     * 当角色退出接口
     *
     * @param activity
     * @param cpUploadInfo
     */
    public void roleExit(@NonNull Activity activity, @Nullable CpUploadInfo cpUploadInfo) {
        rocketCnApi.roleExit(activity, cpUploadInfo);
    }

    /**
     * 快捷认证登录，包含认证和登录两部分
     */
    @Deprecated
    public void loginNoUI(@NonNull Activity activity, int loginType, @NonNull IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.loginNoUI(activity, loginType, callback);
    }

    /**
     * 授权认证登录
     */
    public void authLogin(@NonNull Activity activity, int loginType, @NonNull IAccountCallback<UserInfoResult> callback) {
        // Calls the same service method as the deprecated loginNoUI, so the two public methods
        // behave identically.
        rocketCnApi.loginNoUI(activity, loginType, callback);
    }

    /**
     * 是否可以进行 Auto Login
     *
     * @return
     */
    public boolean isCanAutoLoginNoUI() {
        return rocketCnApi.isCanAutoLoginNoUI();
    }


    /**
     * 用户是否第一次登录
     */
    public boolean isFirstLogin() {
        return rocketCnApi.isFirstLogin();
    }

    public void setPatchVersion(@NonNull Context context, @NonNull String patchVersion) {
        // Stored through the service's setGMPatchVersion; the wrapper name drops the GM prefix.
        rocketCnApi.setGMPatchVersion(context, patchVersion);
    }

    /**
     * @param activity
     */
    public void openProtocolPanel(@NonNull Activity activity) {
        rocketCnApi.openProtocolPanel(activity);
    }

    public boolean isAgreedPrivacyProtection(){
        // The only place that retries the service lookup after the constructor left it null; init
        // calls this before any startup. If this second lookup throws, the exception reaches the
        // caller.
        if(rocketCnApi == null){
            rocketCnApi = ModuleManager.INSTANCE.getPublicService(IRocketCnApi.class);
        }
        return rocketCnApi.isAgreedPrivacyProtection();
    }


    public void privacyProtection(@NonNull Activity activity,@NonNull ICallback<Boolean> callback) {
        rocketCnApi.privacyProtection(activity, callback);
    }

    /**
     * Overload that also hands a version string to the service's privacyProtection.
     */
    public void privacyProtection(@NonNull Activity activity, String version,@NonNull ICallback<Boolean> callback) {
        rocketCnApi.privacyProtection(activity, version, callback);
    }


    /**
     * 渠道通用回调
     * @param callback
     */
    public void registerChannelGeneralCallback(ICallback<JSONObject> callback){
        // Registers the callback with the service; this class keeps no reference to it.
        rocketCnApi.registerChannelGeneralCallback(callback);
    }

    /**
     * 通用方法
     * @param params
     */
    public void channelGeneralAction(JSONObject params){
        rocketCnApi.channelGeneralAction(params);
    }

    public void protocolAddress(@NonNull Activity activity, ICallback<ProtocolAddressData> callback) {
        rocketCnApi.protocolAddress(activity, callback);
    }

    /**
     * 检测是否已经插入耳机，结果在回调中返回
     */
    public void isHeadsetPlugged(@NonNull Activity activity,  @NonNull ICallback<HeadsetPluggedResult> callback){
        rocketCnApi.isHeadsetPlugged(activity, callback);
    }

    /**
     * 注册耳机插拔的广播接收器，结果在回调中返回
     */
    public void headsetRegisterReceiver(Context context, StateChangedCallback callback){
        // This class keeps no receiver reference, so matching each register call with
        // headsetUnregisterReceiver is left to the caller and the service.
        rocketCnApi.headsetRegisterReceiver(context, callback);
    }

    /**
     * 解注册耳机插拔的广播接收器
     */
    public void headsetUnregisterReceiver(Context context){
        rocketCnApi.headsetUnregisterReceiver(context);
    }

    /**
     * 检测是否正在充电
     */
    public boolean isCharging(Context context){
       return rocketCnApi.isCharging(context);
    }

    /**
     * 注册电池电量变化广播接收器
     * @param context
     * @param callback
     */
    public void batteryRegisterReceiver(@NonNull Context context, @NonNull StateChangedCallback callback){
        // Pairs with batteryUnregisterReceiver below; as with the headset receiver, registration
        // state is not held here.
        rocketCnApi.batteryRegisterReceiver(context, callback);
    }

    /**
     * 注销电池电量变化广播接收器
     * @param context
     */
    public void batteryUnregisterReceiver(@NonNull Context context){
        rocketCnApi.batteryUnregisterReceiver(context);
    }

    /**
     * 获取电池电量
     * @param context
     */
    public double getBatteryLevel(@NonNull Context context){
        return rocketCnApi.getBatteryLevel(context);
    }

    /**
     * 设置 SDK 是否 debug 模式
     *
     * @param enable
     */
    public void setDebug(@NonNull Context context, boolean enable) {
        // The debug, BOE, sandbox and RN debug switches are set through the service; the matching
        // getters below read them, and isDebugEnable is the only one that takes no Context.
        rocketCnApi.setDebug(context, enable);
    }

    /**
     * 设置 BOE 环境
     *
     * @param enable
     */
    public void setBOEEnable(@NonNull Context context, boolean enable, String channel) {
        // Maps to the service's setBoe, passing channel through unchanged.
        rocketCnApi.setBoe(context, enable, channel);
    }

    /**
     * 设置沙箱环境
     *
     * @param enable
     */
    public void setSandboxEnable(@NonNull Context context, boolean enable) {
        rocketCnApi.setSandbox(context, enable);
    }

    /**
     * 设置 RN Debug开关
     * @param enable
     */
    public void setRNDebugEnable(@NonNull Context context, boolean enable) {
        rocketCnApi.setRNDebugEnable(context, enable);
    }

    /**
     * 判断是否开启了 SDK Debug 模式
     *
     * @return
     */
    public boolean isDebugEnable() {
        return rocketCnApi.isDebugEnable();
    }

    /**
     * 判断是否开启了 BOE
     *
     * @return
     */
    public boolean isBOEEnable(@NonNull Context context) {
        return rocketCnApi.isBOEEnable(context);
    }

    /**
     * 判断是否开启了沙箱测试环境
     *
     * @return
     */
    public boolean isSandboxEnable(@NonNull Context context) {
        return rocketCnApi.isSandboxEnable(context);
    }

    /**
     * 判断是否开启了RN DEBUG
     * @param context
     * @return
     */
    public boolean isRNDebugEnable(@NonNull Context context){
        return rocketCnApi.isRNDebugEnable(context);
    }

    /**
     * 获取屏幕亮度
     * @param activity
     */
    public float getScreenBrightness(Activity activity) {
        // Screen and window brightness use separate service calls; no range check is applied to
        // brightness or value here.
        return rocketCnApi.getScreenBrightness(activity);
    }

    /**
     * 设置屏幕亮度
     * @param activity
     * @param brightness
     */
    public void setScreenBrightness(Activity activity, float brightness) {
        rocketCnApi.setScreenBrightness(activity, brightness);
    }

    /**
     * 设置前台Activity的亮度
     *
     * @param activity
     * @param value
     */
    public void setCurrentWindowBrightness(Activity activity, float value) {
        rocketCnApi.setCurrentWindowBrightness(activity, value);
    }

    /**
     * 获取前台Activity的亮度
     *
     * @param activity
     */
    public float getCurrentWindowBrightness(Activity activity) {
        return rocketCnApi.getCurrentWindowBrightness(activity);
    }

    /**
     * 获取最近登录的用户信息
     * @param context
     * @param callback
     */
    public void getLatestUserInfo(Activity context, ILoginInfoCallback callback) {
        rocketCnApi.getLatestUserInfo(context, callback);
    }

    public LatestUserInfo getLatestUserInfoSync() {
        // Synchronous counterpart of getLatestUserInfo: the value is returned directly instead of
        // through ILoginInfoCallback.
        return rocketCnApi.getLatestUserInfoSync();
    }

    /**
     * 检查协议版本的更新
     * @return
     */
    public boolean checkProtocolVersion(){
        return rocketCnApi.checkProtocolVersion();
    }

    /**
     * 二维码扫码登录
     * 输入二维码字符串，返回userInfo
     * @param qrCode
     * @param IQRCodeLoginCallback
     */
    public void authQRCodeLogin(@NonNull Context context, String qrCode, IQRCodeLoginCallback IQRCodeLoginCallback) {
        // Maps to the service's scanQRCodeLogin; the callback parameter is named after its
        // interface type.
        rocketCnApi.scanQRCodeLogin(context, qrCode, IQRCodeLoginCallback);
    }

    public void realNameVerify(Activity context, int age, IRealNameCallback<RealNameUserInfoResult> realNameCallback) {
        // age is forwarded unchanged, with no range check here.
        rocketCnApi.realNameVerify(context, age, realNameCallback);
    }

    public void secondRealNameVerify(Activity context, String idcard, String name,
                                     IRealNameCallback<RealNameUserInfoResult> callback) {
        // Argument order matters: name is passed before idcard, the reverse of this method's own
        // parameter order.
        rocketCnApi.secondRealNameVerify(context, name, idcard, callback);
    }

    public boolean isVerify() {
        return rocketCnApi.isVerify();
    }

    public void isVerifyV2(Activity context, IRealVerifyListener listener) {
        // Callback-based counterpart of isVerify, reporting through the listener instead of a
        // boolean return.
        rocketCnApi.isVerifyV2(context, listener);
    }

    public void checkRealNameResult(Activity context, ICallback<RealNameResult> listener) {
        rocketCnApi.checkRealNameResult(context, listener);
    }

    /**
     * 打开用户中心
     * @param from
     * @param callback
     * @return
     */
    public int openUserCenter(@NonNull Activity from, @NonNull IAccountCallback<UserInfoResult> callback) {
        return rocketCnApi.openUserCenter(from, callback);
    }

    /**
     * 打开用户中心
     * @param from
     * @return
     */
    public int openUserCenter(@NonNull Activity from, boolean jumpBindMobilePanel, @Nullable IAccountCallback<UserInfoResult> callback) {
        // Overload that lets the caller ask for the bind-mobile panel; unlike the overload above,
        // the callback may be null.
        return rocketCnApi.openUserCenter(from, jumpBindMobilePanel, callback);
    }

    /**
     * 打开绑定手机号面板
     */
    public int openBindMobilePanel(@NonNull Activity from, @NonNull IAccountCallback<IndependentAccountResult> callback) {
        return rocketCnApi.openBindMobilePanel(from, callback);
    }

    public boolean isCurrentAccountBindPhone() {
        return rocketCnApi.isCurrentAccountBindPhone();
    }

    public boolean isCurrentAccountBindTT() {
        return rocketCnApi.isCurrentAccountBindTT();
    }

    public boolean isCurrentAccountBindDY() {
        return rocketCnApi.isCurrentAccountBindDY();
    }

    /**
     * 检查是否绑定了Taptap
     *
     * @return
     */
    public boolean checkHasBindTapTap() {
        return rocketCnApi.checkHasBindTapTap();
    }

    /**
     * 转正
     */
    public void releaseGuest(@NonNull ICallback<ReleaseResult> iCallback) {
        // Converts a guest account; its result arrives through iCallback rather than a return
        // value.
        rocketCnApi.releaseGuest(iCallback);
    }

    /**
     * 登出并通知后台token过期，和releaseGuest接口配套使用
     *
     * @param callback
     */
    public void logoutAndSetTokenExpired(@NonNull IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.logoutAndSetTokenExpired(callback);
    }

    /**
     * 开启子进程裁剪
     */
    public void enableSubProcessTrim() {
        rocketCnApi.enableSubProcessTrim();
    }

    /**
     * 是否在子进程事裁剪的进程上
     *
     * @return
     */
    public boolean isUnderTrimSubProcess() {
        return rocketCnApi.isUnderTrimSubProcess();
    }

    public boolean isDRNoneBlockOpEnable() {
        return rocketCnApi.isDRNoneBlockOpEnable();
    }

    /**
     * 获取设备信息
     * @param timeout 超时时间
     * @param callback 回调
     */
    public void fetchDeviceInfo(long timeout, GSDKDeviceInfoUpdateCallback callback){
        // timeout is passed through unchanged; this class applies no unit or bounds to it.
        rocketCnApi.fetchDeviceInfo(timeout, callback);
    }

    /**
     * 用于上传log日志.
     * @param callback 回调
     */
    public void uploadLog(long startTime, long endTime, String email, IGLogUploadCallback callback){
        // startTime, endTime and email are forwarded as given, with no check here that endTime
        // follows startTime.
        rocketCnApi.uploadLog(startTime, endTime, email, callback);
    }

    /**
     * 获取应用启动时的时间戳
     */
    public long getApplicationStartTime() {
        return rocketCnApi.getApplicationStartTime();
    }
    /**
     * Pairs with getPlayerDeviceId; both go through the service, through calls separate from
     * getDeviceID and getClientDID.
     */
    public void setPlayerDeviceId(@NonNull String did) {
        rocketCnApi.setPlayerDeviceId(did);
    }

    public String getPlayerDeviceId() {
        return rocketCnApi.getPlayerDeviceId();
    }

    public String getClientDID(Context context){
        return rocketCnApi.getClientDID(context);
    }
}
