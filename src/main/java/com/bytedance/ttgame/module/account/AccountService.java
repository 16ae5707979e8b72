/*
 * Adapts the game-facing account calls onto LoginDelegate and AccountLoader. Each login entry
 * gives the delegate a callback built by verifying, which turns the delegate's answer (status plus
 * JSON string) into a server verification or a UserInfoResult failure. Logout, guest release, user
 * center and binding decode the same status-and-JSON answers through failed and json. The account
 * and config services are looked up through ModuleManager on every use, and the only mutable state
 * is the channel general callback. Role calls copy role data into the config and send app-log
 * events.
 */
package com.bytedance.ttgame.module.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.account.AccountLoader;
import com.bytedance.ttgame.channel.account.LatestLoginInfoManager;
import com.bytedance.ttgame.channel.account.pojo.VerifyLoginParams;
import com.bytedance.ttgame.channelapi.IChannelAccount;
import com.bytedance.ttgame.channelapi.IChannelAccountBindCallback;
import com.bytedance.ttgame.channelapi.IChannelCallback;
import com.bytedance.ttgame.channelapi.pojo.SwitchInfo;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.account.link.ILinkService;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTCloudGamePayService;
import com.bytedance.ttgame.module.account.toutiao.account.api.TTUserInfo;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo;
import com.bytedance.ttgame.rocketapi.account.ExchangeTokenResponse;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener;
import com.bytedance.ttgame.rocketapi.account.IExitCallback;
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback;
import com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback;
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback;
import com.bytedance.ttgame.rocketapi.account.IndependentAccountResult;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfoForCloudGame;
import com.bytedance.ttgame.rocketapi.account.ReleaseResult;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountData;
import com.bytedance.ttgame.rocketapi.account.pojo.OSSwitchData;
import com.bytedance.ttgame.sdk.module.account.api.ITTAccountService;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;

import org.json.JSONObject;

import java.util.HashMap;

import gsdk.impl.account.toutiao.LoginDelegate;
import gsdk.impl.account.toutiao.ThirdPartyLoginHelper;

/**
 * The account service the channel (RocketCn, BaseCnChannel) calls. A login goes through the
 * account layer (ITTAccountService, by way of LoginDelegate) and its result, the channel's login
 * data, is then verified with the game account server (AccountLoader), which answers the game
 * account and its token. The user center, binding and the account state hand on to the account
 * layer the same way.
 */
public class AccountService implements IAccountService {
    private static final String TAG = "gsdk_account_service";
    /** A panel the user closed. */
    private static final int CLOSED = 2;

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    /**
     * One delegate per service instance; every login, logout, user-center and bind call goes
     * through it, and getChannel hands out the same object.
     */
    private final LoginDelegate loginDelegate = new LoginDelegate();
    /**
     * Set by registerChannelGeneralCallback; while it is null, channelGeneralAction answers
     * nobody.
     */
    private ICallback<JSONObject> channelGeneralCallback;

    /**
     * Looked up on each call; the callers use the result directly, so the account module has to be
     * registered.
     */
    private static ITTAccountService account() {
        return ModuleManager.INSTANCE.getService(ITTAccountService.class);
    }

    /**
     * Same per-call lookup for the game config service, also used without a null check.
     */
    private static IGameSdkConfigService config() {
        return ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
    }

    // ================================= 初始化 =================================

    @Override
    public void init(Context context, IAccountCallback<Integer> callback) {
        try {
            // An exception anywhere in this block, including from one platform's init, ends in
            // onFailed with -105999 instead of propagating.
            loginDelegate.init2();
            // Each listed platform is looked up by its variant name; a platform that is not
            // registered gives null and is skipped.
            for (String platform : new String[]{IThirdAuthorizeService.ThirdVariant.Douyin, IThirdAuthorizeService.ThirdVariant.Taptap,
                    IThirdAuthorizeService.ThirdVariant.Onekey}) {
                IThirdAuthorizeService service = ModuleManager.INSTANCE.getService(IThirdAuthorizeService.class, platform);
                if (service != null) {
                    service.init(context);
                }
            }
            callback.onSuccess(0);
        } catch (Exception e) {
            LoginLogger.e(TAG, e);
            callback.onFailed(-105999);
        }
    }

    @Override
    public void initAfterDidReady(Context context, String did) {
    }

    @Override
    public void initOnHomeActivity(Context context, IAccountCallback<Pair<Integer, String>> callback) {
        callback.onSuccess(new Pair<>(0, ""));
    }

    @Override
    public void initOnHomeDestroyActivity(Context context) {
    }

    @Override
    public BsdkUserInfoContext fetchBsdkUserInfoContext() {
        // A null user info gives a null context; the numeric user id is passed on as a string.
        TTUserInfo user = account().getUserInfo();
        return user == null ? null : new BsdkUserInfoContext(String.valueOf(user.getUserId()), user.getUserType());
    }

    // ================================= 登录 =================================

    @Override
    public boolean isLogin() {
        // Both sides must agree: the account layer's login and a non-empty access token in the
        // game config; either one alone counts as logged out.
        return account().isLogin() && !TextUtils.isEmpty(config().getAccessToken());
    }

    @Override
    public void login(Activity activity, IAccountCallback<UserInfoResult> callback) {
        login(activity, callback, null);
    }

    @Override
    public void login(Activity activity, IAccountCallback<UserInfoResult> callback, Runnable onPanelClosed) {
        // verifying wraps the caller's callback, so a successful panel login is checked with the
        // game server before the caller hears of it; onPanelClosed runs only when the delegate
        // reports the panel closed.
        loginDelegate.openLoginPanel2(activity, verifying(activity, callback, onPanelClosed));
    }

    @Override
    public void cloudGameLogin(Activity activity, IAccountCallback<UserInfoResult> callback) {
        // The cloud-game variants all take the ordinary panel login.
        login(activity, callback);
    }

    @Override
    public void cloudGameLoginV2(Activity activity, IAccountCallback<UserInfoResult> callback) {
        login(activity, callback);
    }

    @Override
    public void cloudGameLoginV3(Activity activity, IAccountCallback<UserInfoResult> callback) {
        login(activity, callback);
    }

    @Override
    public boolean isCloudRuntime() {
        // A missing cloud pay service means not in the cloud runtime.
        ITTCloudGamePayService cloud = ModuleManager.INSTANCE.getService(ITTCloudGamePayService.class);
        return cloud != null && cloud.isCloudRuntime();
    }

    @Override
    public void loginWithToken(Activity activity, int userType, String token, IAccountCallback<UserInfoResult> callback) {
        // Token login ends in the same server verification as the panel login.
        loginDelegate.loginWithToken(activity, userType, token, verifying(activity, callback, null));
    }

    @Override
    public void loginToutiao(Activity activity, IAccountCallback<UserInfoResult> callback) {
        // Panel-less login with a fixed media id; loginDouyin and loginVistor differ only in the
        // id they pass.
        loginNoUI(activity, 3, callback);
    }

    @Override
    public void loginDouyin(Activity activity, IAccountCallback<UserInfoResult> callback) {
        loginNoUI(activity, 4, callback);
    }

    @Override
    public void loginVistor(Activity activity, IAccountCallback<UserInfoResult> callback) {
        loginNoUI(activity, 1, callback);
    }

    @Override
    public void loginWithAuthCode(Activity activity, int mediaId, String authorizationCode, IAccountCallback<UserInfoResult> callback) {
        loginDelegate.loginWithAuthCode(activity, mediaId, authorizationCode, verifying(activity, callback, null));
    }

    @Override
    public void loginNoUI(Activity activity, int mediaId, IAccountCallback<UserInfoResult> callback) {
        // No panel-closed hook is given, so a status 2 answer here only reaches callback as a
        // failure.
        loginDelegate.loginWithoutUI2(activity, mediaId, verifying(activity, callback, null));
    }

    /** The last account is kept (auto login), so a login without the panel can bring it back. */
    @Override
    public boolean isCanAutoLoginNoUI() {
        return account().isAutoLogin();
    }

    @Override
    public boolean isFirstLogin() {
        return account().isFirstLogin();
    }

    @Override
    public void setLoginCode(String code, IAccountCallback<ExchangeTokenResponse> callback) {
        // A new AccountLoader per call; its result goes straight to callback.
        new AccountLoader().exchangeAccessToken(code, callback);
    }

    @Override
    public void scanQRCodeLogin(Context context, String qrcode, IQRCodeLoginCallback callback) {
        account().scanQRCodeLogin(context, qrcode, new ICallback<GSDKError>() {
            @Override
            public void onSuccess(GSDKError error) {
                // A success without an error object reports 0; otherwise the error's own code is
                // passed even on the success path.
                callback.authorizeSuccess(error == null ? 0 : error.getCode());
            }

            @Override
            public void onFailed(GSDKError error) {
                callback.authorizeFailed(error);
            }
        });
    }

    /** The current account is logged out (onLogout), then the panel logs the next one in. */
    @Override
    public void switchLogin(Activity activity, OSSwitchData switchData, ISwitchCallback<UserInfoResult> callback) {
        // The game account is logged out and the caller told through onLogout before the panel
        // opens for the next account, so the logout report comes ahead of the new login's result.
        new AccountLoader().dealLogout(activity);
        UserInfoResult loggedOut = new UserInfoResult();
        loggedOut.gsdkError = new GSDKError(0, "logout");
        callback.onLogout(loggedOut);
        // A blank SwitchInfo is passed; the answer runs through the same verifying chain as login.
        loginDelegate.switchLogin2(activity, new SwitchInfo(), verifying(activity, callback, null));
    }

    @Override
    public void queryAllOSAccountsList(IAccountCallback<OSAccountData> callback) {
        com.bytedance.ttgame.channel.account.AccountsWithSamePuidManager.INSTANCE.queryAllOSAccountsList(callback);
    }

    @Override
    public void logout(Activity activity, IAccountCallback<UserInfoResult> callback) {
        // A null activity, as from logoutAndSetTokenExpired, falls back to the application
        // context.
        Context context = activity != null ? activity : ModuleManager.INSTANCE.getAppContext();
        // The account layer logs out first; only on status 0 is the game account logged out
        // through AccountLoader, which then answers callback. Other statuses are decoded by
        // failed: status 5 with {"message":"x"} gives code 5 and message "x".
        loginDelegate.logout((status, data) -> {
            if (status == 0) {
                new AccountLoader().logout(context, new HashMap<>(), callback);
            } else {
                callback.onFailed(failed(status, data));
            }
        });
    }

    @Override
    public void logoutAndSetTokenExpired(IAccountCallback<UserInfoResult> callback) {
        // Runs logout without an activity, so the application context is used.
        logout(null, callback);
    }

    /** The channel has no exit dialog of its own; the game shows its own. */
    @Override
    public void exit(Context context, IExitCallback callback) {
        callback.noExitDialog();
    }

    @Override
    public void releaseGuest(ICallback<ReleaseResult> callback) {
        // On status 0 the data's isNeedLogout, true when absent or unreadable, decides whether the
        // game account is logged out before callback hears the result.
        loginDelegate.releaseGuest2((status, data) -> {
            ReleaseResult result = new ReleaseResult();
            if (status == 0) {
                result.gsdkError = new GSDKError(0, "success");
                result.needLogout = json(data).optBoolean("isNeedLogout", true);
                if (result.needLogout) {
                    new AccountLoader().dealLogout(ModuleManager.INSTANCE.getAppContext());
                }
                callback.onSuccess(result);
            } else {
                // Only the error is taken from failed's decoding of status and data.
                result.gsdkError = failed(status, data).gsdkError;
                callback.onFailed(result);
            }
        });
    }

    @Override
    public void onAccountStatusChangedListener(Activity activity, IAccountStatusChangeListener listener) {
    }

    // ================================= 账号信息 =================================

    @Override
    public String getSdkOpenId(Context context) {
        // The open id is the config's unique id.
        return config().getUniqueId();
    }

    /** Whether the current account's field (token, open id, user id) has a value. */
    @Override
    public boolean isAvailable(String field) {
        // The user only matters for names other than token and sdk_open_id: any other name is true
        // whenever a user info exists.
        TTUserInfo user = account().getUserInfo();
        if ("token".equals(field)) {
            return !TextUtils.isEmpty(config().getAccessToken());
        } else if ("sdk_open_id".equals(field)) {
            return !TextUtils.isEmpty(config().getUniqueId());
        }
        return user != null;
    }

    @Override
    public String getAwemeSecPlatformUid() {
        TTUserInfo user = account().getUserInfo();
        // Empty string rather than null when there is no user.
        return user == null ? "" : user.awemeSecPlatformUid;
    }

    @Override
    public void getLatestUserInfo(Activity activity, ILoginInfoCallback callback) {
        AccountLoader.getLatestUserInfo(callback);
    }

    /** The account of the current session, as getLatestUserInfo answers it. */
    @Override
    public LatestUserInfo getLatestUserInfoSync() {
        // Built from the account layer's user data, then token and open id are set from the game
        // config.
        LatestUserInfo info = AccountLoader.initLatestUserInfo(null, account().getUserInfoData());
        info.token = config().getAccessToken();
        info.sdkOpenId = config().getUniqueId();
        return info;
    }

    @Override
    public void getLatestUserInfoForCloudGame(String targetDeviceId, IAccountCallback<LatestUserInfoForCloudGame> callback) {
        // Wrapped only to adapt the account layer's ICallback to the game's IAccountCallback;
        // results pass through unchanged.
        account().getLatestUserInfoForCloudGame(targetDeviceId, new ICallback<LatestUserInfoForCloudGame>() {
            @Override
            public void onSuccess(LatestUserInfoForCloudGame result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(LatestUserInfoForCloudGame result) {
                callback.onFailed(result);
            }
        });
    }

    @Override
    public boolean isCurrentAccountBindPhone() {
        // Each of the four bind checks asks the account layer about one fixed login type number.
        return account().hasBindLoginType(2);
    }

    @Override
    public boolean isCurrentAccountBindTT() {
        return account().hasBindLoginType(3);
    }

    @Override
    public boolean isCurrentAccountBindDY() {
        return account().hasBindLoginType(4);
    }

    @Override
    public boolean checkHasBindTapTap() {
        return account().hasBindLoginType(16);
    }

    // ================================= 用户中心 =================================

    @Override
    public int openUserCenter(Activity activity, IAccountCallback<UserInfoResult> callback) {
        // The dismiss icon is shown by default.
        return openUserCenter(activity, true, callback);
    }

    /**
     * The user center reports each operation (operation_type) as it happens. A logout or switch
     * (8) also logs the game account out; 19 is the user center closed.
     */
    @Override
    public int openUserCenter(Activity activity, boolean isShowDismissIcon, IAccountCallback<UserInfoResult> callback) {
        return loginDelegate.openUserCenterWithOperateType2(activity, (status, data) -> {
            JSONObject json = json(data);
            UserInfoResult result = new UserInfoResult();
            // -1 when the data has no operation_type or is not JSON.
            result.operationType = json.optInt("operation_type", -1);
            // A closed panel counts as success but carries code -102801, status 0 carries 0.
            // Example: status 2 with {"operation_type":19} gives onSuccess with code -102801 and
            // operation type 19.
            if (status == 0 || status == CLOSED) {
                result.gsdkError = new GSDKError(status == CLOSED ? -102801 : 0, json.optString("message"));
                if (result.operationType == 8) {
                    // Type 8 also ends the game account session through dealLogout before the
                    // caller hears.
                    new AccountLoader().dealLogout(activity);
                }
                callback.onSuccess(result);
            } else {
                // A failure keeps the data's code if present, else the status; extraErrorCode
                // defaults to 0 here, unlike in failed, where it defaults to the code.
                result.gsdkError = new GSDKError(json.optInt("code", status), json.optString("message"),
                        json.optInt("extraErrorCode"), json.optString("extraErrorMessage"));
                callback.onFailed(result);
            }
        });
    }

    @Override
    public int openBindMobilePanel(Activity activity, IAccountCallback<IndependentAccountResult> callback) {
        // Both outcomes map type, code and message into one IndependentAccountResult through
        // bindResult.
        return loginDelegate.bindMobile(activity, new IChannelAccountBindCallback() {
            @Override
            public void onSuccess(int type, int code, String message) {
                callback.onSuccess(bindResult(type, code, message));
            }

            @Override
            public void onFailed(int type, int code, String message) {
                callback.onFailed(bindResult(type, code, message));
            }
        });
    }

    private static IndependentAccountResult bindResult(int type, int code, String message) {
        IndependentAccountResult result = new IndependentAccountResult();
        result.type = type;
        result.gsdkError = new GSDKError(code, message);
        return result;
    }

    // ================================= 角色 =================================

    /** The role the game entered is kept for the SDK's later requests. */
    @Override
    public void enterGame(Activity activity, CpUploadInfo info) {
        // The role is saved into the config before the event is sent, with the zone id stored as
        // the server id.
        config().setRoleId(info.getRoleId());
        config().setServerId(info.getZoneId());
        config().setRoleName(info.getRoleName());
        roleEvent("enter_game", info);
    }

    @Override
    public void createNewRole(Activity activity, CpUploadInfo info) {
        roleEvent("create_gamerole", info);
    }

    @Override
    public void roleLevelUp(Activity activity, CpUploadInfo info) {
        roleEvent("update_level", info);
    }

    @Override
    public void roleExit(Activity activity, CpUploadInfo info) {
        roleEvent("role_exit", info);
    }

    private static void roleEvent(String event, CpUploadInfo info) {
        // Payload keys are role_id, server_id, role_name and level; a failed put is logged and the
        // event still goes out with whatever was added.
        JSONObject params = new JSONObject();
        try {
            params.put("role_id", info.getRoleId()).put("server_id", info.getZoneId())
                    .put("role_name", info.getRoleName()).put("level", info.getRoleLevel());
        } catch (Exception e) {
            LoginLogger.e(TAG, e);
        }
        // Unlike AccountAppLogTransfer, this path uses the main service without a null check, so
        // it has to be registered.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(event, params);
    }

    // ================================= 渠道 =================================
    /** The account layer's adapter is this channel's account (its real-name calls). */
    @Override
    public IChannelAccount getChannel() {
        return loginDelegate;
    }


    /** This channel has no upgrade. */
    @Override
    public void checkIsNeedChannelUpgrade(Activity activity, ICallback<Boolean> callback) {
        callback.onSuccess(false);
    }

    @Override
    public void registerChannelGeneralCallback(ICallback<JSONObject> callback) {
        // Replaces any earlier callback; only one is kept.
        channelGeneralCallback = callback;
    }

    /** This channel knows no general actions, so each one is answered as failed. */
    @Override
    public void channelGeneralAction(JSONObject actionJson) {
        if (channelGeneralCallback != null) {
            // The action JSON itself is handed back as the failure payload.
            channelGeneralCallback.onFailed(actionJson);
        }
    }

    // ================================= Activity 事件 =================================

    @Override
    public void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent data) {
    }

    /** A platform app's answer goes to the authorization waiting for it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The third-party authorize service gets every result; the link service gets it too when
        // registered, so both may see the same request code.
        ThirdPartyLoginHelper.authorizeService.onActivityResult(requestCode, resultCode, data);
        ILinkService link = ModuleManager.INSTANCE.getService(ILinkService.class);
        if (link != null) {
            link.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityResultForCurrent(Activity activity, int requestCode, int resultCode, Intent data) {
        // The activity is not used; the result is handled as in onActivityResult.
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRestart(Activity activity) {
    }

    // ================================= 验证 =================================

    /**
     * The channel login's answer: status 0 carries the login data, which the game account server
     * verifies; 2 is the panel closed by the user; any other status a failure (JSON error).
     */
    private IChannelCallback<String> verifying(Activity activity, IAccountCallback<UserInfoResult> callback, Runnable onPanelClosed) {
        return (status, data) -> {
            if (status != 0) {
                // the panel's login is over (AccountLoader clears this on its own paths): it may open again
                config().setIsLogining(false);
                // Only a user-closed panel runs the hook; every non-zero status then reaches the
                // caller as a failure.
                if (status == CLOSED && onPanelClosed != null) {
                    onPanelClosed.run();
                }
                callback.onFailed(failed(status, data));
                return;
            }
            // The account layer's user, as it stands after the channel login, supplies the type
            // and id for verification; both are 0 when it is null.
            TTUserInfo user = account().getUserInfo();
            // An empty channel op falls back to "bsdk".
            String channelId = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getChannelOp();
            VerifyLoginParams params = new VerifyLoginParams(TextUtils.isEmpty(channelId) ? "bsdk" : channelId, data,
                    user == null ? 0 : user.getUserType(), user == null ? 0 : user.getUserId());
            // The AccountLoader is given the user too; on success the gsdk login flag is set
            // before the caller is told.
            new AccountLoader(user).verifyLogin(activity, params, new IAccountCallback<UserInfoResult>() {
                @Override
                public void onSuccess(UserInfoResult result) {
                    LatestLoginInfoManager.setGsdkAccountIsLogin(true);
                    callback.onSuccess(result);
                }

                @Override
                public void onFailed(UserInfoResult result) {
                    callback.onFailed(result);
                }
            });
        };
    }

    private static UserInfoResult failed(int status, String data) {
        JSONObject json = json(data);
        UserInfoResult result = new UserInfoResult();
        // A data code of 0 falls back to status, so with the non-zero statuses this is called with
        // the error never carries 0: status 3 with {"code":0} gives 3. extraErrorCode defaults to
        // the data's code as read, before that fallback.
        int code = json.optInt("code", status);
        result.gsdkError = new GSDKError(code == 0 ? status : code, json.optString("message"),
                json.optInt("extraErrorCode", code), json.optString("extraErrorMessage"));
        return result;
    }

    private static JSONObject json(String data) {
        // Null or malformed data gives an empty object, so every opt lookup falls to its default
        // instead of throwing.
        try {
            return new JSONObject(data);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
