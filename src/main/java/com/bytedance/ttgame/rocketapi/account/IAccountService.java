/*
 * Defines the account module as an IModuleApi: startup, login variants, account queries, user
 * center, role reporting, channel hooks and forwarding of activity events. Asynchronous results
 * come back through callback parameters. The typed callbacks IAccountCallback, ISwitchCallback,
 * ILoginInfoCallback, IQRCodeLoginCallback and IExitCallback decide what a caller receives.
 * initAfterDidReady is for the point when a device id is known. IRocketCnApi repeats many of these
 * signatures.
 */
package com.bytedance.ttgame.rocketapi.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.bytedance.ttgame.channelapi.IChannelAccount;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountData;
import com.bytedance.ttgame.rocketapi.account.pojo.OSSwitchData;

import org.json.JSONObject;

/**
 * 账号服务：初始化、登录登出、用户中心、角色上报与账号信息。
 */
public interface IAccountService extends IModuleApi {

    // ================================= 初始化 =================================
    /** 回调 onSuccess 的参数为成功码，onFailed 的参数为错误码。 */
    void init(Context context, IAccountCallback<Integer> callback);

    /** 设备号就绪后调用。 */
    void initAfterDidReady(Context context, String did);

    /**
     * Unlike the IRocketCnApi method of the same name, this one reports back through an
     * IAccountCallback whose value is a Pair of Integer and String.
     */
    void initOnHomeActivity(Context context, IAccountCallback<Pair<Integer, String>> callback);

    void initOnHomeDestroyActivity(Context context);

    /**
     * Packs the current user id and type into a BsdkUserInfoContext, whose fields are final once
     * it is built.
     */
    BsdkUserInfoContext fetchBsdkUserInfoContext();

    // ================================= 登录 =================================
    boolean isLogin();

    /**
     * Has no hook for the panel closing. The three-argument overload adds an onPanelClosed
     * Runnable for that.
     */
    void login(Activity activity, IAccountCallback<UserInfoResult> callback);

    /** onPanelClosed 在登录面板被关闭时调用。 */
    void login(Activity activity, IAccountCallback<UserInfoResult> callback, Runnable onPanelClosed);

    /**
     * cloudGameLogin, cloudGameLoginV2 and cloudGameLoginV3 share one signature, so a caller picks
     * a variant by name alone. Only the first is also declared on IRocketCnApi.
     */
    void cloudGameLogin(Activity activity, IAccountCallback<UserInfoResult> callback);

    void cloudGameLoginV2(Activity activity, IAccountCallback<UserInfoResult> callback);

    void cloudGameLoginV3(Activity activity, IAccountCallback<UserInfoResult> callback);

    boolean isCloudRuntime();

    /**
     * Logs in with a token the caller already holds, tagged with an int userType.
     */
    void loginWithToken(Activity activity, int userType, String token, IAccountCallback<UserInfoResult> callback);

    void loginToutiao(Activity activity, IAccountCallback<UserInfoResult> callback);

    void loginDouyin(Activity activity, IAccountCallback<UserInfoResult> callback);

    void loginVistor(Activity activity, IAccountCallback<UserInfoResult> callback);

    void loginWithAuthCode(Activity activity, int mediaId, String authorizationCode, IAccountCallback<UserInfoResult> callback);

    void loginNoUI(Activity activity, int mediaId, IAccountCallback<UserInfoResult> callback);

    boolean isCanAutoLoginNoUI();

    boolean isFirstLogin();

    void setLoginCode(String code, IAccountCallback<ExchangeTokenResponse> callback);

    void scanQRCodeLogin(Context context, String qrcode, IQRCodeLoginCallback callback);

    /**
     * ISwitchCallback adds onLogout to onSuccess and onFailed, so a switch can report the logout
     * of the current account as well as the switch result.
     */
    void switchLogin(Activity activity, OSSwitchData switchData, ISwitchCallback<UserInfoResult> callback);

    /**
     * The OSAccountData result holds a GSDKError and a list of OSAccountInfo, one per system.
     * isCurrentLogin marks the entry that is logged in now.
     */
    void queryAllOSAccountsList(IAccountCallback<OSAccountData> callback);

    void logout(Activity activity, IAccountCallback<UserInfoResult> callback);

    void logoutAndSetTokenExpired(IAccountCallback<UserInfoResult> callback);

    void exit(Context context, IExitCallback callback);

    void releaseGuest(ICallback<ReleaseResult> callback);

    void onAccountStatusChangedListener(Activity activity, IAccountStatusChangeListener listener);

    // ================================= 账号信息 =================================
    String getSdkOpenId(Context context);

    boolean isAvailable(String field);

    String getAwemeSecPlatformUid();

    void getLatestUserInfo(Activity activity, ILoginInfoCallback callback);

    /**
     * Returns directly the same LatestUserInfo that getLatestUserInfo delivers to its
     * ILoginInfoCallback.
     */
    LatestUserInfo getLatestUserInfoSync();

    /**
     * Takes a targetDeviceId string. The result carries a user type, a token, and whether that
     * token came from passport.
     */
    void getLatestUserInfoForCloudGame(String targetDeviceId, IAccountCallback<LatestUserInfoForCloudGame> callback);

    boolean isCurrentAccountBindPhone();

    boolean isCurrentAccountBindTT();

    boolean isCurrentAccountBindDY();

    boolean checkHasBindTapTap();

    // ================================= 用户中心 =================================
    int openUserCenter(Activity activity, IAccountCallback<UserInfoResult> callback);

    /**
     * Adds isShowDismissIcon to the two-argument overload. Both overloads return an int.
     */
    int openUserCenter(Activity activity, boolean isShowDismissIcon, IAccountCallback<UserInfoResult> callback);

    int openBindMobilePanel(Activity activity, IAccountCallback<IndependentAccountResult> callback);

    // ================================= 角色 =================================
    void enterGame(Activity activity, CpUploadInfo info);

    void createNewRole(Activity activity, CpUploadInfo info);

    void roleLevelUp(Activity activity, CpUploadInfo info);

    void roleExit(Activity activity, CpUploadInfo info);

    // ================================= 渠道 =================================
    /** The account channel the real-name service calls. */
    IChannelAccount getChannel();

    void checkIsNeedChannelUpgrade(Activity activity, ICallback<Boolean> callback);

    void registerChannelGeneralCallback(ICallback<JSONObject> callback);

    void channelGeneralAction(JSONObject actionJson);

    // ================================= Activity 事件 =================================
    void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * Activity callbacks are forwarded through these methods: onActivityResult without an
     * Activity, onActivityResultForCurrent with the receiving one, plus onNewIntent and onRestart.
     */
    void onNewIntent(Activity activity, Intent data);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityResultForCurrent(Activity activity, int requestCode, int resultCode, Intent data);

    void onRestart(Activity activity);
}
