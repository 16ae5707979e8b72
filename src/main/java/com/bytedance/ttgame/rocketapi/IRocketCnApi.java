/*
 * Declares, as one IModuleApi, the China-region SDK surface a game calls: configuration and
 * startup, device and channel identifiers, event reporting, login and role reporting, payment,
 * privacy, permission and real-name checks, device state such as headset, battery and brightness,
 * and debug switches. Asynchronous outcomes come back through callback parameters. Queries that
 * can answer at once return plain values. Many account methods repeat IAccountService's signatures
 * and callback types, for example login, logout, the role reports and the user-center overloads.
 */
package com.bytedance.ttgame.rocketapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.main.internal.CoreDataModel;
import com.bytedance.ttgame.main.internal.HeadsetPluggedResult;
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.IRealVerifyListener;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameResult;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameUserInfoResult;
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo;
import com.bytedance.ttgame.rocketapi.account.ExchangeTokenResponse;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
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
import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;
import com.bytedance.ttgame.sdk.module.account.pojo.ProtocolAddressData;
import java.util.Map;
import org.json.JSONObject;

/**
 * 中国区 SDK 的实现接口，{@link RocketCn} 的方法都转到这里。
 */
public interface IRocketCnApi extends IModuleApi {

    /**
     * Configuration goes in as a String-to-Object map, while getSDKConfig hands it back as the
     * typed SdkConfig.
     */
    void setSDKConfig(Map<String, Object> config);

    SdkConfig getSDKConfig();

    String getDownloadSource();

    /**
     * RocketApplication reaches this through RocketCn from attachBaseContext, passing itself
     * before onCreate runs. Its getApplicationContext override returns the application itself at
     * that point, because the framework value would still be null.
     */
    void initAfterAttachBaseContext(Context context);

    /**
     * modules is varargs, so a caller may pass none. The result arrives through InitCallback,
     * either as an InitResult holding the device id and a code or as a GSDKError.
     */
    void init(Context context, InitCallback initCallback, IModuleApi... modules);

    void requestPermission(Activity activity, String[] permissions, IPermissionReqListener listener);

    boolean isNeedPrivateVerify();

    /**
     * The arguments follow Activity.onRequestPermissionsResult: grantResults holds one entry for
     * each name in permissions at the same index, and requestCode is the code the request was made
     * with.
     */
    void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    boolean isAvailable(String field);

    Map<String, String> getBasicData(Context context);

    String getAppId(Context context);

    /**
     * These identifier getters each take a Context and return a String. The device and install ids
     * can also be fetched asynchronously through fetchDeviceInfo.
     */
    String getDeviceID(Context context);

    String getInstallID(Context context);

    String getSdkOpenId(Context context);

    String getChannelOp(Context context);

    String getChannel(Context context);

    String getGSDKVersion();

    void onEvent(String event, JSONObject params);

    /**
     * monitorEvent and sdkMonitorEvent share one signature that splits the payload into metric,
     * category and extra JSON objects, whereas onEvent takes a single params object.
     */
    void monitorEvent(String eventName, JSONObject metricJson, JSONObject categoryJson, JSONObject extraJson);

    void sdkMonitorEvent(String eventName, JSONObject metricJson, JSONObject categoryJson, JSONObject extraJson);

    CoreDataModel getCoreData();

    boolean isLogin();

    /**
     * Both branches of the callback receive a UserInfoResult, so the outcome is read from its
     * gsdkError and data fields.
     */
    void login(Activity activity, IAccountCallback<UserInfoResult> callback);

    void cloudGameLogin(Activity activity, IAccountCallback<UserInfoResult> callback);

    /**
     * The account service also declares cloudGameLoginV2 and cloudGameLoginV3 with the same
     * signature as cloudGameLogin, but this interface does not declare them.
     */
    boolean isCloudRuntime();

    void logout(Activity activity, IAccountCallback<UserInfoResult> callback);

    /**
     * Unlike logout, this variant takes no Activity.
     */
    void logoutAndSetTokenExpired(IAccountCallback<UserInfoResult> callback);

    void enableSubProcessTrim();

    boolean isUnderTrimSubProcess();

    void exit(Context context, IExitCallback callback);

    /**
     * Takes a plain Context despite the parameter name. The IAccountService method of the same
     * name also reports back through a callback carrying a Pair.
     */
    void initOnHomeActivity(Context activity);

    void initOnHomeDestroyActivity(Context activity);

    /**
     * enterGame, createNewRole, roleLevelUp and roleExit all take a CpUploadInfo. It is built
     * through CpUploadInfo.Builder, with role id, zone id, role name and role level as strings.
     */
    void enterGame(Activity activity, CpUploadInfo info);

    /**
     * The response counts as successful only when its code is 0, which is what
     * ExchangeTokenResponse.isSuccess checks.
     */
    void setLoginCode(String code, IAccountCallback<ExchangeTokenResponse> callback);

    void pay(Activity activity, RocketPayInfo info, IPayCallback<RocketPayResult> callback);

    void queryGoods(Context activity, QueryGoodsParams queryGoodsParams, IPayCallback<RocketGoods> callback);

    <T extends IModuleApi> T getComponent(Class<T> service);

    void onNewIntent(Activity activity, Intent data);

    /**
     * There are two result entry points: this one carries no Activity, while
     * onActivityResultForCurrent also passes the activity receiving the result.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityResultForCurrent(Activity activity, int requestCode, int resultCode, Intent data);

    void onRestart(Activity activity);

    void onAccountStatusChangedListener(Activity activity, IAccountStatusChangeListener listener);

    void loginToutiao(Activity activity, IAccountCallback<UserInfoResult> callback);

    void loginDouyin(Activity activity, IAccountCallback<UserInfoResult> callback);

    void loginVistor(Activity activity, IAccountCallback<UserInfoResult> callback);

    /**
     * mediaId is an int, the same type loginNoUI takes.
     */
    void loginWithAuthCode(Activity activity, int mediaId, String autorizationCode, IAccountCallback<UserInfoResult> callback);

    /**
     * Success reports the Boolean together with an emulator type string. IEmulatorCallback's
     * failure method has a default body, so implementing it is optional.
     */
    void isEmulator(IEmulatorCallback<Boolean> iCallback);

    void createNewRole(Activity activity, CpUploadInfo info);

    void roleLevelUp(Activity activity, CpUploadInfo info);

    void roleExit(Activity activity, CpUploadInfo info);

    int getCurrentNetState(Context context);

    void loginNoUI(Activity activity, int mediaId, IAccountCallback<UserInfoResult> callback);

    boolean isCanAutoLoginNoUI();

    boolean isFirstLogin();

    void setGMPatchVersion(Context context, String version);

    void openProtocolPanel(Activity activity);

    void privacyProtection(Activity activity, String scene, ICallback<Boolean> callback);

    /**
     * Same as the overload above, without a scene string.
     */
    void privacyProtection(Activity activity, ICallback<Boolean> callback);

    boolean isAgreedPrivacyProtection();

    void checkIsNeedChannelUpgrade(Activity activity, ICallback<Boolean> callback);

    /**
     * The callback registered here receives a JSONObject, the same type channelGeneralAction
     * takes.
     */
    void registerChannelGeneralCallback(ICallback<JSONObject> callback);

    void channelGeneralAction(JSONObject actionJson);

    String getAwemeSecPlatformUid();

    void onLaunchEvent(Activity activity);

    void setGameInfo(Context context, JSONObject jsonObject);

    void protocolAddress(Activity activity, ICallback<ProtocolAddressData> callback);

    void isHeadsetPlugged(Activity activity, ICallback<HeadsetPluggedResult> callback);

    /**
     * Each register method pairs with an unregister method that takes only a Context.
     * StateChangedCallback reports each change as a boolean.
     */
    void headsetRegisterReceiver(Context context, StateChangedCallback callback);

    void headsetUnregisterReceiver(Context context);

    boolean isCharging(Context context);

    void batteryRegisterReceiver(Context context, StateChangedCallback callback);

    void batteryUnregisterReceiver(Context context);

    double getBatteryLevel(Context context);

    void setDebug(Context context, boolean flag);

    /**
     * The debug switches all take a flag, and setBoe also takes a hosturl. Their getters take a
     * Context, except isDebugEnable, which takes nothing.
     */
    void setBoe(Context context, boolean flag, String hosturl);

    void setSandbox(Context context, boolean flag);

    void setRNDebugEnable(Context context, boolean flag);

    boolean isDebugEnable();

    boolean isBOEEnable(Context context);

    boolean isSandboxEnable(Context context);

    boolean isRNDebugEnable(Context context);

    /**
     * Screen-wide and current-window brightness each have a getter and a setter, all using a
     * float.
     */
    float getScreenBrightness(Activity activity);

    void setScreenBrightness(Activity activity, float brightness);

    void setCurrentWindowBrightness(Activity activity, float brightness);

    float getCurrentWindowBrightness(Activity activity);

    void getLatestUserInfo(Activity activity, ILoginInfoCallback callback);

    void requestTrackSDKEvent(String event_name, JSONObject json);

    /**
     * Synchronous form of getLatestUserInfo, returning the same LatestUserInfo type the callback
     * receives.
     */
    LatestUserInfo getLatestUserInfoSync();

    boolean checkProtocolVersion();

    void realNameVerify(Activity activity, int age, IRealNameCallback<RealNameUserInfoResult> iRealNameCallback);

    /**
     * Unlike realNameVerify, which takes an age, this variant passes the name and id code
     * directly.
     */
    void secondRealNameVerify(Activity activity, String idName, String idCode, IRealNameCallback<RealNameUserInfoResult> iRealNameCallback);

    boolean isVerify();

    void isVerifyV2(Activity activity, IRealVerifyListener listener);

    void checkRealNameResult(Activity activity, ICallback<RealNameResult> outSideChecker);

    int openUserCenter(Activity activity, IAccountCallback<UserInfoResult> iAccountCallback);

    /**
     * Same as the two-argument openUserCenter plus isShowDismissIcon. Both overloads return an
     * int.
     */
    int openUserCenter(Activity activity, boolean isShowDismissIcon, IAccountCallback<UserInfoResult> iAccountCallback);

    int openBindMobilePanel(Activity activity, IAccountCallback<IndependentAccountResult> iAccountCallback);

    boolean isCurrentAccountBindPhone();

    boolean isCurrentAccountBindTT();

    boolean isCurrentAccountBindDY();

    boolean checkHasBindTapTap();

    /**
     * The result's needLogout field tells the game whether to log out after the release.
     */
    void releaseGuest(ICallback<ReleaseResult> iCallback);

    void scanQRCodeLogin(Context context, String qrcode, IQRCodeLoginCallback iQRCodeLoginCallback);

    void setDeepLinkUrlCallback(DeepLinkUrlCallback deepLinkUrlCallback);

    void handleIntent(Intent intent);

    String getComponentVersion(String module);

    int isAnomalous(Activity activity);

    /**
     * Permission states are keyed by an Integer id, the same kind of id changePermissionState
     * takes.
     */
    Map<Integer, Boolean> getAllPermissionsStates(Context context);

    void changePermissionState(Context context, Integer permissionId, boolean isGrant);

    boolean isDRNoneBlockOpEnable();

    /**
     * On success the callback gets did and iid. On failure it gets an int code and a message.
     */
    void fetchDeviceInfo(long timeoutMill, GSDKDeviceInfoUpdateCallback callback);

    void uploadLog(long lastUploadTimestamp, long onceLogsSizeMB, String errorKeys, IGLogUploadCallback callback);

    long getApplicationStartTime();

    /**
     * setPlayerDeviceId and getPlayerDeviceId form a pair that is separate from getDeviceID and
     * getClientDID, which both take a Context.
     */
    void setPlayerDeviceId(String playerDeviceId);

    String getPlayerDeviceId();

    String getClientDID(Context context);
}
