/*
 * Module interface through which the SDK reaches the account layer. The methods fall into four
 * groups: the login panel, logins without a panel (by token, auth code, cloud-game token or
 * platform), synchronous state queries, and account operations such as binding, real name, guest
 * release and logout. Most results go to an ICallback typed for that operation. Login-like calls
 * report TTUserInfoResult, so success and failure share one shape. Listeners registered through
 * registerLoginCallback receive login state apart from any single call's callback.
 */
package com.bytedance.ttgame.sdk.module.account.api;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.base.BaseResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channelapi.pojo.SwitchInfo;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.account.toutiao.account.api.AccountManageResult;
import com.bytedance.ttgame.module.account.toutiao.account.api.ILoginStatusListener;
import com.bytedance.ttgame.module.account.toutiao.account.api.ReleaseGuestResult;
import com.bytedance.ttgame.module.account.toutiao.account.api.TTRealNameInfo;
import com.bytedance.ttgame.module.account.toutiao.account.api.TTRealNameStatus;
import com.bytedance.ttgame.module.account.toutiao.account.api.TTUserInfo;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfoForCloudGame;

/**
 * The account (passport) layer: login panel, logins without panel, user center and the current
 * account. Results of the panels arrive through the callbacks once the screens report back.
 */
public interface ITTAccountService extends IModuleApi {
    /**
     * Receives the account settings object; TTAccountConfig.Builder currently builds it with
     * nothing set.
     */
    void init(TTAccountConfig accountConfig);

    void openLoginPanel(Activity activity, ICallback<TTUserInfoResult> openPanelCallback);

    /**
     * Synchronous state query; answers from the account layer without a callback.
     */
    boolean isLogin();

    TTUserInfo getUserInfo();

    /**
     * Returns the stored UserInfoData form of the account, alongside getUserInfo's TTUserInfo
     * form.
     */
    UserInfoData getUserInfoData();

    /**
     * Unlike openLoginPanel, this returns an int as well as reporting the panel's outcome through
     * the callback.
     */
    int openUserCenter(Context context, ICallback<TTUserInfoResult> openUserCenterCallback);

    void openVisitorBindPanel(Context context, ICallback<TTUserInfoResult> callback);

    void registerLoginCallback(ILoginStatusListener listener);

    boolean isAutoLogin();

    boolean isFirstLogin();

    void clearLocalAccount();

    /**
     * Only looks up the latest user info for a cloud-game token and reports it as
     * LatestUserInfoForCloudGame, not a login result.
     */
    void getLatestUserInfoForCloudGame(String platformToken, ICallback<LatestUserInfoForCloudGame> callback);

    void loginWithToken(Activity context, int platform, String authCode, ICallback<TTUserInfoResult> callback);

    void loginWithCloudGameMobileToken(Activity context, String platformToken, ICallback<TTUserInfoResult> callback);

    /**
     * Takes the Douyin token together with its open id; isAccessToken says which kind of token
     * awemeToken is.
     */
    void loginWithCloudGameAwemeToken(Activity context, boolean isAccessToken, String awemeToken, String awemeOpenId, ICallback<TTUserInfoResult> callback);

    void loginWithAuthCode(Activity activity, int platform, String authCode, ICallback<TTUserInfoResult> callback);

    void visitorBindPhoneSuccess(Activity activity, ICallback<TTUserInfoResult> callback);

    /**
     * Logs in with a platform chosen by an int, without showing the login panel.
     */
    void loginWithoutUI(Activity activity, int platform, ICallback<TTUserInfoResult> callback);

    void openBindMobilePanel(Context context, ICallback<AccountManageResult> callback);

    /**
     * Synchronous check of whether the current account has a binding of the given login type.
     */
    boolean hasBindLoginType(int loginType);

    /**
     * The result's operationType field tells the caller which operation the user performed in the
     * user center.
     */
    void openUserCenterWithOperateType(Context context, ICallback<TTUserInfoResult> operationTypeCallback);

    void isVerify(ICallback<TTRealNameStatus> callback);

    void checkRealNameResult(ICallback<TTRealNameInfo> callback);

    void releaseGuest(ICallback<ReleaseGuestResult> callback);

    /**
     * Reports only a GSDKError, so success and failure both arrive through that single type.
     */
    void scanQRCodeLogin(Context context, String url, ICallback<GSDKError> callback);

    void afterLogout(Context context);

    /**
     * Reports the raw BaseResponse of the logout request rather than a TTUserInfoResult.
     */
    void logoutAndSetTokenExpired(ICallback<BaseResponse> callback);

    void switchLogin(Activity activity, SwitchInfo switchInfo, ICallback<TTUserInfoResult> callback);
}
