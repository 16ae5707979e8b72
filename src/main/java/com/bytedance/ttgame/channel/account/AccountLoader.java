/*
 * Performs the account network calls of a login flow: verifying a channel login, exchanging a code
 * for an access token, and logging out, and turns server replies into UserInfoResult objects for
 * callers. Each public call builds a parameter map from services looked up in ModuleManager, picks
 * the privatization or normal LoginApi method, and enqueues it on the Retrofit instance made in
 * the constructor. On a login reply, adapt writes session fields into the shared
 * IGameSdkConfigService. The outcome is then routed through handleLoginSuccess or the
 * handleLoginFail overloads, which fire callbacks, analytics events, dialogs and resets of that
 * shared state. Static helpers read the newest stored account from the database and pull a log id
 * from response headers.
 */
package com.bytedance.ttgame.channel.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.ttgame.account.R;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.account.api.LoginApi;
import com.bytedance.ttgame.channel.account.pojo.VerifyLoginParams;
import com.bytedance.ttgame.channel.event.AppLogEventUtils;
import com.bytedance.ttgame.channel.osdk.OSDKDelegate;
import com.bytedance.ttgame.channel.utils.AccountUtil;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.account.api.GAccountToast;
import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.account.toutiao.account.api.TTUserInfo;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.database.api.ConnectInfoDataNew;
import com.bytedance.ttgame.module.database.api.FusionUserInfoDao;
import com.bytedance.ttgame.module.database.api.FusionUserInfoData;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.rocketapi.account.ExchangeData;
import com.bytedance.ttgame.rocketapi.account.ExchangeTokenResponse;
import com.bytedance.ttgame.rocketapi.account.ExtraBindData;
import com.bytedance.ttgame.rocketapi.account.ExtraData;
import com.bytedance.ttgame.rocketapi.account.GameUserInfo;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.IExtraAccountCallback;
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.bytedance.ttgame.rocketapi.account.UserInfo;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.account.internal.LoginEvent;
import com.bytedance.ttgame.sdk.module.core.internal.ServerErrorCodeMapping;
import com.bytedance.ttgame.sdk.module.ui.BaseDialog;
import com.bytedance.ttgame.sdk.module.ui.BaseDialogCancelable;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Instance state is only the Gson object, the Retrofit instance and an optional TTUserInfo.
 * Everything else a call needs is fetched from ModuleManager services when the request is built,
 * so results depend on the shared config state at that moment.
 */
public class AccountLoader {
    /**
     * Tag passed to every LoginLogger call in this class; the IGLogService markers use their own
     * category string.
     */
    private static final String TAG = "gsdk_account_loader";

    private Gson gson = new Gson();
    /**
     * Set by both constructors from createAccountGsdkRetrofit; every LoginApi proxy in this class
     * is created from it.
     */
    private IRetrofit retrofit = null;

    /**
     * Builds a loader without a TTUserInfo, so adapt skips the block that copies profile and
     * bound-account data into ExtraData.
     */
    public AccountLoader() {
        retrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class).createAccountGsdkRetrofit();
    }

    /**
     * Optional profile of the account. When non-null, adapt copies its fields and connect infos
     * into ExtraData before the request values overwrite user id and cancel-logoff.
     */
    private TTUserInfo ttUserInfo = null;
    /**
     * Same Retrofit setup as the no-argument constructor, plus the profile that adapt will merge
     * into the login result.
     */
    public AccountLoader(TTUserInfo ttUserInfo) {
        retrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class).createAccountGsdkRetrofit();

        this.ttUserInfo = ttUserInfo;
    }

    /**
     * Treats the call as a real login (isLogin true) without poor-network mode, so failures are
     * sent to analytics and clear the stored user info.
     */
    public void verifyLogin(Activity activity, VerifyLoginParams params, IAccountCallback<UserInfoResult> callback) {
        verifyLogin(activity, params, callback,false, true);
    }

    /**
     * Sends the channel login verification and reports through callback. isLogin controls
     * analytics and resetUserInfo on failure; isSupportPoorNetwork only suppresses the
     * network-failure analytics event. The adapted reply goes straight to handleLoginSuccess,
     * waits on an OSDK login, or first asks the user about a pending account deletion.
     */
    public void verifyLogin(final Activity activity, final VerifyLoginParams params,
                            final IAccountCallback<UserInfoResult> callback,boolean isSupportPoorNetwork,boolean isLogin) {
        // The log service may be absent, so it is checked before the start marker is written.
        if(ModuleManager.INSTANCE.getService(IGLogService.class)!=null) {
            ModuleManager.INSTANCE.getService(IGLogService.class).d("gsdk_account", new GLogPathData.Builder("login").
                    setCurrentClass(this.getClass().getSimpleName()).setCurrentMethod("verifyLogin").setCurrentLogic("start").build());
        }

        try {
            // Captured here and carried into every handleLoginFail call, including those fired
            // later from dialog actions.
            long loginStartTime = System.currentTimeMillis();
            // Sent once per attempt before the request is built, so attempts that later throw are
            // counted too.
            AppLogEventUtils.sendAggLoginCall();

            final LoginApi api = retrofit.create(LoginApi.class);
            // Query map shared by the request and the fail handlers; the async callbacks capture
            // it, so it is not reassigned.
            Map<String, Object> uriParams = new HashMap<>();
            uriParams.put("iid", ModuleManager.INSTANCE.getService(IMainInternalService.class).getInstallId());
            uriParams.put("device_id", ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId());
            uriParams.put("adjust_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getAdid());
            uriParams.put("channel_id", params.getChannelId());
            uriParams.put("data", params.getData());
            // is_quote is added only when true; a false value is left out of the map rather than
            // sent.
            if (params.isQuote()) {
                uriParams.put("is_quote", params.isQuote());
            }

            uriParams.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            uriParams.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag());
            // login_type is sent only when the config holds a non-empty value; a null value leaves
            // the key out.
            if (!TextUtils.isEmpty(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType())) {
                uriParams.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
            }
            // Kept final so onFailure can read the request URL for the analytics event.
            final Call<SdkUserInfo> responseBodyCall;
            // The privatization host flag only picks which LoginApi method is called; both receive
            // the same map.
            if(ModuleManager.INSTANCE.getService(IRetrofitService.class).useAccountPrivatizationHost()) {
                responseBodyCall = api.loginPrivatization(true, uriParams);
            }else {
                responseBodyCall =  api.login(true, uriParams);
            }

            // The loading dialog needs a live activity, a bsdk or bsdkintl channel and uiFlag 1.
            // Both callbacks and the catch block repeat this test, so the dialog is also dismissed
            // when a reply, a network failure or an exception ends the attempt.
            if (activity != null && !activity.isFinishing() && isBsdkChannel()) {
                if(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag() == 1) {//1为显示过度界面
                    AccountUtil.showDialog(activity);
                }
            }

            // Callbacks run asynchronously after this returns; verifyLogin itself reports nothing
            // to the caller.
            responseBodyCall.enqueue(new Callback<SdkUserInfo>() {
                @Override
                public void onResponse(@NonNull Call<SdkUserInfo> call, @NonNull final SsResponse<SdkUserInfo> response) {
                    if (activity != null && !activity.isFinishing() && isBsdkChannel()) {
                        if(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag() == 1) {
                            AccountUtil.dissmissDialog(activity);
                        }
                    }

                    // The body feeds both the error (code 0 kept, other codes mapped, null body
                    // becomes -105999) and adapt. adapt also stores the token and related session
                    // fields whenever the body carries data and its code is not -1011.
                    final UserInfoResult userInfoResult = adapt(response.body(),params,getGSDKErrorFromServerErr(response.body()));
                    // Cleared after adapt and before any callback, so the caller sees the logining
                    // flag already false.
                    ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setIsLogining(false);
                    // Only a GSDKError code of 0 counts as success; getGSDKErrorFromServerErr
                    // passes a server code of 0 through unchanged.
                    if (userInfoResult.gsdkError.getCode() == 0) {
                        //登录成功
                        if(OSDKDelegate.INSTANCE.isOSDKLoginChannel() || OSDKDelegate.INSTANCE.isDouyinActiveAndCloudGame()) {
                            // For OSDK login channels, and when OSDKDelegate reports its
                            // active-and-cloud-game state, the server success is not final until
                            // the OSDK login with the same body succeeds.
                            OSDKDelegate.INSTANCE.login(activity, response.body(), new ICallback<GSDKError>() {
                                @Override
                                public void onSuccess(GSDKError gsdkError) {
                                    //osdk登录成功之后 调用handleLoginSuccess 方法
                                    handleLoginSuccess(userInfoResult, callback, response.body().getData(), isLogin);
                                }

                                @Override
                                public void onFailed(GSDKError gsdkError) {
                                    // The OSDK error replaces the server result, so the caller
                                    // sees why the OSDK step failed. Session fields that adapt
                                    // already wrote stay until handleLoginFail resets them for a
                                    // login.
                                    final UserInfoResult userInfoResult = new UserInfoResult();
                                    userInfoResult.gsdkError = gsdkError;

                                    //如果OSDK登录失败，仍走原来失败流程
                                    handleLoginFail(activity, userInfoResult, params, callback, isLogin, loginStartTime, uriParams, response);
                                }
                            });
                        } else {
                            // In i18n builds with an activity, a deletion status of 2 or 3 routes
                            // the login through a prompt instead of reporting success at once. Any
                            // other status, or a null activity, goes straight to
                            // handleLoginSuccess.
                            if(activity != null && FlavorUtilKt.isI18nFlavor() &&
                                    (userInfoResult.data.getExtraData().getDeleteAccountStatus() == 2 || userInfoResult.data.getExtraData().getDeleteAccountStatus() == 3)) {
                                // Without uiFlag 1 no prompt is shown, and the login succeeds with
                                // the deletion status left as the server sent it.
                                if (ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag() ==  1) {//1为显示过度界面
                                    final Context context = ModuleManager.INSTANCE.getAppContext();
                                    // The first action is paired with the cancel-logoff label and
                                    // the second with the give-up label; either way the callback
                                    // fires only after the user picks one.
                                    new BaseDialogCancelable(activity).show(
                                            context.getResources().getString(R.string.gsdk_account_logoff_tips),
                                            context.getResources().getString(R.string.gsdk_account_cancel_logoff),
                                            context.getResources().getString(R.string.gsdk_account_give_up),
                                            () -> {
                                                try {
                                                    // cancelLogoff is looked up with getDeclaredMethod
                                                    // on the runtime class of the IAccountService
                                                    // implementation, so it must be declared on that
                                                    // class itself with one IAccountCallback parameter.
                                                    // A missing method lands in the catch below.
                                                    ModuleManager.INSTANCE.getService(IAccountService.class).getClass().
                                                            getDeclaredMethod("cancelLogoff", IAccountCallback.class).
                                                            invoke(ModuleManager.INSTANCE.getService(IAccountService.class),new IAccountCallback<GSDKError>() {
                                                                @Override
                                                                public void onSuccess(GSDKError gsdkError) {
                                                                    // Status 1 is written on success so the result
                                                                    // handed on no longer carries 2 or 3; the null
                                                                    // checks guard each nested field.
                                                                    if(userInfoResult != null && userInfoResult.data != null && userInfoResult.data.getExtraData() != null) {
                                                                        userInfoResult.data.getExtraData().setDeleteAccountStatus(1);
                                                                    }

                                                                    // response.body() is still the original reply, so
                                                                    // the channel data passed on comes from the server
                                                                    // while the status change lives only on the result.
                                                                    handleLoginSuccess(userInfoResult, callback, response.body().getData(), isLogin);
                                                                }

                                                                @Override
                                                                public void onFailed(GSDKError gsdkError) {
                                                                    final UserInfoResult userInfoResult = new UserInfoResult();
                                                                    userInfoResult.gsdkError = gsdkError;

                                                                    //如果取消注销失败，仍走原来失败流程
                                                                    handleLoginFail(activity, userInfoResult, params, callback, isLogin, loginStartTime, uriParams, response);
                                                                }
                                                            });
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    LoginLogger.e(TAG, e);
                                                    // Reflection or invocation failures become error
                                                    // -105999 with the exception message, then follow
                                                    // the normal failure path, toast included.
                                                    final UserInfoResult errorResult = new UserInfoResult();
                                                    errorResult.gsdkError = ModuleManager.INSTANCE.getService(IAccountErrorHandleService.class).
                                                            convertError(-105999, e.getMessage());

                                                    //如果取消注销失败，仍走原来失败流程
                                                    handleLoginFail(activity, errorResult, params, callback, isLogin, loginStartTime, uriParams, response);
                                                }

                                            }, () -> {
                                                // Declining gives error -105031 with the refuse
                                                // text. isShowToast false suppresses the toast, and
                                                // because logId is null the log id is read from the
                                                // response headers.
                                                final UserInfoResult refuseResult = new UserInfoResult();
                                                refuseResult.gsdkError = ModuleManager.INSTANCE.getService(IAccountErrorHandleService.class).
                                                        convertError(-105031,
                                                                context.getString(R.string.gsdk_account_refuse_cancel_logoff));

                                                //拒绝取消注销，仍走原来失败流程
                                                handleLoginFail(activity, refuseResult, params, callback,
                                                        isLogin, loginStartTime, uriParams, response, null,
                                                        null, false);
                                            });
                                } else {
                                    handleLoginSuccess(userInfoResult, callback, response.body().getData(), isLogin);
                                }
                            } else {
                                // All remaining success cases, including non-i18n builds, finish
                                // here.
                                handleLoginSuccess(userInfoResult, callback, response.body().getData(), isLogin);
                            }
                        }
                    } else {
                        //登录失败
                        handleLoginFail(activity, userInfoResult, params, callback, isLogin, loginStartTime, uriParams, response);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SdkUserInfo> call, @NonNull Throwable t) {
                    // Cleared first so the flag is false before the caller hears of the failure.
                    ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setIsLogining(false);

                    if (activity != null && !activity.isFinishing() && isBsdkChannel()) {
                        if(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag() == 1) {
                            AccountUtil.dissmissDialog(activity);
                        }
                    }

                    UserInfoResult userInfoResult = new UserInfoResult();
                    // No server body exists here; the transport exception is turned into a
                    // GSDKError by the network-error helper.
                    userInfoResult.gsdkError = ModuleManager.INSTANCE.getService(IAccountErrorHandleService.class).getNetworkError().createGSDKError(t);

                    if (callback != null) {
                        callback.onFailed(userInfoResult);
                    }
                    // Poor-network mode hides only this analytics event; the callback above and
                    // the reset below still run.
                    if(!isSupportPoorNetwork && isLogin) {
                        AppLogEventUtils.loginFail(userInfoResult.gsdkError, t, responseBodyCall.request().getUrl());
                    }
                    if(isLogin) {
                        resetUserInfo();
                    }
                }
            });
        } catch (Exception e) {
            // Reached when building or enqueueing the request throws. Only logging, the dialog and
            // the logining flag are handled; callback is not called on this path.
            LoginLogger.e(TAG, e);
            if(ModuleManager.INSTANCE.getService(IGLogService.class)!=null) {
                ModuleManager.INSTANCE.getService(IGLogService.class).e("gsdk_account", new GLogPathData.Builder("login").
                        setCurrentClass(this.getClass().getSimpleName()).setCurrentMethod("verifyLogin").setCurrentLogic("excepetion: " + e).build());
            }

            if (activity != null && !activity.isFinishing() && isBsdkChannel()) {
                if(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag() == 1) {
                    AccountUtil.dissmissDialog(activity);
                }
            }
            ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setIsLogining(false);
        }
    }

    /**
     * Forwards with no secondary callback, so no channel uid is reported.
     */
    private void handleLoginSuccess(UserInfoResult userInfoResult, IAccountCallback<UserInfoResult> callback,
                                    UserSdkData userSdkData, boolean isLogin) {
        handleLoginSuccess(userInfoResult, callback, userSdkData, isLogin, null);
    }


    /**
     * Order matters: the caller's callback fires first, then callback2 with the channel uid, then
     * a LoginEvent on the default EventBus, so the caller already has the result when the event is
     * posted.
     */
    private void handleLoginSuccess(UserInfoResult userInfoResult, IAccountCallback<UserInfoResult> callback,
                                    UserSdkData userSdkData, boolean isLogin,
                                    IExtraAccountCallback<String> callback2) {
        callback.onSuccess(userInfoResult);
        if (callback2 != null) {
            callback2.onSuccess(userSdkData.getChannel_uid());
        }
        EventBus.getDefault().post(new LoginEvent());
        // The row saved here is what getLatestUserInfo later finds by user id.
        if (isBsdkChannel()) {//渠道化时，把集成化信息保存到fusionuserinfo表里
            FusionUserInfoDataManager.saveFusionUserInfo(userSdkData,
                    ModuleManager.INSTANCE.getService(IDatabaseService.class).getFusionUserInfoDao());
        }

        // Analytics success is sent only for real logins, mirroring the isLogin gate in
        // handleLoginFail.
        if(isLogin) {
            AppLogEventUtils.loginSuccess();
        }

        // When OSDKDelegate reports it active, the register and login reports both get the same
        // server data; the login report also receives the adapted result.
        if (OSDKDelegate.INSTANCE.isDouyinActive()) {
            //抖音激活时上报注册和登录事件
            OSDKDelegate.reportAccountRegister(userSdkData);
            OSDKDelegate.reportAccountLogin(userSdkData, userInfoResult);
        }
        //重置拉起登录间隔
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setFirstLoginShowTime(0L);
        // Logs the login id that was sent as login_id in the request.
        LoginLogger.d(TAG, "verifyLogin -> update login id 1, loginId:%s",
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
    }

    /**
     * Overload used by the main verifyLogin path: no secondary callback, log id taken from the
     * response headers, toast allowed.
     */
    private void handleLoginFail(Activity activity, UserInfoResult userInfoResult, VerifyLoginParams params,
                                 IAccountCallback<UserInfoResult> callback, boolean isLogin, long loginStartTime,
                                 Map<String, Object> uriParams, SsResponse<SdkUserInfo> response) {
        handleLoginFail(activity, userInfoResult, params, callback, isLogin,
                loginStartTime, uriParams, response, null, null, true);
    }

    /**
     * Overload for callers that have a log id but no response. With response null the
     * appeal-dialog branch cannot be taken, and a non-empty logId is used as is.
     */
    private void handleLoginFail(Activity activity, UserInfoResult userInfoResult, VerifyLoginParams params,
                                 IAccountCallback<UserInfoResult> callback, boolean isLogin, long loginStartTime,
                                 Map<String, Object> uriParams, IExtraAccountCallback<String> callback2, String logId) {
        handleLoginFail(activity, userInfoResult, params, callback, isLogin,
                loginStartTime, uriParams, null, callback2, logId, true);
    }


    /**
     * Overload used by the callback2 variant of verifyLogin; the log id comes from response
     * headers and the toast is allowed.
     */
    private void handleLoginFail(Activity activity, UserInfoResult userInfoResult, VerifyLoginParams params,
                                 IAccountCallback<UserInfoResult> callback, boolean isLogin, long loginStartTime,
                                 Map<String, Object> uriParams, SsResponse<SdkUserInfo> response,
                                 IExtraAccountCallback<String> callback2) {
        handleLoginFail(activity, userInfoResult, params, callback, isLogin,
                loginStartTime, uriParams, response, callback2, null, true);
    }

    /**
     * Does all failure handling: optional analytics with a log id, then either a blocking dialog
     * whose button delivers the failure or an immediate callback, and finally resetUserInfo for
     * logins. In the dialog branch the reset runs right after the dialog is shown, before the user
     * dismisses it and before callback.onFailed.
     */
    private void handleLoginFail(Activity activity, UserInfoResult userInfoResult, VerifyLoginParams params,
                                 IAccountCallback<UserInfoResult> callback, boolean isLogin, long loginStartTime,
                                 Map<String, Object> uriParams, SsResponse<SdkUserInfo> response,
                                 IExtraAccountCallback<String> callback2, String logId, boolean isShowToast) {
        if (isLogin) {
            // An explicit logId wins; a null or empty one falls back to the x-tt-logid header. For
            // example, logId null and response null gives a null id.
            String ttLogId = TextUtils.isEmpty(logId) ? getTTLogId(response) : logId;
            AppLogEventUtils.loginFail(userInfoResult.gsdkError, ttLogId);
        }
        //需要弹弹窗的情形
        if (activity != null && !activity.isFinishing() &&
                ChannelLoginErrorCode.isFailNeedDialog(userInfoResult.gsdkError.getExtraErrorCode()) &&
                isLogin && ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag() == 1) {
            // A non-empty appeal URL in the reply turns the plain error dialog into the two-button
            // appeal dialog.
            if (response != null && response.body() != null && response.body().getData() != null &&
                    !TextUtils.isEmpty(response.body().getData().getAppealUrl())) {
                showPunishDialog(activity, userInfoResult, response.body().getData().getAppealUrl(), callback, callback2);
            } else {
                // The failure is reported only from the dialog button, so both callbacks stay
                // pending until the user taps it.
                new BaseDialog(activity).show(userInfoResult.gsdkError.getMessage(),
                        activity.getResources().getString(R.string.gsdk_account_login_fail_tip),
                        () -> {
                            callback.onFailed(userInfoResult);
                            if (callback2 != null) {
                                callback2.onFailed(String.valueOf(userInfoResult.gsdkError.getExtraErrorCode()));
                            }
                        });
            }
        } else {
            //不用弹弹窗
            if (activity != null &&
                    ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag() == 1 && isShowToast) {
                // The toast is built only with an activity, uiFlag 1 and isShowToast; the
                // callbacks below fire right away either way.
                GAccountToast.newBuilder(ModuleManager.INSTANCE.getAppContext(), userInfoResult.gsdkError.getMessage());
            }
            callback.onFailed(userInfoResult);
            if (callback2 != null) {
                callback2.onFailed(String.valueOf(userInfoResult.gsdkError.getExtraErrorCode()));
            }
        }
        // Clears stored user info for logins on every branch, including after adapt stored session
        // fields from a failed reply that still carried data.
        if (isLogin) {
            resetUserInfo();
        }
    }

    /**
     * Variant with a secondary callback that receives the extra error code as a string on failure.
     * It always passes isLogin true, sends no is_quote and writes no start marker.
     */
    public void verifyLogin(Activity activity, VerifyLoginParams params, IAccountCallback<UserInfoResult> callback, IExtraAccountCallback<String> callback2, boolean isShowing) {
        try {
            long loginStartTime = System.currentTimeMillis();
            AppLogEventUtils.sendAggLoginCall();
            final LoginApi api = retrofit.create(LoginApi.class);
            Map<String, Object> uriParams = new HashMap<>();
            uriParams.put("iid", ModuleManager.INSTANCE.getService(IMainInternalService.class).getInstallId());
            uriParams.put("device_id", ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId());
            uriParams.put("adjust_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getAdid());
            uriParams.put("channel_id", params.getChannelId());
            uriParams.put("data", params.getData());
            uriParams.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            if (!TextUtils.isEmpty(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType())) {
                uriParams.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
            }
            uriParams.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag());

            final Call<SdkUserInfo> responseBodyCall;
            if(ModuleManager.INSTANCE.getService(IRetrofitService.class).useAccountPrivatizationHost()) {
                responseBodyCall = api.loginPrivatization(true, uriParams);
            }else {
                responseBodyCall =  api.login(true, uriParams);
            }

            if (activity != null && !activity.isFinishing() && isBsdkChannel()) {
                if(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag() == 1) {//1为显示过度界面
                    AccountUtil.showDialog(activity);
                }
            }

            responseBodyCall.enqueue(new Callback<SdkUserInfo>() {
                @Override
                public void onResponse(@NonNull Call<SdkUserInfo> call, @NonNull final SsResponse<SdkUserInfo> response) {
                    if (activity != null && !activity.isFinishing() && isBsdkChannel()) {
                        if(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag() == 1) {//1为显示过度界面
                            AccountUtil.dissmissDialog(activity);
                        }
                    }
                    ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setIsLogining(false);
                    // With no callback nothing awaits the result, so adapt, the OSDK login, the
                    // success and failure handling and their analytics are all skipped.
                    if (callback == null) {
                        return;
                    }
                    // Adapted only after the null-callback check, so with no callback the session
                    // fields in the reply are never stored.
                    final UserInfoResult userInfoResult = adapt(response.body(),params,getGSDKErrorFromServerErr(response.body()));
                    if (userInfoResult.gsdkError.getCode() == 0) {
                        if(OSDKDelegate.INSTANCE.isOSDKLoginChannel() || OSDKDelegate.INSTANCE.isDouyinActiveAndCloudGame()) {
                            OSDKDelegate.INSTANCE.login(activity, response.body(), new ICallback<GSDKError>() {
                                @Override
                                public void onSuccess(GSDKError gsdkError) {
                                    //osdk登录成功之后 调用handleLoginSuccess 方法
                                    handleLoginSuccess(userInfoResult, callback, response.body().getData(), true);
                                }

                                @Override
                                public void onFailed(GSDKError gsdkError) {
                                    final UserInfoResult userInfoResult = new UserInfoResult();
                                    userInfoResult.gsdkError = gsdkError;
                                    //如果OSDK登录失败，仍走原来失败流程
                                    handleLoginFail(activity,userInfoResult, params, callback, true, loginStartTime, uriParams, response, callback2);
                                }
                            });
                        } else {
                            // The success path takes no callback2, so callback2 hears only of
                            // failures.
                            handleLoginSuccess(userInfoResult, callback, response.body().getData(), true);
                        }

                    } else {
                        // Failures pass callback2 so it receives the extra error code.
                        handleLoginFail(activity, userInfoResult, params, callback, true, loginStartTime, uriParams, response, callback2);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SdkUserInfo> call, @NonNull Throwable t) {
                    if (activity != null && !activity.isFinishing() && isBsdkChannel()) {
                        if(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag() == 1) {//1为显示过度界面
                            AccountUtil.dissmissDialog(activity);
                        }
                    }

                    ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setIsLogining(false);
                    UserInfoResult userInfoResult = new UserInfoResult();
                    userInfoResult.gsdkError = ModuleManager.INSTANCE.getService(IAccountErrorHandleService.class).getNetworkError().createGSDKError(t);
                    // Unlike the other variant, the network-failure event is always sent and
                    // resetUserInfo always runs.
                    AppLogEventUtils.loginFail(userInfoResult.gsdkError, t, responseBodyCall.request().getUrl());
                    if (callback != null) {
                        callback.onFailed(userInfoResult);
                        // callback2 is notified only when callback is also set.
                        if (callback2 != null) {
                            callback2.onFailed(String.valueOf(userInfoResult.gsdkError.getExtraErrorCode()));
                        }
                    }
                    resetUserInfo();
                }
            });
        } catch (Exception e) {
            // As in the other variant, an exception before the reply only resets the dialog and
            // the logining flag; neither callback is called.
            LoginLogger.e(TAG, e);
            if (activity != null && !activity.isFinishing() && isBsdkChannel()) {
                if(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag() == 1) {//1为显示过度界面
                    AccountUtil.dissmissDialog(activity);
                }
            }
            ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setIsLogining(false);
        }
    }

    /**
     * Exchanges code for an access token. On success the open id, token and store region are
     * stored in the config service before the callback runs; on any failure they are overwritten
     * with empty strings first.
     */
    public void exchangeAccessToken(String code, IAccountCallback<ExchangeTokenResponse> callback) {
        LoginApi api = retrofit.create(LoginApi.class);
        Map<String, Object> uriParams = new HashMap<>();
        uriParams.put("code", code);
        // The token exchange has no privatization variant; it always uses exchangeAccessToken.
        final Call<ExchangeTokenResponse> responseBodyCall = api.exchangeAccessToken(true, uriParams);
        responseBodyCall.enqueue(new Callback<ExchangeTokenResponse>() {
            @Override
            public void onResponse(@NonNull Call<ExchangeTokenResponse> call, SsResponse<ExchangeTokenResponse> response) {
                // Success needs a response, a body, isSuccess true and data; anything else counts
                // as failure.
                if (response != null && response.body() != null && response.body().isSuccess() && response.body().data != null) {
                    ExchangeData data = response.body().data;
                    exchangeSetResult(data.sdkOpenId, data.accessToken, data.storeRegion);

                    if (callback != null) {
                        callback.onSuccess(response.body());
                    }
                } else {
                    // Stored values are cleared even when callback is null.
                    exchangeSetResult("", "", "");

                    if (callback == null) {
                        return;
                    }

                    // With a response, the server body is passed on as the failure value; only a
                    // null response gets the synthesized code -1 result.
                    if (response != null) {
                        callback.onFailed(response.body());
                    } else {
                        callback.onFailed(getTokenErrorResult(-1, "unknown"));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ExchangeTokenResponse> call, @NonNull Throwable t) {
                // Transport failure reports code -103001 with the localized network-error message.
                exchangeSetResult("", "", "");

                if (callback != null) {
                    callback.onFailed(getTokenErrorResult(-103001,
                            ModuleManager.INSTANCE.getService(ICoreInternalService.class).getAppContext().getResources().getString(R.string.gsdk_account_network_error)));
                }
            }
        });
    }

    /**
     * appLogUpdateCustomHeaders runs only when setUniqueId returns true; token and region are set
     * every time.
     */
    private void exchangeSetResult(String uniqueId, String accessToken, String storeRegion) {
        if (ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setUniqueId(uniqueId)) {
            ModuleManager.INSTANCE.getService(IMainInternalService.class).appLogUpdateCustomHeaders();
        }
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setAccessToken(accessToken);
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setStoreRegion(storeRegion);
    }

    /**
     * Logs out with the stored access token as token plus every entry of h. putAll runs second, so
     * a token key in h replaces the stored one. A reply code of 0 triggers the logout log,
     * dealLogout and onSuccess; any other code, or a null body, goes through getErrorResult.
     */
    public void logout(final Context context, HashMap<String, Object> h, IAccountCallback<UserInfoResult> callback) {
        LoginApi api = retrofit.create(LoginApi.class);
        HashMap<String, Object> uriParams = new HashMap<>();
        uriParams.put("token", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getAccessToken());
        uriParams.putAll(h);
        final Call<SdkUserInfo> responseBodyCall;
        if(ModuleManager.INSTANCE.getService(IRetrofitService.class).useAccountPrivatizationHost()) {
            responseBodyCall =  api.logoutPrivatization(true, uriParams);
        }else {
            responseBodyCall = api.logout(true, uriParams);
        }
        responseBodyCall.enqueue(new Callback<SdkUserInfo>() {
            @Override
            public void onResponse(@NonNull Call<SdkUserInfo> call, @NonNull SsResponse<SdkUserInfo> response) {
                SdkUserInfo sdkUserInfo = response.body();
                if (sdkUserInfo != null && sdkUserInfo.getCode() == 0) {
                    ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("logout", new JSONObject());
                    dealLogout(context);
                    UserInfoResult userInfoResult = new UserInfoResult();
                    // The success result carries the server code 0 and its message.
                    userInfoResult.gsdkError = new GSDKError(sdkUserInfo.getCode(), sdkUserInfo.getMessage());
                    callback.onSuccess(userInfoResult);
                    LoginLogger.d(TAG, "gsdk logout success");
                } else {
                    LoginLogger.d(TAG, "gsdk logout fail code = ", sdkUserInfo != null ? sdkUserInfo.getCode() : null);
                    callback.onFailed(getErrorResult(sdkUserInfo));
                }
            }

            @Override
            public void onFailure(@NonNull Call<SdkUserInfo> call, @NonNull Throwable t) {
                LoginLogger.d(TAG, "gsdk logout fail, network timeout");
                // Only this network-failure path checks callback for null.
                if (callback != null) {
                    UserInfoResult userInfoResult = new UserInfoResult();
                    userInfoResult.gsdkError = ModuleManager.INSTANCE.getService(IAccountErrorHandleService.class).getNetworkError().createGSDKError(t);
                    callback.onFailed(userInfoResult);
                }
            }
        });
    }

    /**
     * Builds the login result from the reply and the request. The error is attached first, so
     * early returns still carry it. Beyond building UserInfo, it writes session state into
     * IGameSdkConfigService, even when the error code is non-zero but data is present.
     */
    private UserInfoResult adapt(SdkUserInfo sdkUserInfo, VerifyLoginParams input, GSDKError error) {
        UserInfoResult result = new UserInfoResult();
        result.gsdkError = error;
        // Any of these conditions returns a result whose data is null and leaves the config
        // service untouched, so callers must check data before using it.
        if (sdkUserInfo == null || sdkUserInfo.getData() == null || input == null || sdkUserInfo.getCode() == -1011) {//-1011不返回数据
            return result;
        }
        UserInfo userInfo = new UserInfo();

        IGameSdkConfigService configService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);

        // When setUniqueId reports true, the app log custom headers are refreshed to match the new
        // open id.
        if (configService.setUniqueId(sdkUserInfo.getData().getSdkOpenId())) {
            ModuleManager.INSTANCE.getService(IMainInternalService.class).appLogUpdateCustomHeaders();
        }
        configService.setAccessToken(sdkUserInfo.getData().getAccessToken());
        configService.setStoreRegion(sdkUserInfo.getData().getStoreRegion());
        configService.setUserCreateTime(sdkUserInfo.getData().getCreateTime());
        configService.setsIsVerify(sdkUserInfo.getData().isVerified());
        configService.setAgeType(sdkUserInfo.getData().getAgeType());
        userInfo.setToken(sdkUserInfo.getData().getAccessToken());

        ExtraData extraData = new ExtraData();
        // userType 1 marks a guest: 1 gives guest true, any other value false.
        extraData.setGuest(1 == input.getUserType());
        extraData.setUserType(input.getUserType());
        extraData.setVerified(sdkUserInfo.getData().isVerified());
        extraData.setIdentityType((Integer) ModuleManager.INSTANCE.getService(ICloudService.class).fetchValue("identity_type"));

        if (ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig() != null) {
            extraData.setChannel(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().channel);
        }

        if (ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext() != null) {
            extraData.setGuestEntrance(SpUtil.getSharedPreferences("is_guest_entrance",
                    ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext(), true));
        }

        // Profile fields from the constructor's TTUserInfo; the userId and cancelLogoff set here
        // are overwritten below by the request values.
        if (ttUserInfo != null) {
            extraData.setUserId(ttUserInfo.getUserId());
            extraData.setNickname(ttUserInfo.getNickname());
            extraData.setEncryptedNickname(ttUserInfo.getEncryptedNickname());
            extraData.setAvatarUrl(ttUserInfo.getAvatarUrl());
            extraData.setEternalAvatar(ttUserInfo.getEternalAvatar());
            extraData.setToken(ttUserInfo.getToken());
            extraData.setBound(ttUserInfo.isBound());
            extraData.setLoginTime(ttUserInfo.getLoginTime());
            extraData.setHasPwd(ttUserInfo.hasPwd);
            extraData.setMobile(ttUserInfo.getMobile());

            if (ttUserInfo.getConnect_infos() != null) {
                List<ExtraBindData> dataList = new ArrayList<>();
                // Each connect info becomes one ExtraBindData with the same six fields; an empty
                // list yields an empty, non-null bind list.
                for (int i = 0; i < ttUserInfo.getConnect_infos().size(); i++) {
                    ExtraBindData bindData = new ExtraBindData();
                    bindData.user_type = ttUserInfo.getConnect_infos().get(i).user_type;
                    bindData.userId = ttUserInfo.getConnect_infos().get(i).userId;
                    bindData.nickname = ttUserInfo.getConnect_infos().get(i).nickname;
                    bindData.avatar_url = ttUserInfo.getConnect_infos().get(i).avatar_url;
                    bindData.eternalAvatar = ttUserInfo.getConnect_infos().get(i).eternalAvatar;
                    bindData.encryptedNickname = ttUserInfo.getConnect_infos().get(i).encryptedNickname;
                    dataList.add(bindData);
                }
                extraData.setI18nBindData(dataList);
            }

            extraData.setBindType(ttUserInfo.getBindType());
            extraData.setBindStatus(ttUserInfo.getBindStatus());
            extraData.setAccountCode(ttUserInfo.accountCode);
            extraData.setCancelLogoff(ttUserInfo.isCancelLogoff());
        }

        // Request values take priority over the profile: the channel and user id come from params.
        extraData.setChannelId(input.getChannelId());
        extraData.setUserId(input.getUserId());
        // The request data must be a JSON object string. Its cancel_logoff member, when present,
        // is read as a boolean; for example {"cancel_logoff":true} gives true and a missing key
        // gives false.
        JsonElement cancelLogoffObject = new JsonParser().parse(input.getData()).getAsJsonObject().get("cancel_logoff");
        extraData.setCancelLogoff(cancelLogoffObject == null ? false : cancelLogoffObject.getAsBoolean());
        // Deletion status from the server, which verifyLogin checks for 2 or 3.
        extraData.setDeleteAccountStatus(sdkUserInfo.getData().getDeleteAccountStatus());

        userInfo.setExtraData(extraData);

        result.data = userInfo;
        return result;

    }

    /**
     * Delegates to the config service; every login failure with isLogin, and dealLogout, end here.
     */
    private void resetUserInfo() {
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).resetUserInfo();
    }

    //根据服务端返回构造错误结果
    private UserInfoResult getErrorResult(SdkUserInfo sdkUserInfo) {
        // Maps the server code with ServerErrorCodeMapping and keeps the raw code and message as
        // the extra fields; a null body leaves gsdkError unset.
        UserInfoResult result = new UserInfoResult();
        if (sdkUserInfo != null) {
            result.gsdkError = new GSDKError(
                    ServerErrorCodeMapping.convertServerErrorCode(sdkUserInfo.getCode()),
                    sdkUserInfo.getMessage(),
                    sdkUserInfo.getCode(),
                    sdkUserInfo.getMessage());
        }
        return result;
    }

    /**
     * Builds a synthetic token reply so failures reach the callback in the same type as server
     * replies.
     */
    private ExchangeTokenResponse getTokenErrorResult(int code, String message) {
        ExchangeTokenResponse response = new ExchangeTokenResponse();
        response.code = code;
        response.message = message;
        return response;
    }

    /**
     * True when channelOp equals bsdk or bsdkintl exactly; it gates the loading dialog and the
     * fusion info save.
     */
    private boolean isBsdkChannel() {
        return "bsdk".equals(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getChannelOp()) ||
                "bsdkintl".equals(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getChannelOp());
    }

    /**
     * Scans all headers and returns the value of the last one named exactly x-tt-logid, a
     * case-sensitive match. Returns null when the response, the headers or a match is missing.
     */
    public static String getTTLogId(SsResponse ttRpcResponse) {
        if (ttRpcResponse == null) {
            return null;
        }
        String logid = null;
        List<Header> headers = ttRpcResponse.headers();
        if (headers != null && headers.size() > 0) {
            for (Header header : headers) {
                if ("x-tt-logid".equals(header.getName())) {
                    logid = header.getValue();
                }
            }
        }
        return logid;
    }

    /**
     * Reads the database on AsyncTask's thread pool, then delivers the result through
     * getExecutor(3) of the main internal service. Without history or a fusion row the callback
     * gets an empty LatestUserInfo. If the main service is missing or a database call throws, the
     * callback is not called.
     */
    public static void getLatestUserInfo(final ILoginInfoCallback callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LatestUserInfo info = new LatestUserInfo();

                    IDatabaseService dbService = ModuleManager.INSTANCE.getService(IDatabaseService.class);
                    List<UserInfoData> infoList = dbService.getUserInfoDao().getHistoryAccountByThread();
                    FusionUserInfoDao fusionuserinfoDao = dbService.getFusionUserInfoDao();
                    if (infoList != null && infoList.size() > 0) {
                        // Only the first history entry is used, so the order from
                        // getHistoryAccountByThread decides which account counts as latest.
                        UserInfoData infoData = infoList.get(0);
                        if (!TextUtils.isEmpty(infoData.userId + "")) {
                            List<FusionUserInfoData> dataList = fusionuserinfoDao.getFusionUserInfo(infoData.userId + "");
                            if (dataList != null && dataList.size() > 0) {
                                // Only the first fusion row for that user id is used.
                                info = initLatestUserInfo(dataList.get(0), infoData);
                            }
                        }
                    }

                    IMainInternalService mainService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
                    if (mainService != null) {
                        // Copied to a final local so the inner Runnable can capture it.
                        final LatestUserInfo finalLatestUserInfo = info;
                        mainService.getExecutor(3).execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(finalLatestUserInfo);
                            }
                        });
                    }
                } catch (Exception e) {
                    LoginLogger.w(TAG, "getLatestUserInfo -> database error: " + e);
                }
            }
        });
    }

    /**
     * Broadcasts the logout locally with the current open id, turns off auto login, marks the
     * account logged out, then resets user info. The open id is read before resetUserInfo runs.
     * With a null context only the last two steps happen.
     */
    public void dealLogout(Context context){
        if (context!=null){
            Intent intent = new Intent("com.bytedance.ttgame.module.account.LOGOUT");
            intent.putExtra("gsdk_sdk_open_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUniqueId());
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        if (context != null) {
            SpUtil.setSharedPreferences("is_auto_login", false, context.getApplicationContext());
        }

        LatestLoginInfoManager.setGsdkAccountIsLogin(false);

        resetUserInfo();
    }

    //违规登录，展示申诉窗口
    private void showPunishDialog(Activity activity, UserInfoResult userInfoResult, String appealUrl,
                                  IAccountCallback<UserInfoResult> callback,
                                  IExtraAccountCallback<String> callback2) {
        // Dialog texts come from the application context, while the dialog itself is attached to
        // activity.
        Context context = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();

        // Both choices end in the failure callbacks: cancel reports at once, and confirm opens the
        // appeal page and reports when that web view's callback runs.
        new BaseDialogCancelable(activity).show(userInfoResult.gsdkError.getMessage(),
                context.getResources().getString(R.string.gsdk_account_login_fail_tip),
                context.getResources().getString(R.string.gsdk_account_contact_service),
                () -> {//cancel
                    if (callback != null) {
                        callback.onFailed(userInfoResult);
                    }
                    if (callback2 != null) {
                        callback2.onFailed(String.valueOf(userInfoResult.gsdkError.getExtraErrorCode()));
                    }

                }, () -> {//confirm
                    ModuleManager.INSTANCE.getService(IWebViewService.class).showWebViewWithCallback(activity,
                            context.getResources().getString(R.string.gsdk_account_customer_service),
                            appealUrl, null, () -> {
                                if (callback != null) {
                                    callback.onFailed(userInfoResult);
                                }
                                if (callback2 != null) {
                                    callback2.onFailed(String.valueOf(userInfoResult.gsdkError.getExtraErrorCode()));
                                }
                            });
                });
    }

    /**
     * Converts the reply into the error used by verifyLogin. Code 0 stays 0 with the message on
     * both levels; for example, code 0 with message ok gives GSDKError(0, ok, 0, ok). Other codes
     * are mapped by ServerErrorCodeMapping with the raw code kept as the extra code, and a null
     * reply gives -105999.
     */
    private GSDKError getGSDKErrorFromServerErr(SdkUserInfo response) {
        final GSDKError gsdkError;
        if (response != null) {
            int channelErr = response.getCode();
            String errMsg = response.getMessage();
            if (channelErr == 0) {
                gsdkError = new GSDKError(channelErr, errMsg, channelErr, errMsg);
            } else {
                gsdkError = new GSDKError(ServerErrorCodeMapping.convertServerErrorCode(channelErr), errMsg,
                        channelErr, errMsg);
            }
        } else {
            gsdkError = new GSDKError(-105999, "sdkUserInfo is null");
        }
        return gsdkError;
    }

    //生成最新用户信息
    public static LatestUserInfo initLatestUserInfo(FusionUserInfoData fusionInfo, UserInfoData accountInfo) {
        // Either argument may be null: a null fusionInfo leaves sdkOpenId and token unset, and a
        // null accountInfo leaves gameUserInfo empty, but gameUserInfo is always attached.
        LatestUserInfo info = new LatestUserInfo();
        GameUserInfo gameUserInfo = new GameUserInfo();

        if (fusionInfo != null) {
            info.sdkOpenId = fusionInfo.sdkOpenId;
            info.token = fusionInfo.accessToken;
        }

        //account
        if (accountInfo != null) {
            gameUserInfo.userType = accountInfo.userType;
            // Guest status follows the same userType 1 rule as adapt.
            gameUserInfo.isGuest = accountInfo.userType == 1;
            gameUserInfo.isVerified = accountInfo.isVerified;
            gameUserInfo.userId = String.valueOf(accountInfo.userId);
            // Channel id and channel come from the current SDK config, not from the stored
            // account.
            gameUserInfo.channelId = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getChannelOp();
            gameUserInfo.channel = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().channel;
            // A null or empty connect list gives null connect_infos, unlike adapt, which keeps an
            // empty list.
            if (accountInfo.connect_infos_new != null && !accountInfo.connect_infos_new.isEmpty()) {
                List<ExtraBindData> dataList = new ArrayList<>();
                for (ConnectInfoDataNew cidn : accountInfo.connect_infos_new) {
                    ExtraBindData data = new ExtraBindData();

                    // puid is stored as the bind data's userId.
                    data.userId = cidn.puid;
                    data.user_type = cidn.user_type;
                    data.avatar_url = cidn.avatar_url;
                    data.nickname = cidn.nickname;
                    data.eternalAvatar = cidn.eternalAvatar;
                    data.encryptedNickname = cidn.encryptedNickname;

                    dataList.add(data);
                }
                gameUserInfo.connect_infos = dataList;
            } else {
                gameUserInfo.connect_infos = null;
            }
            gameUserInfo.conflictUserId = String.valueOf(accountInfo.conflictUserId);
            gameUserInfo.accountCode = accountInfo.accountCode;
            gameUserInfo.loginTime = accountInfo.loginTime;
        }

        info.gameUserInfo = gameUserInfo;

        return info;
    }
}
