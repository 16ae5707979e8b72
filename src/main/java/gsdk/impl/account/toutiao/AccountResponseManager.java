/*
 * Carries a third-party login through to a server login and keeps the resulting user record.
 * createLoginCallback builds a platform login object. On success it turns the authorized account
 * into a UserInfoData via buildUserInfo and hands it to performCnLogin, which posts the login
 * request and sends each observed Resource to handleLoginResponse. On a successful server reply
 * the locally built fields are copied onto the server record with copyUserInfo, saved, and passed
 * to the LoginRequest. Failures are converted to a GSDKError, reported, and passed to
 * loginRequest.onFailure, except one error code that opens a bind dialog when an Activity is
 * available. The class is a lazily created singleton, and the current TTUserInfo sits in a static
 * field that setUserInfo also mirrors into the SDK config service.
 */
package gsdk.impl.account.toutiao;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bytedance.sdk.account.api.call.AccountApiResult;
import com.bytedance.sdk.account.platform.AbstractPlatformLogin;
import com.bytedance.sdk.account.platform.base.a_2;
import com.bytedance.sdk.account.user.AccountUser;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.ApiResponse;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.main.internal.net.NetworkOnlyBoundResource;
import com.bytedance.ttgame.main.internal.net.Resource;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.account.impl.R;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService;
import com.bytedance.ttgame.module.account.toutiao.account.api.TTUserInfo;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.bytedance.ttgame.sdk.module.account.api.AccountApi;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.api.LoginPlatformUtil;
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;
import com.bytedance.ttgame.sdk.module.ui.BaseDialogCancelable;
import com.ss.android.account.CnAccountUser;
import com.ss.android.account.model2.PlatformAccountModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tips: 主要用于处理登录流程
 */
public class AccountResponseManager implements LoginCallbackFactory {
    /**
     * Must be volatile for the double-checked locking in getInstance, so another thread never sees
     * a partly built instance.
     */
    private static volatile AccountResponseManager instance;
    public static final String LOG_TAG = "gsdk_account_response_manager";
    private static final String TAG =  "gsdk_account_response_manager";
    /**
     * Fallback user type when no known platform is bound. copyUserInfo also compares against it to
     * decide whether the server nickname is kept.
     */
    private int DEFAULT_USER_TYPE = 1;
    /**
     * resolveUserType returns the literal 2 for a mobile entry, so this value must stay 2 for the
     * mobile branches in buildUserInfo and handleLoginResponse to match.
     */
    private int MOBILE_USER_TYPE = 2;
    private static final String SUCCESS_VALUE = "success";
    /**
     * Static and shared by all callers. It stays null until setUserInfo is given a user.
     */
    private static TTUserInfo userInfo;

    /**
     * Compared against PlatformAccountModel.platformName, both to pick the TapTap user type and to
     * look up the TapTap uid.
     */
    public static final String PLATFORM_TAPTAP = "taptap";

    private AccountResponseManager() {
    }

    public static AccountResponseManager getInstance() {
        // The unlocked first check skips synchronization once the instance exists. The second
        // check inside the lock stops two threads that both saw null from each creating an
        // instance.
        if (instance == null) {
            synchronized (AccountResponseManager.class) {
                if (instance == null) {
                    instance = new AccountResponseManager();
                }
            }
        }
        return instance;
    }

    /**
     * 自研层拉起授权成功后创建的回调
     */
    @Override
    public a_2 createLoginCallback(Context context, Platform platform,
                                                  LoginRequest loginRequest, String source,
                                                  boolean isCheckVisitor) {
        long beginTime = System.currentTimeMillis();
        // Without a context no login object is built, and the caller gets null.
        if (context == null) {
            return null;
        }


        // 获取登陆平台的类型
        int userType = LoginPlatformUtil.getUserType(platform);
        // 设置sdk中的loginWay
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class)
                .setLoginWay(LoginPlatformUtil.getPlatformNameByUserType(userType));


        // 判断ui_flag是否为0 以及 上下文是否是Activity
        Activity loginActivity = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag() != 0
                && context instanceof Activity ? (Activity) context : null; // 这里一般是传入ActivityContext

        // 拉起授权成功,进行passport登录
        AbstractPlatformLogin abstractPlatformLogin = new AbstractPlatformLogin(
                context,
                platform.getPlatformId(),
                platform.getPlatformName()
        ) {

            // Runs after platform authorization succeeds. The account from the result is mapped
            // with buildUserInfo, tagged with the login way computed above, and sent on to the
            // server login together with the Activity chosen above, so a later bind dialog has a
            // window to show in.
            @Override
            public void onLoginSuccess(AccountApiResult accountApiResult) {

                // 拉起授权成功， 获取授权成功的信息，构造UserInfoData
                UserInfoData userInfoData = buildUserInfo(accountApiResult.user, platform);
                // loginWay records the platform's own user type from LoginPlatformUtil. This is
                // separate from userType, which buildUserInfo may derive from the bound accounts
                // instead.
                userInfoData.loginWay = userType;   // update 登陆方式

                // 上报授权开始
                EventReporter.reportAuthStart();
                // 进行passport登录
                performCnLogin(loginActivity, platform, loginRequest, isCheckVisitor, userInfoData,
                        source);
            }


            // A failed authorization never reaches the server login. The result becomes a
            // UserInfoResponse, is converted to a GSDKError for logging and reporting, and the
            // same response goes to loginRequest.onFailure.
            @Override
            public void onLoginFailed(AccountApiResult accountApiResult) {

                // Passport授权登录失败
                UserInfoResponse userInfoResponse = null;
                final IThirdAuthorizeService straPlatService =
                        ModuleManager.INSTANCE.getService(IThirdAuthorizeService.class,
                        LoginPlatformUtil.getThirdVariantName(
                        LoginPlatformUtil.getUserType(platform)));

                // Platforms served by a non-passport third-party service get their codes copied
                // field by field and are marked as non-server errors. When no such service exists,
                // or it is a passport platform, the error-handling service does the conversion.
                if (straPlatService != null && !straPlatService.isPassportPlatform()) {
                    userInfoResponse = new UserInfoResponse();
                    userInfoResponse.code = accountApiResult.code;
                    userInfoResponse.message = accountApiResult.message;
                    userInfoResponse.errorCode = accountApiResult.errorCode;
                    userInfoResponse.errorMsg = accountApiResult.errorMsg;
                    userInfoResponse.isServerError = false;
                } else {
                    userInfoResponse = ModuleManager.INSTANCE.getService(
                            ITTAccountErrorHandleService.class)
                            .convertPassportErrorToUserInfoResponse(accountApiResult);
                }

                GSDKError error = ModuleManager.INSTANCE.getService(
                                ITTAccountErrorHandleService.class)
                        .convertError(userInfoResponse);

                LoginLogger.d(TAG, "onLoginFailed: 第三方授权登录失败, " + error);

                // 清除sdk中保存的uniqueId 并更新applog的自定义头
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setUniqueId("");
                // The uniqueId is cleared first, so the custom headers refreshed here no longer
                // carry it.
                ModuleManager.INSTANCE.getService(IMainInternalService.class)
                                .appLogUpdateCustomHeaders();

                // 上报 错误信息
                EventReporter.reportError(error, accountApiResult.logId);

                loginRequest.onFailure(userInfoResponse);
            }
        };


        // Authorization is started here only for the i18n flavor. In other flavors this method
        // returns the login object without authorizing it.
        if (FlavorUtilKt.isI18nFlavor()) {
            abstractPlatformLogin.authorize(platform.getAuth()); // 拉起授权
        }

        return abstractPlatformLogin;
    }


    /**
     * Copies the UserInfoData fields onto a new TTUserInfo, returning null for null input. As a
     * side effect it pushes awemeName into the config service, so converting a user changes SDK
     * state.
     */
    public TTUserInfo convertToTTUserInfo(UserInfoData userInfoData) {
        if (userInfoData == null) {
            return null;
        }
        TTUserInfo ttUserInfo = new TTUserInfo();
        ttUserInfo.setUserId(userInfoData.userId);
        ttUserInfo.setAvatarUrl(userInfoData.avatarUrl);
        ttUserInfo.setBound(userInfoData.isBound);
        ttUserInfo.setLoginTime(userInfoData.loginTime);
        ttUserInfo.setNickname(userInfoData.nickname);
        ttUserInfo.setEncryptedNickname(userInfoData.encryptedNickname);
        ttUserInfo.setPay(userInfoData.isPay);
        ttUserInfo.setSdkOpenId(userInfoData.sdkOpenId);
        ttUserInfo.setToken(userInfoData.token);
        ttUserInfo.setUserType(userInfoData.userType);
        ttUserInfo.setVerified(userInfoData.isVerified);
        ttUserInfo.setMobile(userInfoData.mobile);
        ttUserInfo.setHasPwd(userInfoData.hasPwd);
        ttUserInfo.setEmail(userInfoData.email);
        ttUserInfo.setAwemeName(userInfoData.awemeName);
        // After this call, the config service's aweme name belongs to whichever user was converted
        // last.
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class)
                .setAwemeName(ttUserInfo.awemeName);
        ttUserInfo.setToutiaoName(userInfoData.toutiaoName);
        ttUserInfo.setCanBindVisitor(userInfoData.canBindVisitor);
        // The list is passed through as is. The reverse conversion rebuilds it from
        // getConnect_infos via parseConnectInfos.
        ttUserInfo.setConnectInfos(userInfoData.connect_infos_new);
        ttUserInfo.accountCode = userInfoData.accountCode;
        ttUserInfo.awemeSecPlatformUid = userInfoData.awemeSecPlatformUid;
        // ttUserId in UserInfoData maps to the passport uid in TTUserInfo. userId is a separate id
        // copied above.
        ttUserInfo.setPassportUid(userInfoData.ttUserId);
        ttUserInfo.setTaptapName(userInfoData.taptapName);
        ttUserInfo.setCancelLogoff(userInfoData.cancelLogoff);
        return ttUserInfo;
    }

    /**
     * Reverse of convertToTTUserInfo, with the same null rule and the same awemeName side effect
     * on the config service.
     */
    public UserInfoData convertToUserInfoData(TTUserInfo ttUserInfo) {
        if (ttUserInfo == null) {
            return null;
        }
        UserInfoData userInfoData = new UserInfoData();
        userInfoData.userId = ttUserInfo.getUserId();
        userInfoData.avatarUrl = ttUserInfo.getAvatarUrl();
        userInfoData.isBound = ttUserInfo.isBound();
        userInfoData.loginTime = ttUserInfo.getLoginTime();
        userInfoData.nickname = ttUserInfo.getNickname();
        userInfoData.encryptedNickname = ttUserInfo.getEncryptedNickname();
        userInfoData.isPay = ttUserInfo.isPay();
        userInfoData.sdkOpenId = ttUserInfo.getSdkOpenId();
        userInfoData.token = ttUserInfo.getToken();
        userInfoData.userType = ttUserInfo.getUserType();
        userInfoData.isVerified = ttUserInfo.isVerified();
        userInfoData.mobile = ttUserInfo.getMobile();
        userInfoData.hasPwd = ttUserInfo.isHasPwd();
        userInfoData.email = ttUserInfo.getEmail();
        userInfoData.awemeName = ttUserInfo.getAwemeName();
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class)
                .setAwemeName(userInfoData.awemeName);
        userInfoData.toutiaoName = ttUserInfo.getToutiaoName();
        userInfoData.canBindVisitor = ttUserInfo.isCanBindVisitor();
        // The connect infos are parsed back from TTUserInfo's own stored form rather than copied
        // field to field.
        userInfoData.connect_infos_new = ttUserInfo.parseConnectInfos(
                ttUserInfo.getConnect_infos());
        userInfoData.accountCode = ttUserInfo.accountCode;
        userInfoData.awemeSecPlatformUid = ttUserInfo.awemeSecPlatformUid;
        // The passport uid goes back into ttUserId, mirroring the forward mapping.
        userInfoData.ttUserId = ttUserInfo.getPassportUid();
        userInfoData.taptapName = ttUserInfo.getTaptapName();
        userInfoData.cancelLogoff = ttUserInfo.isCancelLogoff();
        return userInfoData;
    }

    /**
     * 构造UserInfoData数据
     *
     * @param accountUser =》passport拉起授权功能获取到的用户信息
     */
    private UserInfoData buildUserInfo(AccountUser accountUser, Platform platform) {
        // A null account yields null. Outside the CN flavor only ttUserId is filled, and every
        // other field keeps its default.
        if (accountUser == null) {
            return null;
        }

        UserInfoData userInfoData = new UserInfoData();
        userInfoData.ttUserId = accountUser.getUserId();
        // Under the CN flavor the account is cast to CnAccountUser to read nickname and avatar.
        if (FlavorUtilKt.isCnFlavor()) {
            CnAccountUser cnAccountUser = (CnAccountUser) accountUser;
            userInfoData.nickname = cnAccountUser.getNickname(); // 昵称
            userInfoData.avatarUrl = cnAccountUser.getAvatarUrl(); // 头像地址
            Map<String,PlatformAccountModel> platMap = accountUser.getPlatformAccounts(); // 绑定信息

            // With no platform, as from the public one-argument overload, the fallback type is
            // DEFAULT_USER_TYPE. Otherwise the platform's own type is the fallback. In both cases
            // a bound mobile account wins.
            if (platform == null) {
                // 获取一个默认值即可。 从map中进行循环找到
                userInfoData.userType = resolveDefaultUserType(platMap);
            } else {
                // 判定用户类型
                userInfoData.userType = resolveUserType(platMap,
                        LoginPlatformUtil.getUserType(platform));
            }

            // Examples: a mobile user gets mobileNickname in both fields, unmasked. Types 17 and
            // 100 keep the nickname and get no encrypted copy. Any other type with nickname "abcd"
            // gets encryptedNickname "a**d".
            if (userInfoData.userType == MOBILE_USER_TYPE) {
                userInfoData.nickname = accountUser.mobileNickname;
                userInfoData.encryptedNickname = accountUser.mobileNickname;
            } else if (userInfoData.userType != 17 && userInfoData.userType != 100) {
                if (userInfoData.nickname != null) {
                    userInfoData.encryptedNickname = maskNickname(userInfoData.nickname);
                }
            }

            // 手机号用户视为已绑定
            userInfoData.isBound = userInfoData.userType == MOBILE_USER_TYPE;

            // 一些额外的字段
            JSONObject jsonObject = accountUser.getExtraInfo();
            // A missing has_password key is logged and counts as false.
            userInfoData.hasPwd = hasPassword(jsonObject);
            userInfoData.canBindVisitor = canBindVisitor(jsonObject);
            // Each lookup returns the platformUid of the first matching entry in map order, or ""
            // when nothing matches. The awemeName, toutiaoName and taptapName fields therefore
            // hold platform uids.
            userInfoData.mobile = findPlatformUid(platMap, "mobile");
            // 取第一个获取到的
            userInfoData.awemeName = findPlatformUid(platMap,
                    "aweme_v2");
            userInfoData.toutiaoName = findPlatformUid(platMap,
                    "toutiao_v2");

            // 保存抖音账号的secUid
            userInfoData.awemeSecPlatformUid = getDouyinSecUid(jsonObject);
            // 保存TapTap的名称
            userInfoData.taptapName =
                    findPlatformUid(platMap, PLATFORM_TAPTAP);
        }

        return userInfoData;
    }

    /**
     * With no platform, the user type comes only from the bound accounts, with DEFAULT_USER_TYPE
     * as the fallback.
     */
    public UserInfoData buildUserInfo(AccountUser accountUser) {
        return buildUserInfo(accountUser, null);
    }


    /**
     * 隐藏昵称: 保留首尾字符（含emoji），中间的字符以*替换
     *
     * @param nickname 原始昵称
     */
    private String maskNickname(String nickname) {
        try {
            StringBuilder title = new StringBuilder();
            // Counts code points, not chars, so a surrogate-pair emoji counts as one character.
            // Example: "abc" has 3 code points and becomes "a" + "*" + "c" = "a*c".
            final int len = nickname.codePointCount(0, nickname.length());

            if (len == 1) { // 如果只存在一个字符 直接进行返回  展示整个昵称
                return nickname;
            }

            // 若存在emoji/特殊字符，则判定第一个字符时候为非ascii编码  以保留第一个汉字/emoji
            String firstChar = nickname.substring(0,
                    Character.isSurrogate(nickname.charAt(0)) ? 2 : 1);
            // When the first char is a surrogate, the first two chars are kept, so a leading emoji
            // stays whole.
            title.append(firstChar);
            if (len == 2) { // 如果存在两个字符  则在后面加个 *即可
                title.append("*");
                return title.toString();
            }
            // The star count is the code point count minus the two kept ends. For example, 5 code
            // points give 3 stars.
            for (int i = 0; i < len - 2; i++) {
                title.append('*');
            }
            // ${N - 2}个*+${保留最后一个ascii编码字符/emoji}
            String lastChar = nickname.substring(
                    Character.isSurrogate(nickname.charAt(nickname.length() - 1)) ? nickname.length() - 2 : nickname.length() - 1);
            // When the last char is a surrogate, the final two chars are kept, so a trailing emoji
            // stays intact.
            title.append(lastChar);
            return title.toString();
        } catch (Exception e) {
            // Any exception, including one from a null nickname, is logged and the nickname is
            // returned unmasked.
            LoginLogger.e(TAG, e);
            return nickname;
        }
    }

    /**
     * 将本地构造的用户信息复制到服务端返回的用户信息中
     */
    public void copyUserInfo(UserInfoData userInfoSource, UserInfoData userInfoDataTarget) {
        // Does nothing unless both records are present.
        if (userInfoSource == null || userInfoDataTarget == null) {
            return;
        }

        // ttUserId, isScLogin, encrypted and isCloudGameLogin are copied under every flavor. All
        // the other fields are copied only under the CN flavor.
        userInfoDataTarget.ttUserId = userInfoSource.ttUserId;
        userInfoDataTarget.isScLogin = userInfoSource.isScLogin;
        if (FlavorUtilKt.isCnFlavor()) {
            userInfoDataTarget.email = userInfoSource.email;
            userInfoDataTarget.mobile = userInfoSource.mobile;
            userInfoDataTarget.hasPwd = userInfoSource.hasPwd;

            userInfoDataTarget.userType = userInfoSource.userType;
            // The server nickname survives only when the copied type equals DEFAULT_USER_TYPE. For
            // any other type the locally built, possibly masked, nickname replaces it.
            if (userInfoDataTarget.userType != DEFAULT_USER_TYPE) {
                userInfoDataTarget.nickname = userInfoSource.nickname;
                userInfoDataTarget.encryptedNickname = userInfoSource.encryptedNickname;
            }

            userInfoDataTarget.avatarUrl = userInfoSource.avatarUrl;
            userInfoDataTarget.isBound = userInfoSource.isBound;

            userInfoDataTarget.awemeName = userInfoSource.awemeName;
            userInfoDataTarget.toutiaoName = userInfoSource.toutiaoName;
            userInfoDataTarget.canBindVisitor = userInfoSource.canBindVisitor;

            userInfoDataTarget.awemeSecPlatformUid = userInfoSource.awemeSecPlatformUid;
            userInfoDataTarget.taptapName = userInfoSource.taptapName;
        }

        userInfoDataTarget.encrypted = userInfoSource.encrypted;
        userInfoDataTarget.isCloudGameLogin = userInfoSource.isCloudGameLogin;


    }


    /**
     * Example: entries aweme_v2 then toutiao_v2 give 3, and the reverse order gives 4. A mobile
     * entry anywhere returns 2 at once. The result for non-mobile mixes depends on the map's
     * iteration order.
     */
    private int resolveUserType(Map<String, PlatformAccountModel> platformAccountModelMap,
                                int defaultValue) {
        // A null map returns the fallback. Each entry's value and platformName are dereferenced
        // directly, so entries must be non-null.
        if (platformAccountModelMap == null) {
            return defaultValue;
        }
        int userType = defaultValue;
        // 后出现的平台覆盖前面的取值，手机号优先
        for (Map.Entry<String, PlatformAccountModel> model : platformAccountModelMap.entrySet()) {
            if (model.getValue().platformName.equals(
                    "mobile")) {
                // 手机号最优先返回
                return 2;
            } else if (model.getValue().platformName.equals(
                    "aweme_v2")) {
                userType = 4;
            } else if (model.getValue().platformName.equals(
                    "toutiao_v2")) {
                userType = 3;
            } else if (model.getValue().platformName.equals(
                    PLATFORM_TAPTAP)) {
                userType = 16;
            }
        }
        return userType;
    }

    /**
     * Public entry point that uses DEFAULT_USER_TYPE as the fallback when no listed platform is
     * bound.
     */
    public int resolveDefaultUserType(Map<String,PlatformAccountModel> map) {
        return resolveUserType(map, DEFAULT_USER_TYPE);
    }
    /**
     * 是否拥有密码
     */
    private boolean hasPassword(JSONObject jsonObject) {
        String hasPassword = null;
        if (jsonObject != null) {
            try {
                hasPassword = jsonObject.getString("has_password");
            } catch (JSONException e) {
                LoginLogger.e(TAG, e);
            }
        }
        // Only the exact string "1" means true. A null object, a missing key, or any other value
        // gives false.
        if ("1".equals(hasPassword)) {
            return true;
        }
        return false;
    }

    /**
     * 是否拥有可绑定的游客账号
     */
    private boolean canBindVisitor(JSONObject jsonObject) {
        // Gives false for a null object or a missing key.
        return jsonObject != null ? jsonObject.optBoolean("can_bind_visitor_account", false) : false;
    }

    /**
     * 从平台map中获取平台的id uid
     */
    private String findPlatformUid(Map<String, PlatformAccountModel> platMap, String platName) {
        // An empty string, not null, means no match. Callers therefore store "" in mobile and the
        // name fields.
        if (platMap == null) {
            return "";
        }
        for (Map.Entry<String, PlatformAccountModel> entry : platMap.entrySet()) {
            if (entry.getValue().platformName.equals(platName)) {
                return entry.getValue().platformUid;
            }
        }
        return "";
    }


    public TTUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Besides storing the user statically, a non-null user pushes its user id and token into the
     * config service. Passing null clears the stored user but leaves those config values as they
     * were.
     */
    public void setUserInfo(TTUserInfo userInfo) {
        AccountResponseManager.userInfo = userInfo;
        if (userInfo != null) {
            ModuleManager.INSTANCE.getService(IGameSdkConfigService.class)
                    .setsUserId(userInfo.getUserId());
            ModuleManager.INSTANCE.getService(IGameSdkConfigService.class)
                    .setTtToken(userInfo.getToken());
        }
    }

    /**
     * 使用passport授权结果向服务端进行登录
     */
    private void performCnLogin(final Activity loginActivity,
                                final Platform platform,
                                final LoginRequest loginRequest,
                                final boolean isCheckVisitor,
                                final UserInfoData userInfoData, final String source) {

        // NetworkOnlyBoundResource builds the request through createCall. The observer below
        // receives each Resource it emits.
        new NetworkOnlyBoundResource<UserInfoResponse>() {
            @Override
            protected LiveData<ApiResponse<UserInfoResponse>> createCall() {

                // A fresh Retrofit-backed AccountApi is created for every login attempt.
                AccountApi accountApi = ModuleManager.INSTANCE.getService(
                        IRetrofitService.class).createAccountBsdkRetrofit()
                        .create(AccountApi.class);

                HashMap<String, Object> params = new HashMap<>();
                // 存入 登陆Id
                params.put("login_id",
                        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
                // The same ui_flag that decided, in createLoginCallback, whether an Activity was
                // kept for dialogs.
                params.put("ui_flag",
                        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag());

                // 是否校验游客账号
                params.put("is_check_visitor", isCheckVisitor ? 1 : 0);

                // Third-party extra info is attached as a JSON object only when the platform's
                // variant service exists and returns a non-null map.
                IThirdAuthorizeService service =
                        ModuleManager.INSTANCE.getService(
                                IThirdAuthorizeService.class,
                                LoginPlatformUtil.getThirdVariantName(
                                        LoginPlatformUtil.getUserType(platform))
                        );
                if (service != null) {
                    Map<String, Object> thirdInfo = service.getThirdExtraInfo();
                    if (thirdInfo != null) {
                        params.put("third_party_info", new JSONObject(thirdInfo));
                    }
                }

                // The first argument to loginCn is always true here.
                LiveData<ApiResponse<UserInfoResponse>> loginLiveData =
                        accountApi.loginCn(true, params);
                return loginLiveData;
            }
        }.asLiveData().observeForever(new Observer<Resource<UserInfoResponse>>() {
            // Registered with observeForever, so it runs without a lifecycle owner and gets every
            // emitted Resource. Each one is forwarded to handleLoginResponse, which ignores null.
            @Override
            public void onChanged(Resource<UserInfoResponse> userInfoResponseResource) {
                handleResource(userInfoResponseResource);
            }

            public void handleResource(Resource<UserInfoResponse> userInfoResponseResource) {
                handleLoginResponse(userInfoResponseResource, loginActivity, platform, loginRequest,
                        userInfoData, source);
            }
        });

    }

    // bsdk登录用户信息返回
    private void handleLoginResponse(Resource<UserInfoResponse> userInfoResponseResource,
                               Activity loginActivity,
                               Platform platform,
                               LoginRequest loginRequest,
                               UserInfoData userInfoData, String source) {
        if (userInfoResponseResource == null) {
            return; // 此时并没有获取数据
        }

        UserInfoResponse userInfoResponse = userInfoResponseResource.data;

        // Only SUCCESS and ERROR act. Any other status falls to the default branch and does
        // nothing.
        switch (userInfoResponseResource.status) {
            case SUCCESS:
                if (userInfoResponse != null) {
                    // Code 0 is success. A SUCCESS status with a non-zero code still goes down the
                    // failure path below.
                    if (userInfoResponse.code == 0) {
                        UserInfoData dataServer = userInfoResponse.data;
                        // Local fields overwrite the server ones before saving. The saved and
                        // returned record therefore carries the CN-flavor data built from the
                        // authorization.
                        copyUserInfo(userInfoData, dataServer);
                        // 进行保存复制之后的内容
                        UserInfoSaver userInfoSyncer = new UserInfoSaver();
                        userInfoSyncer.save(dataServer);

                        userInfoResponse.data = dataServer;
                        LoginLogger.d(TAG, "onLoginSuccess: passport授权登录成功");

                        // 登陆成功上报数据
                        EventReporter.reportAuthSuccess();
                        // The caller is notified before multiBindStatus is updated, so code run in
                        // onSuccess still sees the previous value.
                        loginRequest.onSuccess(userInfoResponse);

                        // Skipped when the platform's user type is the mobile type 2.
                        if (MOBILE_USER_TYPE != LoginPlatformUtil.getUserType
                                (platform)) {
                            if (dataServer != null) {
                                AccountConstants.AuthConfig.multiBindStatus =
                                        dataServer.multiBindStatus; // 更新多绑定状态
                            }
                        }
                    } else {
                        // 进行其他的错误处理即可
                        LoginLogger.d(TAG, "onLoginFail: passport授权登录失败, " + userInfoResponse);
                        GSDKError error =
                                ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class).convertError(userInfoResponse); // 错误转化

                        // 上报 绑定错误信息
                        EventReporter.reportBindError(error, source);
                        //-32006
                        if (error.getExtraErrorCode() ==
                                -32006 && loginActivity != null) {

                            // 存在可绑定的游客账号时，弹出绑定提示
                            BaseDialogCancelable dialogCancelable =
                                    new BaseDialogCancelable(loginActivity);
                            // The first action re-fetches user info and feeds it back through
                            // handleLoginResponse. The second retries performCnLogin with the
                            // visitor check off. loginRequest is not notified on this path, and
                            // only these actions lead to a result.
                            dialogCancelable.show(loginActivity
                                            .getString(R.string.gsdk_account_bind_guest_account_tip),
                                    loginActivity
                                            .getString(R.string.gsdk_account_to_link),
                                    loginActivity
                                            .getString(R.string.gsdk_account_cancel),
                                    () -> {
                                        EventReporter.reportAuthStart();
                                        UserInfoSaver userInfoSyncer =
                                                new UserInfoSaver();
                                        userInfoSyncer.requestUserInfo().observeForever
                                                (new Observer<Resource<UserInfoResponse>>() {
                                            @Override
                                            public void onChanged(Resource<UserInfoResponse> resource) {
                                                handleResource(resource);
                                            }
                                            public void handleResource(Resource<UserInfoResponse> resource) {
                                                // Reports bind result 1 for a successful response, 2
                                                // with the server code otherwise, and 2 with 3000
                                                // when the Resource failed or had no data. The
                                                // result is then handled like a normal login
                                                // response.
                                                if (resource != null && resource.status == Resource.Status.SUCCESS &&
                                                        resource.data != null) {
                                                    UserInfoResponse resp = resource.data;
                                                    if (resp.isSuccess()) {
                                                        EventReporter.reportBindResult(1, null, null);
                                                    } else {
                                                        EventReporter.reportBindResult(2, String.valueOf(resp.code), resource.message);
                                                    }
                                                } else {
                                                    EventReporter.reportBindResult(2, String.valueOf(3000), null);
                                                }
                                                // 处理绑定后的登录结果
                                                handleLoginResponse(resource, loginActivity, platform, loginRequest,
                                                        userInfoData, source);
                                            }
                                        });
                                    }, () -> {
                                        EventReporter.reportAuthStart();
                                        // Retries the same login with is_check_visitor sent as 0.
                                        performCnLogin(loginActivity, platform, loginRequest,
                                                false, userInfoData, source);
                                    });
                            // 上报bind_dialog 触发绑定弹窗
                            EventReporter.reportBindDialog();

                        } else {
                            // 上报其他error 异常信息
                            EventReporter.reportError(error,userInfoResponseResource.logId);
                            // 登陆失败回调
                            if (loginRequest != null) {
                                // Guarded because this path may be reached with a null
                                // loginRequest, unlike the authorization failure path.
                                loginRequest.onFailure(userInfoResponse);
                            }
                        }
                    }
                }
                break;
            // ERROR means there is no usable response. The network-error helper builds a
            // UserInfoResponse from the throwable and request URL. That response is converted to a
            // GSDKError, reported three ways, and then given to the failure callback.
            case ERROR:

                // 说明通过  Response 并没有获取到 response 数据
                UserInfoResponse userInfoResponseGsdkError = ModuleManager.INSTANCE.getService(
                                ITTAccountErrorHandleService.class)
                                .getNetworkError()
                                .createUserInfoResponse(userInfoResponseResource.throwable,
                                        userInfoResponseResource.requestUrl); // 通过网络转化

                LoginLogger.d(TAG, "onLoginFail: GSDK自研层授权登录失败, " + userInfoResponseGsdkError);
                GSDKError error = ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class)
                        .convertError(userInfoResponseGsdkError); // 错误转化
                // 触发上报event
                EventReporter.reportBindError(error, source);
                // 上报bsdk的error
                EventReporter.reportNetworkError(error,
                        userInfoResponseGsdkError.throwable,
                        userInfoResponseGsdkError.requestUrl);
                // Reported under the platform name derived from the user type, with the fixed
                // stage label bsdk_fail.
                LoginFailureReporter.reportLoginFailure(error.getCode(),
                        String.valueOf(error.getExtraErrorCode()),
                        error.getMessage(),
                        LoginPlatformUtil.getPlatformNameByUserType(
                                LoginPlatformUtil.getUserType(platform)),
                        "bsdk_fail");

                if (loginRequest != null) {
                    loginRequest.onFailure(userInfoResponseGsdkError);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 从登陆返回的原始信息中获取抖音的secUid
     */
    private String getDouyinSecUid(JSONObject newConnectInfo) {
        // Returns null for a null object, or when connects is missing or JSON null.
        if (newConnectInfo == null || newConnectInfo.isNull("connects")) {
            return null;
        }
        LoginLogger.d(TAG, "in getDouyinSecUid, original json is:" + newConnectInfo);
        JSONArray jsonArray = null;
        try {
            // A connects value that is not an array is logged, and the method returns null.
            jsonArray = newConnectInfo.getJSONArray("connects");
        } catch (JSONException e) {
            LoginLogger.e(TAG, e);
        }
        if (jsonArray != null && jsonArray.length() > 0) {
            // Returns sec_platform_uid from the first aweme_v2 entry. Malformed entries are logged
            // and skipped, and the loop moves on to the next one.
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    String platformName = jsonArray.getJSONObject(i).getString("platform");
                    //平台是抖音
                    if (platformName.equals("aweme_v2")) {
                        return jsonArray.getJSONObject(i).getString("sec_platform_uid");
                    }
                } catch (Exception e) {
                    LoginLogger.e(TAG, e);
                }

            }
        }
        return null;
    }
}
