/*
 * Exposes the SDK's account operations to a bridge caller. Each method marked @GBridgeMethod
 * forwards to a RocketCn component (account, user center, link or user info) and turns the outcome
 * into a JSONObject. Results come back in one of three ways. Sync methods return a value directly,
 * methods taking a GBridgeContext answer once through callBackResult, and the rest register a
 * named event on mTunnel and later push results with GBridgeManager.sendEvent. Success payloads
 * mostly share the shape code, message and, when user data exists, token plus userInfo built by
 * GMUserInfoMapper, while failure payloads come from AccountErrorManager.
 */
package com.bytedance.ttgame.module.account.bridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.utils.JsonMapper;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.account.bridge.mapper.GMOSAccountMapper;
import com.bytedance.ttgame.module.account.bridge.mapper.GMUserInfoMapper;
import com.bytedance.ttgame.module.account.bridge.utils.AccountErrorManager;
import com.bytedance.ttgame.module.account.link.ILinkService;
import com.bytedance.ttgame.module.account.link.ScopeInfo;
import com.bytedance.ttgame.module.account.link.pojo.LinkReleaseModel;
import com.bytedance.ttgame.module.database.api.IFusionUserInfoService;
import com.bytedance.ttgame.module.database.api.IUserInfoService;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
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
import com.bytedance.ttgame.rocketapi.account.pojo.OSType;
import com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps no account state of its own. The tunnel and application provider fixed at construction are
 * the only instance state, and every bridge method and every callback it creates reads them.
 */
public class LoginModule implements BaseModule {
    /**
     * operationType values that the user-center callbacks switch on. Any other value is forwarded
     * on the bind event with the raw type attached.
     */
    public static final int REALNAME_RESULT_TYPE = 7;
    public static final int LOGOUT_RESULT_TYPE = 8;
    public static final int PANEL_CLOSED_TYPE = 19;

    /**
     * Event names that bridge methods register on the tunnel before starting a request and later
     * send results under.
     */
    private static final String LOGIN_RESULT = "requestLoginResult";
    private static final String LOGIN_PANEL_CLOSED_RESULT = "requestLoginPanelClosedResult";
    private static final int NOT_LOGIN = -109800;
    private static final String OPEN_BIND_PHONE_RESULT = "requestindependentBindPhoneResult";
    private static final String CHANNEL_CHECK_REALNAME_RESULT = "requestCheckRealNameResult";
    private static final String REAL_NAME_RESULT = "requestRealNameResult";
    private static final String AUTH_LOGIN_RESULT = "authLoginInterfaceResult";
    private static final String LOGOUT_RESULT = "requestLogoutResult";
    private static final String MANAGEMENT_PANEL_CLOSED_RESULT = "requestManagementPanelClosedResult";
    private static final String BIND_INUSERCENTER_RESULT = "bindInUserCenterResult";
    private static final String RELEASE_GUEST = "requestReleaseGuest";
    private static final String GSDK_CONTACT_USER_RESULT = "requestContactUserResult";
    private static final String IS_VERIFY_V2 = "requestIsVerifyV2";

    private static final String SCAN_QRCODE_LOGIN_RESULT = "scanQRCodeLoginResult";

    /**
     * One shared Gson instance, used here only to reparse JSON arrays from linkAuth input into raw
     * lists; a single Gson can be shared across threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * Tunnel name passed to every registerEvent and sendEvent call and returned by
     * getBridgeTunnel, so all events of this module travel on one channel.
     */
    private String mTunnel;
    /**
     * Supplies the current Activity for UI flows and the Application for shared preferences. It is
     * queried afresh on every call rather than cached.
     */
    private IApplicationProvider mApplication;

    //账号关联授权结果
    private static final String LINK_AUTH_RESULT = "gsdkAccountLinkAuthResult";


    /**
     * Stores both arguments as given. Because getCurrentActivity is called inside each method, the
     * Activity used is whichever is in front when the bridge call runs, not when the module was
     * built.
     */
    public LoginModule(String tunnel,IApplicationProvider mApplication) {
        this.mTunnel = tunnel;
        this.mApplication = mApplication;
    }

    /**
     * Starts the login UI. Results arrive as events instead of a direct reply: LOGIN_RESULT
     * carries success or failure, and LOGIN_PANEL_CLOSED_RESULT fires from the third argument when
     * the user closes the panel.
     */
    @GBridgeMethod(callName = "requestLogin")
    public void login() {
        SdkLog.i("SdkInteraction", "login");
        // Both events are registered before the login request starts, so callbacks that fire
        // during or after the request can send on them.
        GBridgeManager.registerEvent(mTunnel, LOGIN_RESULT);
        GBridgeManager.registerEvent(mTunnel, LOGIN_PANEL_CLOSED_RESULT);
        Activity currentActivity = mApplication.getCurrentActivity();

        // The account service is looked up through getComponent on each call, and the Activity,
        // callback and close handler are handed over together.
        RocketCn.getInstance().getComponent(IAccountService.class)
                .login(currentActivity, new IAccountCallback<UserInfoResult>() {
                    @Override
                    public void onSuccess(UserInfoResult result) {
                        JSONObject jsonObject = new JSONObject();
                        // onSuccess reports code 0 even when result is null. Token and userInfo
                        // are added only when result.data is present, so a caller can receive a
                        // success with neither key.
                        BaseModule.add(jsonObject, "code", 0);
                        BaseModule.add(jsonObject, "message", "login success");
                        if (result == null) {
                            SdkLog.i("SdkInteraction", "login success, UserInfoResult = null");
                        } else {
                            SdkLog.i("SdkInteraction", "login success,"+ AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                            if (result.data != null) {
                                BaseModule.add(jsonObject, "token", result.data.getToken());
                                // The extra data is mapped through GMUserInfoMapper and converted
                                // by JsonMapper before being stored under userInfo, so the caller
                                // never sees the raw service object.
                                BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                            }
                        }
                        // Sent on the tunnel rather than returned, because login is started from a
                        // method that returns void and finishes later.
                        GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, jsonObject);
                    }

                    @Override
                    public void onFailed(UserInfoResult data) {
                        // AccountErrorManager.convertFailInfoToJson builds the failure payload
                        // from the service result, with the text given as its second argument.
                        GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, AccountErrorManager.convertFailInfoToJson(data, "UserInfoResult == null"));
                    }
                }, ()->{
                    JSONObject jsonObject = new JSONObject();
                    GBridgeManager.sendEvent(mTunnel, LOGIN_PANEL_CLOSED_RESULT, jsonObject);
                });
    }

    /**
     * Answered synchronously from RocketCn, with no event registration and no Activity needed.
     */
    @GBridgeMethod(callName = "isCloudRuntime", sync = true)
    public boolean isCloudRuntime() {
        SdkLog.i("SdkInteraction", "isCloudRuntime");
        return RocketCn.getInstance().isCloudRuntime();
    }

    /**
     * Same payload and event as login but through cloudGameLogin. With no panel-closed handler
     * passed, only LOGIN_RESULT is registered.
     */
    @GBridgeMethod(callName = "requestCloudGameLogin")
    public void cloudGameLogin() {
        SdkLog.i("SdkInteraction", "cloudGameLogin");
        GBridgeManager.registerEvent(mTunnel, LOGIN_RESULT);
        Activity currentActivity = mApplication.getCurrentActivity();

        RocketCn.getInstance().getComponent(IAccountService.class)
                .cloudGameLogin(currentActivity, new IAccountCallback<UserInfoResult>() {
                    @Override
                    public void onSuccess(UserInfoResult result) {
                        JSONObject jsonObject = new JSONObject();
                        BaseModule.add(jsonObject, "code", 0);
                        BaseModule.add(jsonObject, "message", "login success");
                        if (result == null) {
                            SdkLog.i("SdkInteraction", "login success, UserInfoResult = null");
                        } else {
                            SdkLog.i("SdkInteraction", "login success,"+ AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                            if (result.data != null) {
                                BaseModule.add(jsonObject, "token", result.data.getToken());
                                BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                            }
                        }
                        // Uses the same LOGIN_RESULT event as the normal login, so a listener on
                        // that event receives results from every login entry point.
                        GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, jsonObject);
                    }

                    @Override
                    public void onFailed(UserInfoResult data) {
                        GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, AccountErrorManager.convertFailInfoToJson(data, "UserInfoResult == null"));
                    }
                });
    }

    /**
     * Identical to cloudGameLogin apart from calling cloudGameLoginV2. Success and failure
     * payloads match the other login flows field for field.
     */
    @GBridgeMethod(callName = "requestCloudGameLoginV2")
    public void cloudGameLoginV2() {
        SdkLog.i("SdkInteraction", "cloudGameLoginV2");
        GBridgeManager.registerEvent(mTunnel, LOGIN_RESULT);
        Activity currentActivity = mApplication.getCurrentActivity();

        RocketCn.getInstance().getComponent(IAccountService.class)
                .cloudGameLoginV2(currentActivity, new IAccountCallback<UserInfoResult>() {
                    @Override
                    public void onSuccess(UserInfoResult result) {
                        JSONObject jsonObject = new JSONObject();
                        BaseModule.add(jsonObject, "code", 0);
                        BaseModule.add(jsonObject, "message", "login success");
                        if (result == null) {
                            SdkLog.i("SdkInteraction", "login success, UserInfoResult = null");
                        } else {
                            SdkLog.i("SdkInteraction", "login success,"+ AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                            if (result.data != null) {
                                BaseModule.add(jsonObject, "token", result.data.getToken());
                                BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                            }
                        }
                        GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, jsonObject);
                    }

                    @Override
                    public void onFailed(UserInfoResult data) {
                        GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, AccountErrorManager.convertFailInfoToJson(data, "UserInfoResult == null"));
                    }
                });
    }

    /**
     * Identical to cloudGameLoginV2 apart from calling cloudGameLoginV3, again reporting on
     * LOGIN_RESULT.
     */
    @GBridgeMethod(callName = "requestCloudGameLoginV3")
    public void cloudGameLoginV3() {
        SdkLog.i("SdkInteraction", "cloudGameLoginV3");
        GBridgeManager.registerEvent(mTunnel, LOGIN_RESULT);
        Activity currentActivity = mApplication.getCurrentActivity();

        RocketCn.getInstance().getComponent(IAccountService.class)
            .cloudGameLoginV3(currentActivity, new IAccountCallback<UserInfoResult>() {
                @Override
                public void onSuccess(UserInfoResult result) {
                    JSONObject jsonObject = new JSONObject();
                    BaseModule.add(jsonObject, "code", 0);
                    BaseModule.add(jsonObject, "message", "login success");
                    if (result == null) {
                        SdkLog.i("SdkInteraction", "login success, UserInfoResult = null");
                    } else {
                        SdkLog.i("SdkInteraction", "login success,"+ AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                        if (result.data != null) {
                            BaseModule.add(jsonObject, "token", result.data.getToken());
                            BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                        }
                    }
                    GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, jsonObject);
                }

                @Override
                public void onFailed(UserInfoResult data) {
                    GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, AccountErrorManager.convertFailInfoToJson(data, "UserInfoResult == null"));
                }
            });
    }

    /**
     * Logs in with a user type and token supplied by the caller, passed unchanged to the account
     * service. It reports on LOGIN_RESULT like the UI logins.
     */
    @GBridgeMethod(callName = "requestLoginWithToken")
    public void loginWithToken(@GBridgeParam("userType") int userType,@GBridgeParam("token") String token) {
        SdkLog.i("SdkInteraction", "loginWithToken");
        GBridgeManager.registerEvent(mTunnel, LOGIN_RESULT);
        Activity currentActivity = mApplication.getCurrentActivity();

        RocketCn.getInstance().getComponent(IAccountService.class)
                .loginWithToken(currentActivity,userType,token, new IAccountCallback<UserInfoResult>() {
                    @Override
                    public void onSuccess(UserInfoResult result) {
                        JSONObject jsonObject = new JSONObject();
                        BaseModule.add(jsonObject, "code", 0);
                        BaseModule.add(jsonObject, "message", "login success");
                        if (result == null) {
                            SdkLog.i("SdkInteraction", "login success, UserInfoResult = null");
                        } else {
                            SdkLog.i("SdkInteraction", "login success,"+ AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                            if (result.data != null) {
                                BaseModule.add(jsonObject, "token", result.data.getToken());
                                BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                            }
                        }
                        GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, jsonObject);
                    }

                    @Override
                    public void onFailed(UserInfoResult data) {
                        // Logs the failure object itself before converting it, which the other
                        // login callbacks do not do.
                        SdkLog.i("SdkInteraction", "login failed, UserInfoResult = " + data);
                        GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, 
                                AccountErrorManager.convertFailInfoToJson(data, "UserInfoResult == null"));
                    }
                });
    }

    /**
     * Synchronous check returning RocketCn's current login flag unchanged.
     */
    @GBridgeMethod(callName = "requestLoginState", sync = true)
    public boolean isLogin() {
        SdkLog.i("SdkInteraction", "isLogin");
        return RocketCn.getInstance().isLogin();
    }

    /**
     * Logout answers through this call's own GBridgeContext, so no event is registered. A success
     * carries only code 0 and a message, never user data.
     */
    @GBridgeMethod(callName = "requestLogout")
    public void logout(@GBridgeParam GBridgeContext gBridgeContext) {
        SdkLog.i("SdkInteraction", "logout");
        Activity currentActivity = mApplication.getCurrentActivity();

        RocketCn.getInstance().logout(currentActivity, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "logout success");
                // The context reply answers exactly the bridge call that started the logout,
                // unlike tunnel events that any listener receives.
                gBridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult data) {
                gBridgeContext.callBackResult(AccountErrorManager.convertFailInfoToJson(data, "result = null"));
            }
        });
    }

    /**
     * Same reply handling as logout, but logoutAndSetTokenExpired takes no Activity, so no UI is
     * involved.
     */
    @GBridgeMethod(callName = "logoutAndSetTokenExpired")
    public void logoutAndSetTokenExpired(@GBridgeParam GBridgeContext gBridgeContext) {
        SdkLog.i("SdkInteraction", "logoutAndSetTokenExpired");
        RocketCn.getInstance().logoutAndSetTokenExpired(new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "logout success");
                gBridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult data) {
                gBridgeContext.callBackResult(AccountErrorManager.convertFailInfoToJson(data, "result = null"));
            }
        });
    }

    /**
     * Opens the user center and returns showUserCenter's int synchronously, while later actions
     * inside the panel arrive as events. All four events are registered up front, because each
     * callback invocation is routed by operationType to one of them.
     */
    @GBridgeMethod(callName = "requestShowUserCenter", sync = true)
    public int openUserCenter() {
        SdkLog.i("SdkInteraction", "openUserCenter");
        GBridgeManager.registerEvent(mTunnel, LOGOUT_RESULT);
        GBridgeManager.registerEvent(mTunnel, REAL_NAME_RESULT);
        GBridgeManager.registerEvent(mTunnel, BIND_INUSERCENTER_RESULT);
        GBridgeManager.registerEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT);
        Activity currentActivity = mApplication.getCurrentActivity();
        return RocketCn.getInstance().getComponent(IUserCenterService.class).showUserCenter(currentActivity, true, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                int type = result.operationType;
                SdkLog.i("SdkInteraction", "openUserCenter onSuccess:"+ type);
                JSONObject jsonObject = new JSONObject();
                int code;
                String msg;
                // Code and message come from gsdkError. Without an error object the payload uses
                // code -105999 with message fail.
                if(result == null||result.gsdkError==null){
                    code = -105999;
                    msg = "fail";
                }else {
                    code = result.gsdkError.getCode();
                    msg = result.gsdkError.getMessage();
                }
                // An empty message with code 0 is replaced by a fixed success text, so a zero code
                // never goes out with an empty message; nonzero codes keep whatever message they
                // had.
                if(TextUtils.isEmpty(msg)&&code==0){
                    msg = "成功";
                }
                BaseModule.add(jsonObject, "code", code);
                BaseModule.add(jsonObject, "message", msg);
                // Routing: type 7 sends real-name data, 8 a logout and 19 a panel close. Anything
                // else goes to the bind event with the type attached. Example: type 5 with code 0
                // yields {code:0, message, type:5} on bindInUserCenterResult.
                switch (type){
                    case REALNAME_RESULT_TYPE://7
                        // Identity type, age and anti-addiction tips are added only when
                        // result.data and its extra data are present; otherwise the real-name
                        // event carries just code and message.
                        if(result!=null&&result.data!=null&&result.data.getExtraData()!=null){
                            BaseModule.add(jsonObject, "authLevel", result.data.getExtraData().getIdentityType());
                            BaseModule.add(jsonObject, "age", result.data.getExtraData().getAge());
                            BaseModule.add(jsonObject, "anti_addiction_tips", result.data.getExtraData().getAnti_addiction_tips());
                        }
                        GBridgeManager.sendEvent(mTunnel, REAL_NAME_RESULT, jsonObject);
                        break;
                    case LOGOUT_RESULT_TYPE://8
                        // The logout event is sent first, then the stored login flag is cleared.
                        GBridgeManager.sendEvent(mTunnel, LOGOUT_RESULT, jsonObject);
                        // Clears the key_gsdk_account_is_login flag in the tt_game preferences.
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background.
                        if (mApplication != null) {
                            mApplication.getApplication()
                                .getSharedPreferences("tt_game", Context.MODE_PRIVATE)
                                .edit().putBoolean("key_gsdk_account_is_login", false)
                                .apply();
                        }
                        break;
                    case PANEL_CLOSED_TYPE://19
                        GBridgeManager.sendEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT, jsonObject);
                        break;
                    default:
                        // Unknown operation types are not dropped. They go to the bind event, and
                        // the extra type field lets the caller tell them apart.
                        BaseModule.add(jsonObject, "type", type);
                        GBridgeManager.sendEvent(mTunnel, BIND_INUSERCENTER_RESULT, jsonObject);
                        break;
                }
            }

            @Override
            public void onFailed(UserInfoResult data) {
                // Failure routing mirrors onSuccess except that there is no panel-closed case, so
                // a type 19 failure lands on the bind event with its type attached.
                int type = data.operationType;
                SdkLog.i("SdkInteraction", "openUserCenter onFailed:"+ type);
                JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(data, "fail");
                switch (type){
                    case REALNAME_RESULT_TYPE://7
                        GBridgeManager.sendEvent(mTunnel, REAL_NAME_RESULT, jsonObject);
                        break;
                    case LOGOUT_RESULT_TYPE://8
                        GBridgeManager.sendEvent(mTunnel, LOGOUT_RESULT, jsonObject);
                        break;
                    default:
                        BaseModule.add(jsonObject, "type", type);
                        GBridgeManager.sendEvent(mTunnel, BIND_INUSERCENTER_RESULT, jsonObject);
                        break;
                }
            }
        });
    }

    /**
     * Logs in without UI, using the fixed mode 1 passed to loginNoUI. It replies once through the
     * context with the same payload shape as the event-based logins.
     */
    @GBridgeMethod(callName = "guestLoginDomesticInterface")
    public void guestLogin(@GBridgeParam GBridgeContext gBridgeContext) {
        SdkLog.i("SdkInteraction", "guestLogin.");
        Activity currentActivity = mApplication.getCurrentActivity();

        RocketCn.getInstance().loginNoUI(currentActivity, 1,new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "login success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "guest login no ui success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "guest login no ui success,"+ AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }
                // Replied through the context, so only the caller that asked for the guest login
                // receives the token.
                gBridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult data) {
                // The log text builds its own string for the null case, so gsdkErrorToStr is only
                // called when a result object exists.
                SdkLog.i("SdkInteraction", "guest login no ui fail," + (data==null?
                        ("code:-105999,message:UserInfoResult == null"):AccountErrorManager.gsdkErrorToStr(data.gsdkError)));
                gBridgeContext.callBackResult(AccountErrorManager.convertFailInfoToJson(data, "UserInfoResult == null"));
            }
        });
    }

    /**
     * Synchronous flag read straight from RocketCn, with no event registration or Activity lookup.
     */
    @GBridgeMethod(callName = "isFirstLogin", sync = true)
    public boolean isFirstLogin() {
        SdkLog.i("SdkInteraction", "isFirstLogin");
        return RocketCn.getInstance().isFirstLogin();
    }

    /**
     * The binding checks here and below each return RocketCn's answer for the current account with
     * no extra logic, so they reflect whatever account is logged in at call time.
     */
    @GBridgeMethod(callName = "requestCheckHasBindPhone", sync = true)
    public boolean isBindPhone() {
        SdkLog.i("SdkInteraction", "isBindPhone");
        return RocketCn.getInstance().isCurrentAccountBindPhone();
    }

    @GBridgeMethod(callName = "requestCheckHasBindToutiao", sync = true)
    public boolean isBindTT() {
        SdkLog.i("SdkInteraction", "isBindTT");
        return RocketCn.getInstance().isCurrentAccountBindTT();
    }

    @GBridgeMethod(callName = "requestCheckHasBindDouYin", sync = true)
    public boolean isBindDY() {
        SdkLog.i("SdkInteraction", "isBindDY");
        return RocketCn.getInstance().isCurrentAccountBindDY();
    }

    @GBridgeMethod(callName = "requestCheckHasBindTapTap", sync = true)
    public boolean isBindTapTap() {
        SdkLog.i("SdkInteraction", "isBindTapTap");
        return RocketCn.getInstance().checkHasBindTapTap();
    }

    /**
     * Shows the phone-binding view and returns its int result immediately. The binding outcome
     * arrives later on OPEN_BIND_PHONE_RESULT, and closing the view on
     * MANAGEMENT_PANEL_CLOSED_RESULT, an event shared with openUserCenter.
     */
    @GBridgeMethod(callName = "requestIndependentBindPhoneMethod", sync = true)
    public int independentOpenBindPhone() {
        SdkLog.i("SdkInteraction", "independentOpenBindPhone");
        GBridgeManager.registerEvent(mTunnel, OPEN_BIND_PHONE_RESULT);
        GBridgeManager.registerEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT);
        Activity currentActivity = mApplication.getCurrentActivity();
        int code = RocketCn.getInstance().getComponent(IUserCenterService.class).showPhoneBindingView(currentActivity, new IAccountCallback<IndependentAccountResult>() {
            @Override
            public void onSuccess(IndependentAccountResult result) {
                // Success and failure are handled identically. A null result gives code -1 with an
                // empty message; otherwise convertFailInfoToJson builds the payload from the
                // result, on success too, and the result type is added.
                if (result == null) {
                    JSONObject jsonObject = new JSONObject();
                    BaseModule.add(jsonObject, "code", -1);
                    BaseModule.add(jsonObject, "message", "");
                    GBridgeManager.sendEvent(mTunnel, OPEN_BIND_PHONE_RESULT, jsonObject);
                } else {
                    JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(result, "");
                    BaseModule.add(jsonObject, "type", result.type);
                    GBridgeManager.sendEvent(mTunnel, OPEN_BIND_PHONE_RESULT, jsonObject);
                }
            }

            @Override
            public void onFailed(IndependentAccountResult result) {
                if (result == null) {
                    JSONObject jsonObject = new JSONObject();
                    BaseModule.add(jsonObject, "code", -1);
                    BaseModule.add(jsonObject, "message", "");
                    GBridgeManager.sendEvent(mTunnel, OPEN_BIND_PHONE_RESULT, jsonObject);
                } else {
                    JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(result, "");
                    BaseModule.add(jsonObject, "type", result.type);
                    GBridgeManager.sendEvent(mTunnel, OPEN_BIND_PHONE_RESULT, jsonObject);
                }
            }
        },()->{
            JSONObject jsonObject = new JSONObject();
            GBridgeManager.sendEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT, jsonObject);
        });
        return code;
    }

    /**
     * Fetches the latest user info asynchronously and replies once. A null result becomes code
     * -105999 with message fail; otherwise code 0 with token, sdkOpenId and mapped userInfo.
     */
    @GBridgeMethod(callName = "getLoginResult")
    public void getLoginResult(@GBridgeParam GBridgeContext gBridgeContext) {
        Activity currentActivity = mApplication.getCurrentActivity();
        RocketCn.getInstance().getLatestUserInfo(currentActivity, new ILoginInfoCallback() {
            @Override
            public void onResult(LatestUserInfo result) {
                JSONObject jsonObject = new JSONObject();
                if (result != null) {
                    BaseModule.add(jsonObject, "code", 0);
                    BaseModule.add(jsonObject, "message", "success");
                    BaseModule.add(jsonObject, "token", result.token);
                    BaseModule.add(jsonObject, "sdkOpenId", result.sdkOpenId);
                    // gameUserInfo passes through the same mapper as the login flows, so userInfo
                    // has the same shape everywhere it appears.
                    BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.gameUserInfo)));
                } else {
                    BaseModule.add(jsonObject, "code", -105999);
                    BaseModule.add(jsonObject, "message", "fail");
                }
                gBridgeContext.callBackResult(jsonObject);
            }
        });
    }

    /**
     * Synchronous variant. The returned object holds token, sdkOpenId and userInfo without code or
     * message fields, so the caller reads the keys directly.
     */
    @GBridgeMethod(callName = "getLoginResultSync", sync = true)
    public JSONObject getLoginResultSync(@GBridgeParam GBridgeContext gBridgeContext) {
        final LatestUserInfo result = RocketCn.getInstance().getLatestUserInfoSync();
        SdkLog.i("SdkInteraction", "getLoginResultSync result:" + result);
       
        JSONObject jsonObject = new JSONObject();
        BaseModule.add(jsonObject, "token", result.token);
        BaseModule.add(jsonObject, "sdkOpenId", result.sdkOpenId);
        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.gameUserInfo)));

        return jsonObject;
    }

    /**
     * Looks up login info for the given target device id and replies once through bridgeContext. A
     * success yields userType and token, and a null success result falls back to -105999 with
     * fail.
     */
    @GBridgeMethod(callName = "getLoginResultForCloudGame")
    public void getLoginResultForCloudGame(@GBridgeParam("targetDeviceId") String targetDeviceId,@GBridgeParam GBridgeContext bridgeContext){
        SdkLog.i("SdkInteraction", "getLoginResultForCloudGame.");
        RocketCn.getInstance().getComponent(IAccountService.class)
                .getLatestUserInfoForCloudGame(targetDeviceId, new IAccountCallback<LatestUserInfoForCloudGame>() {
                    @Override
                    public void onSuccess(LatestUserInfoForCloudGame result) {
                        JSONObject jsonObject = new JSONObject();
                        if (result != null) {
                            BaseModule.add(jsonObject, "code", 0);
                            BaseModule.add(jsonObject, "message", "success");
                            BaseModule.add(jsonObject, "userType",result.userType);
                            BaseModule.add(jsonObject, "token",result.token);
                        } else {
                            BaseModule.add(jsonObject, "code", -105999);
                            BaseModule.add(jsonObject, "message", "fail");
                        }
                        // the result carries the login token, so only the code is logged
                        SdkLog.i("SdkInteraction", "getLoginResultForCloudGame succeed, code: " + jsonObject.optInt("code"));
                        bridgeContext.callBackResult(jsonObject);
                    }

                    @Override
                    public void onFailed(LatestUserInfoForCloudGame data) {
                        // A failure carrying data converts its gsdkError. A null failure gets the
                        // same -105999 and fail pair as a null success, so both null cases look
                        // alike to the caller.
                        JSONObject jsonObject;
                        if(data!=null){
                            jsonObject = AccountErrorManager.convertGSDKErrorToJson(data.gsdkError,"");
                        }else{
                            jsonObject = new JSONObject();
                            BaseModule.add(jsonObject, "code", -105999);
                            BaseModule.add(jsonObject, "message", "fail");
                        }
                        SdkLog.i("SdkInteraction", "getLoginResultForCloudGame failed: " + jsonObject);
                        bridgeContext.callBackResult(jsonObject);
                    }
                });
    }

    /**
     * Tells the bridge framework which tunnel this module belongs to. It must match the tunnel
     * used when sending events.
     */
    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }

    /**
     * Runs an authorisation login of the given type and reports on AUTH_LOGIN_RESULT. The event is
     * registered before the request starts.
     */
    @GBridgeMethod(callName = "authLoginInterface")
    public void authLogin(@GBridgeParam("type") int type) {
        SdkLog.i("SdkInteraction", "authLogin.");

        Activity currentActivity = mApplication.getCurrentActivity();

        GBridgeManager.registerEvent(mTunnel, AUTH_LOGIN_RESULT);
        RocketCn.getInstance().authLogin(currentActivity, type, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "auth login success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "auth login no ui success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "auth login no ui success,"+ AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }
                // Uses its own event name, so auth-login results never mix with the LOGIN_RESULT
                // stream.
                GBridgeManager.sendEvent(mTunnel, AUTH_LOGIN_RESULT, jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult data) {
                JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(data, "UserInfoResult == null");
                GBridgeManager.sendEvent(mTunnel, AUTH_LOGIN_RESULT, jsonObject);
            }
        });
    }

    /**
     * callName reuses the RELEASE_GUEST constant. needLogout is added only when the result is
     * non-null, so a missing key means no result object came back, not false.
     */
    @GBridgeMethod(callName = RELEASE_GUEST)
    public void releaseGuest(@GBridgeParam GBridgeContext gBridgeContext) {
        SdkLog.i("SdkInteraction", "start to call releaseGuest");
        RocketCn.getInstance().releaseGuest(new ICallback<ReleaseResult>() {
            @Override
            public void onSuccess(ReleaseResult result) {
                SdkLog.i("SdkInteraction", "call releaseGuest onSuccess");
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message","success");
                if (result != null) {
                    BaseModule.add(jsonObject, "needLogout", result.needLogout);
                    SdkLog.i("SdkInteraction", "call releaseGuest onSuccess, result:" + result.needLogout);
                }
                gBridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(ReleaseResult result) {
                SdkLog.i("SdkInteraction", "call releaseGuest onFailed");
                gBridgeContext.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "fail"));
            }
        });
    }

    /**
     * Authorises a QR-code login for the scanned token. Status on success and the converted error
     * on failure both go to SCAN_QRCODE_LOGIN_RESULT.
     */
    @GBridgeMethod(callName = "requestScanQRCodeLogin")
    public void sanQRCodeLogin(@GBridgeParam("token") String token) {
        GBridgeManager.registerEvent(mTunnel, SCAN_QRCODE_LOGIN_RESULT);
        // The success object is created once per call and filled in by the callback with the
        // status value.
        JSONObject json = new JSONObject();
        Activity currentActivity = mApplication.getCurrentActivity();
        RocketCn.getInstance().authQRCodeLogin(currentActivity, token, new IQRCodeLoginCallback() {
            @Override
            public void authorizeSuccess(int status) {
                BaseModule.add(json, "status", status);
                GBridgeManager.sendEvent(mTunnel, SCAN_QRCODE_LOGIN_RESULT, json);
            }

            @Override
            public void authorizeFailed(GSDKError error) {
                GBridgeManager.sendEvent(mTunnel, SCAN_QRCODE_LOGIN_RESULT, AccountErrorManager.convertGSDKErrorToJson(error, ""));
            }
        });
    }

    /**
     * Queries account-link records and replies once. The reply always starts from the converted
     * gsdkError, and resultList is added only when that error reports success.
     */
    @GBridgeMethod(callName = "queryGsdkAccountLinkAuth")
    public void queryLinkInfo(@GBridgeParam("isNeedAnEncryptionToken") boolean isNeedAnEncryptionToken,@GBridgeParam GBridgeContext gBridgeContext) {
        SdkLog.i("SdkInteraction", "start to call queryLinkInfo");
        RocketCn.getInstance().getComponent(ILinkService.class).queryLinkInfo(isNeedAnEncryptionToken,qResult->{
            JSONObject jsonObject = AccountErrorManager.convertGSDKErrorToJson(qResult.gsdkError, "");
            if(qResult.gsdkError.isSuccess()){
                // resultList holds the link info converted by JsonMapper. Failure replies carry
                // only the error fields.
                BaseModule.add(jsonObject,"resultList",JsonMapper.toJson(qResult.linkInfo));
                SdkLog.i("SdkInteraction", "call queryLinkInfo succeeded");
            }else{
                SdkLog.i("SdkInteraction", "call queryLinkInfo failed");
            }
            gBridgeContext.callBackResult(jsonObject);
        });
    }

    /**
     * Builds a ScopeInfo from the caller's data object and starts link authorisation. The result
     * is answered on LINK_AUTH_RESULT rather than through a context.
     */
    @GBridgeMethod(callName = "gsdkAccountLinkAuth")
    public void linkAuth(@GBridgeParam("data") JSONObject data) {
        SdkLog.i("SdkInteraction", "start to call linkAuth");
        GBridgeManager.registerEvent(mTunnel, LINK_AUTH_RESULT);
        // opt returns null for a missing key, which fails the instanceof JSONArray checks below
        // and leaves the matching ScopeInfo set unassigned.
        Object scopeListObject = data.opt("permissions");
        Object selectedListObject = data.opt("additionalPermissionsSelected");
        Object unselectedListObject = data.opt("additionalPermissionsUnSelected");
        // platformCode falls back to 4 when absent or not numeric, and isNeedAnEncryptionToken
        // falls back to false.
        int platformCode = data.optInt("platformCode", 4);
        ScopeInfo scopeInfo = new ScopeInfo();
        scopeInfo.platformCode = platformCode;
        scopeInfo.isNeedAnEncryptionToken = data.optBoolean("isNeedAnEncryptionToken");
        if(scopeListObject instanceof JSONArray){
            // The array text is reparsed by Gson into a raw List, and only String elements are
            // kept. Numbers and nested values are dropped, and duplicates collapse in the HashSet.
            // Example: ["a","b","a",3] gives {a, b}.
            List scopeList = GSON.fromJson(scopeListObject.toString(),List.class);
            scopeInfo.scope = new HashSet<>();
            for(Object s:scopeList){
                if(s instanceof String){
                    scopeInfo.scope.add((String)s);
                }
            }
        }
        // Same filtering for the optional scopes the user selected.
        if(selectedListObject instanceof JSONArray){
            List selectList =  GSON.fromJson(selectedListObject.toString(),List.class);
            scopeInfo.optionalScopeSelected = new HashSet<>();
            for(Object s:selectList){
                if(s instanceof String){
                    scopeInfo.optionalScopeSelected.add((String)s);
                }
            }
        }
        // Same filtering for the optional scopes left unselected.
        if(unselectedListObject instanceof JSONArray){
            List unSelectList =  GSON.fromJson(unselectedListObject.toString(),List.class);
            scopeInfo.optionalScopeNotSelected = new HashSet<>();
            for(Object s:unSelectList){
                if(s instanceof String){
                    scopeInfo.optionalScopeNotSelected.add((String)s);
                }
            }
        }
        // The Activity is read when the request is made. The callback adds the link list on
        // success and otherwise sends only the converted error.
        RocketCn.getInstance().getComponent(ILinkService.class).linkAuth(mApplication.getCurrentActivity(), scopeInfo,qResult->{
            JSONObject jsonObject = AccountErrorManager.convertGSDKErrorToJson(qResult.gsdkError, "");
            if(qResult.gsdkError.isSuccess()){
                BaseModule.add(jsonObject,"resultList",JsonMapper.toJson(qResult.linkInfo));
                SdkLog.i("SdkInteraction", "call linkAuth succeeded");
            }else{
                SdkLog.i("SdkInteraction", "call linkAuth failed");
            }
            GBridgeManager.sendEvent(mTunnel, LINK_AUTH_RESULT, jsonObject);
        });
    }

    /**
     * Releases the link for the given platform and replies once through the context, with the same
     * error-plus-resultList shape as the query.
     */
    @GBridgeMethod(callName = "gsdkAccountReleaseAuth")
    public void linkRelease(@GBridgeParam("platformCode") int platformCode,
                            @GBridgeParam("isNeedAnEncryptionToken") boolean isNeedAnEncryptionToken,
                            @GBridgeParam GBridgeContext gBridgeContext) {
        SdkLog.i("SdkInteraction", "start to call linkRelease");
        LinkReleaseModel model = new LinkReleaseModel(platformCode, isNeedAnEncryptionToken);
        RocketCn.getInstance().getComponent(ILinkService.class).linkRelease(model,qResult->{
            JSONObject jsonObject = AccountErrorManager.convertGSDKErrorToJson(qResult.gsdkError, "");
            if(qResult.gsdkError.isSuccess()){
                BaseModule.add(jsonObject,"resultList",JsonMapper.toJson(qResult.linkInfo));
                SdkLog.i("SdkInteraction", "call linkRelease succeeded");
            }else{
                SdkLog.i("SdkInteraction", "call linkRelease failed");
            }
            gBridgeContext.callBackResult(jsonObject);
        });
    }

    /**
     * Returns the default scopes as three lists under the same key names that linkAuth reads. Each
     * set is copied into an ArrayList before conversion, so element order follows the set's
     * iteration order.
     */
    @GBridgeMethod(callName = "getDefaultAuthPermissionInfo", sync = true)
    public JSONObject getDefaultScopeInfo() {
        SdkLog.i("SdkInteraction", "start to call getDefaultScopeInfo");
        ScopeInfo scopeInfo = RocketCn.getInstance().getComponent(ILinkService.class).getDefaultScopeInfo();
        JSONObject jsonObject = new JSONObject();
        BaseModule.add(jsonObject,"permissions",JsonMapper.toJson(new ArrayList<>(scopeInfo.scope)));
        BaseModule.add(jsonObject,"additionalPermissionsSelected",JsonMapper.toJson(new ArrayList<>(scopeInfo.optionalScopeSelected)));
        BaseModule.add(jsonObject,"additionalPermissionsUnSelected",JsonMapper.toJson(new ArrayList<>(scopeInfo.optionalScopeNotSelected)));
        return jsonObject;
    }

    /**
     * Synchronous dump of every fusion user info record from getLuffyDaoImpl, wrapped under one
     * key.
     */
    @GBridgeMethod(callName = "getAllFusionUserInfoFromLuffy",sync = true)
    public JSONObject getAllFusionUserInfoFromLuffy() {
        SdkLog.i("SdkInteraction", "getAllFusionUserInfoFromLuffy");
        JSONObject jsonObject = new JSONObject();
        BaseModule.add(jsonObject,"fusionUserInfo",JsonMapper.toJson(RocketCn.getInstance()
                .getComponent(IFusionUserInfoService.class).getLuffyDaoImpl().getAllFusionUserInfo()));
        return jsonObject;
    }

    /**
     * Same as the method above, but reads through getDBDaoImpl.
     */
    @GBridgeMethod(callName = "getAllFusionUserInfoFromDB",sync = true)
    public JSONObject getAllFusionUserInfoFromDB() {
        SdkLog.i("SdkInteraction", "getAllFusionUserInfoFromDB");
        JSONObject jsonObject = new JSONObject();
        BaseModule.add(jsonObject,"fusionUserInfo",JsonMapper.toJson(RocketCn.getInstance().getComponent(IFusionUserInfoService.class).
                getDBDaoImpl().getAllFusionUserInfo()));
        return jsonObject;
    }

    /**
     * Synchronous dump of account history from getLuffyDaoImpl under the userInfo key.
     */
    @GBridgeMethod(callName = "getAllUserInfoFromLuffy",sync = true)
    public JSONObject getAllUserInfoFromLuffy() {
        SdkLog.i("SdkInteraction", "getAllUserInfoFromLuffy");
        JSONObject jsonObject = new JSONObject();
        BaseModule.add(jsonObject,"userInfo",JsonMapper.toJson(RocketCn.getInstance().getComponent(IUserInfoService.class).
                getLuffyDaoImpl().getHistoryAccountByThread()));
        return jsonObject;
    }

    /**
     * Same as the method above, but reads history through getDBDaoImpl.
     */
    @GBridgeMethod(callName = "getAllUserInfoFromDB",sync = true)
    public JSONObject getAllUserInfoFromDB() {
        SdkLog.i("SdkInteraction", "getAllUserInfoFromDB");
        JSONObject jsonObject = new JSONObject();
        BaseModule.add(jsonObject,"userInfo",JsonMapper.toJson(RocketCn.getInstance().getComponent(IUserInfoService.class).
                getDBDaoImpl().getHistoryAccountByThread()));
        return jsonObject;
    }

    /**
     * Lists accounts across operating systems. A success always reports code 0 and adds
     * OSAccountDatas from GMOSAccountMapper even when data is null, so the mapper receives null in
     * that case.
     */
    @GBridgeMethod(callName = "queryAllOSAccountsList")
    public void queryAllOSAccountsList(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "queryAllOSAccountsList");
        RocketCn.getInstance()
                .getComponent(IAccountService.class)
                .queryAllOSAccountsList(new IAccountCallback<OSAccountData>() {
                    @Override
                    public void onSuccess(OSAccountData data) {
                        JSONObject jsonObject = new JSONObject();
                        BaseModule.add(jsonObject, "code", 0);
                        BaseModule.add(jsonObject, "message", "success");
                        BaseModule.add(jsonObject, "OSAccountDatas", JsonMapper.toJson(GMOSAccountMapper.transform(data)));
                        if(data == null) {
                            SdkLog.i("SdkInteraction", "queryAllOSAccountsList success, OSAccountData = null");
                        }else {
                            SdkLog.i("SdkInteraction", "queryAllOSAccountsList success,"+data);
                        }
                        bridgeContext.callBackResult(jsonObject);
                    }

                    @Override
                    public void onFailed(OSAccountData data) {
                        SdkLog.i("SdkInteraction", "queryAllOSAccountsList failed, OSAccountData = " + data);
                        // A failure carrying data converts its gsdkError. A null failure is
                        // converted with a null error and the text result = null.
                        if (data != null) {
                            bridgeContext.callBackResult(AccountErrorManager.convertGSDKErrorToJson(data.gsdkError, ""));
                        } else {
                            bridgeContext.callBackResult(AccountErrorManager.convertGSDKErrorToJson(null, "result = null"));
                        }
                    }
                });
    }

    /**
     * Switches login to another operating system's account. When switchLoginType is 1, an
     * OSSwitchData is built with osType mapped 0 iOS, 1 Android, 2 Windows, 3 macOS; any other
     * switchLoginType passes a null struct. Example: switchLoginType 1 with OSType 2 sends
     * OSTypeWindows.
     */
    @GBridgeMethod(callName = "switchOSLoginInterface")
    public void switchLoginInterface(@GBridgeParam GBridgeContext gBridgeContext, @GBridgeParam("OSType") int osType, @GBridgeParam("sdkOpenId") String sdkOpenId, @GBridgeParam("switchLoginType") int switchLoginType) {
        SdkLog.i("SdkInteraction", "switchLoginInterface.");

        OSSwitchData struct = null;
        if(switchLoginType == 1) {
            struct = new OSSwitchData();
            // An osType outside 0 to 3 still passes the struct, but with osType left unset.
            switch(osType){
                case 0:
                    struct.osType = OSType.OSTypeIOS;
                    break;
                case 1:
                    struct.osType = OSType.OSTypeAndroid;
                    break;
                case 2:
                    struct.osType = OSType.OSTypeWindows;
                    break;
                case 3:
                    struct.osType = OSType.OSTypeMacOS;
                    break;
                default:
                    break;
            }
        }

        Activity currentActivity = mApplication.getCurrentActivity();

        RocketCn.getInstance()
                .getComponent(IAccountService.class)
                .switchLogin(currentActivity, struct, new ISwitchCallback<UserInfoResult>() {
                    @Override
                    public void onSuccess(UserInfoResult result) {
                        JSONObject jsonObject = new JSONObject();
                        // The success payload matches the other login flows: code 0 plus token and
                        // userInfo when result.data exists.
                        BaseModule.add(jsonObject, "code", 0);
                        BaseModule.add(jsonObject, "message", "login success");
                        if (result == null) {
                            SdkLog.i("SdkInteraction", "switchLoginInterface success, UserInfoResult = null");
                        } else {
                            SdkLog.i("SdkInteraction", "switchLoginInterface success,"+ AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                            if (result.data != null) {
                                BaseModule.add(jsonObject, "token", result.data.getToken());
                                BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                            }
                        }
                        gBridgeContext.callBackResult(jsonObject);
                    }

                    @Override
                    public void onFailed(UserInfoResult data) {
                        SdkLog.i("SdkInteraction", "guest login no ui fail," + (data==null?
                                ("code:-105999,message:UserInfoResult == null"):AccountErrorManager.gsdkErrorToStr(data.gsdkError)));
                        gBridgeContext.callBackResult(AccountErrorManager.convertFailInfoToJson(data, "UserInfoResult == null"));
                    }

                    @Override
                    public void onLogout(UserInfoResult userInfoResult) {
                    }
                });
    }
}
