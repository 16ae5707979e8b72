/*
 * Adapts the channel account interface onto the account service that ModuleManager supplies. Each
 * public method forwards a request to ITTAccountService or to the real-name service, and an
 * anonymous ICallback turns the service's result object into an (int status, payload) pair for the
 * caller's IChannelCallback. Payloads are mostly JSON strings built with org.json, and Gson
 * serializes user data and verification info. Failures pass on the service error code or put 1 in
 * place of a zero code, and a few flows report status 2. Several methods first check hasUniqueId
 * and answer -109800 without calling the service when no device id exists.
 */
package gsdk.impl.account.toutiao;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.ttgame.base.BaseResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channelapi.ChannelRealNameVerifyInfo;
import com.bytedance.ttgame.channelapi.IChannelAccount;
import com.bytedance.ttgame.channelapi.IChannelAccountBindCallback;
import com.bytedance.ttgame.channelapi.IChannelCallback;
import com.bytedance.ttgame.channelapi.pojo.SwitchInfo;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.account.api.ChannelUserInfo;
import com.bytedance.ttgame.module.account.api.GAccountToast;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.account.impl.R;
import com.bytedance.ttgame.module.account.toutiao.account.api.AccountManageResult;
import com.bytedance.ttgame.module.account.toutiao.account.api.ReleaseGuestResult;
import com.bytedance.ttgame.module.account.toutiao.account.api.TTRealNameInfo;
import com.bytedance.ttgame.module.account.toutiao.account.api.TTRealNameStatus;
import com.bytedance.ttgame.module.account.toutiao.account.api.TTUserInfo;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameService;
import com.bytedance.ttgame.sdk.module.account.api.ITTAccountService;
import com.bytedance.ttgame.sdk.module.account.api.TTAccountConfig;
import com.bytedance.ttgame.sdk.module.account.api.TTUserInfoResult;
import com.bytedance.ttgame.sdk.module.core.internal.ServerErrorCodeMapping;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class holds no fields besides static string constants, so one instance can serve every call
 * in any order and callbacks share no state.
 */
public class LoginDelegate implements IChannelAccount {
    /**
     * These keys name the error payload fields that errorToJson writes and logout's failure
     * handler rewrites, so a caller can read the same five fields from every flow that uses them.
     */
    public static final String KEY_CODE = "code";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRA_ERROR_CODE = "extraErrorCode";
    public static final String KEY_EXTRA_ERROR_MESSAGE = "extraErrorMessage";
    public static final String KEY_ADDITIONAL_INFO = "additionalInfo";

    /**
     * LoginLogger calls in this class use this tag. The GLog calls in openLoginPanel2 log under
     * the separate tag gsdk_account instead.
     */
    private static final String LOG_TAG = "gsdk_account_login_delegate";

    /**
     * Passes the account service a TTAccountConfig straight from the builder with no options set,
     * so every setting keeps the builder's default.
     */
    public void init2() {
        TTAccountConfig accountConfig =
                new TTAccountConfig.Builder()
                        .build();
        // The service returned by getService is dereferenced without a null check, so calling this
        // with no registered ITTAccountService throws a NullPointerException.
        ModuleManager.INSTANCE.getService(ITTAccountService.class).init(accountConfig);
    }

    /**
     * Success sends status 0 and a JSON object with user_id, token, cancel_logoff and tt_sdk_raw.
     * Failure sends an error JSON and a status derived from the error code in handleFailure.
     */
    public void openLoginPanel2(Activity activity, final IChannelCallback<String> callback) {
        ModuleManager.INSTANCE.getService(ITTAccountService.class).openLoginPanel(activity, new ICallback() {
            @Override
            public void onSuccess(Object obj) {
                // The service hands back a plain Object, which is cast here, so a result of any
                // other type would throw ClassCastException before any callback is sent.
                handleSuccess((TTUserInfoResult) obj);
            }

            @Override
            public void onFailed(Object obj) {
                handleFailure((TTUserInfoResult) obj);
            }

            private void handleSuccess(TTUserInfoResult result) {
                // Logging only happens when an IGLogService is registered. The service is looked
                // up once for the null test and again for the call itself.
                if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
                    ModuleManager.INSTANCE.getService(IGLogService.class).d("gsdk_account", new GLogPathData.Builder("login")
                            .setCurrentClass("LoginDelegate").setCurrentMethod("login")
                            .setCurrentLogic("callbackFromThree -> onSuccess, result: " + result.gsdkError)
                            .build());
                }
                // Keys are added one by one, so if a put throws, the keys added before it stay and
                // the later ones are missing.
                JSONObject resultObj = new JSONObject();
                try {
                    // The id is stored as text, so a user id of 123 reaches the caller as "123"
                    // and not as a JSON number.
                    resultObj.put("user_id", String.valueOf(result.data.getUserId()));
                    resultObj.put("token", result.data.getToken());
                    resultObj.put("cancel_logoff", result.data.isCancelLogoff());
                    // Gson output is put as a string value, so tt_sdk_raw holds escaped JSON text
                    // inside the outer object and callers must parse it a second time.
                    resultObj.put("tt_sdk_raw", new Gson().toJson(result.data));
                } catch (JSONException e) {
                    // A JSONException is logged but does not stop the flow: the partial object
                    // built so far is still sent below with status 0.
                    e.printStackTrace();
                    if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
                        ModuleManager.INSTANCE.getService(IGLogService.class).e("gsdk_account", new GLogPathData.Builder("login")
                                .setCurrentClass(getClass().getSimpleName()).setCurrentMethod("login")
                                .setCurrentLogic("callbackFromThree -> onSuccess, JSONException: " + e)
                                .build());
                    }
                }

                String data = resultObj.toString();
                callback.onResult(0, data);
            }

            private void handleFailure(TTUserInfoResult result) {
                if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
                    ModuleManager.INSTANCE.getService(IGLogService.class).e("gsdk_account", new GLogPathData.Builder("login")
                            .setCurrentClass(getClass().getSimpleName()).setCurrentMethod("login")
                            .setCurrentLogic("onFailed -> " + result).build());
                }

                // code stays 0 when the result or its error object is missing, and the mapping
                // below turns that into status 1 with an empty message.
                int code = 0;
                String errMsg = "";
                if (result != null && result.gsdkError != null) {
                    code = result.gsdkError.getCode();
                    errMsg = errorToJson(result.gsdkError);
                }

                // Mapping: code 0 becomes status 1, so a failure never reaches the caller as 0;
                // -102801 becomes status 2; any other code is passed through. Example: error code
                // -3000 gives onResult(-3000, errorJson).
                if (code == 0) {
                    callback.onResult(1, errMsg);
                } else {
                    if (code == -102801) {
                        callback.onResult(2, errMsg);
                    } else {
                        callback.onResult(code, errMsg);
                    }
                }
            }
        });
    }

    /**
     * Asks the service to switch to the account described by switchInfo. The success payload has
     * the same four keys as openLoginPanel2, but failure codes are passed on without the 0 or
     * -102801 remapping.
     */
    public void switchLogin2(final Activity activity,
                             final SwitchInfo switchInfo,
                             final IChannelCallback<String> callback) {
        ModuleManager.INSTANCE.getService(ITTAccountService.class).switchLogin(activity, switchInfo, new ICallback() {
            @Override
            public void onSuccess(Object obj) {
                handleSuccess((TTUserInfoResult) obj);
            }

            @Override
            public void onFailed(Object obj) {
                handleFailure((TTUserInfoResult) obj);
            }

            private void handleSuccess(TTUserInfoResult result) {
                // The callback call is inside the try here. Any exception while building the JSON
                // is only logged, and then the caller receives no result at all.
                try {
                    JSONObject resultObj = new JSONObject();
                    // Long.toString gives the same text as String.valueOf in the other login
                    // flows, so user_id has the same format in every success payload.
                    resultObj.put("user_id", Long.toString(result.data.getUserId()));
                    resultObj.put("token", result.data.getToken());
                    resultObj.put("cancel_logoff", result.data.isCancelLogoff());
                    resultObj.put("tt_sdk_raw", new Gson().toJson(result.data));
                    callback.onResult(0, resultObj.toString());
                } catch (Exception e) {
                    LoginLogger.e(LOG_TAG, e.getMessage());
                }
            }

            private void handleFailure(TTUserInfoResult result) {
                // Defaults apply when no error is attached: status 1 and the empty object "{}".
                // Otherwise the error's own code and errorToJson output are sent unchanged.
                String resStr = new JSONObject().toString();
                int code = 1;

                if (result != null && result.gsdkError != null) {
                    code = result.gsdkError.getCode();
                    resStr = errorToJson(result.gsdkError);
                }

                callback.onResult(code, resStr);
            }
        });
    }

    /**
     * 设备级唯一id
     */
    public boolean hasUniqueId() {
        // A null or empty id from the config service both count as missing. The real-name,
        // user-center and bind methods treat a missing id as not logged in (-109800).
        return !TextUtils.isEmpty(
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUniqueId()
        );
    }

    /**
     * This channel's real-name screens are the SDK's own verification flow; its answer (code 0 on
     * success) is the channel's status.
     */
    @Override
    public void realNameVerify(final Activity activity, int type, final IChannelCallback<ChannelRealNameVerifyInfo> callback) {
        // The real-name service reports one error object, and its fields are copied into a
        // ChannelRealNameVerifyInfo before the callback.
        ModuleManager.INSTANCE.getService(IRealNameService.class).requestComplianceRealNameAuth(activity, error -> {
            ChannelRealNameVerifyInfo info = new ChannelRealNameVerifyInfo();
            info.code = error.getCode();
            info.message = error.getMessage();
            info.extraErrorCode = error.getExtraErrorCode();
            info.extraErrorMessage = error.getExtraErrorMessage();
            // isVerify depends on the code alone. Example: code 0 gives isVerify true and status
            // 0; code -3000 gives isVerify false and status -3000.
            info.isVerify = error.getCode() == 0;
            callback.onResult(error.getCode(), info);
        });
    }

    @Override
    public void isVerifyV2(Activity activity, IChannelCallback<ChannelRealNameVerifyInfo> callback) {
        // All logic lives in queryRealNameStatus. This override only keeps the interface
        // signature.
        queryRealNameStatus(activity, callback);
    }

    @Override
    public void checkRealNameResult(Activity activity, IChannelCallback<String> callback) {
        // Delegates to queryRealNameResult, which delivers its answer as a JSON string rather than
        // an object.
        queryRealNameResult(activity, callback);
    }

    /***
     * 查询用户实名状态
     */
    public void queryRealNameStatus(final Activity activity, final IChannelCallback<ChannelRealNameVerifyInfo> callback) {
        // Without a device id the service is never called, and the else branch replies at once
        // with status 2.
        if (hasUniqueId()) {   //设备id存在
            ModuleManager.INSTANCE.getService(ITTAccountService.class).isVerify(new ICallback() {
                @Override
                public void onSuccess(Object obj) {
                    handleSuccess((TTRealNameStatus) obj);
                }

                @Override
                public void onFailed(Object obj) {
                    handleFailure((TTRealNameStatus) obj);
                }

                private void handleSuccess(TTRealNameStatus status) {
                    // On success the status is 0 whatever the service code is. The service's code
                    // is copied into info.code, so a caller must check info.code separately from
                    // the status.
                    ChannelRealNameVerifyInfo info = new ChannelRealNameVerifyInfo();
                    info.code = status.code;
                    info.message = status.message;
                    info.isVerify = status.isVerify;
                    info.needParentVerify = status.needParentVerify;

                    callback.onResult(0, info);
                }

                private void handleFailure(TTRealNameStatus status) {
                    ChannelRealNameVerifyInfo info = new ChannelRealNameVerifyInfo();
                    // A null status or a status code of 0 becomes 1, so info.code is nonzero on
                    // every failure path. Example: null gives 1; code -3000 stays -3000 until the
                    // branch below.
                    info.code = (status != null && status.code != 0) ? status.code : 1;

                    // Branch order matters. -109800 keeps its code and gets the not-logged-in
                    // text. -3000 is rewritten to -103001 with the network-error text, and the
                    // original -3000 and message are kept in the extra fields.
                    if (info.code == -109800) {
                        info.message = activity.getApplicationContext().getString(R.string.gsdk_account_not_login);
                    } else if (info.code == -3000) {
                        // -3000转换一下
                        info.code = -103001;
                        info.message = activity.getApplicationContext().getString(R.string.gsdk_account_network_error);
                        if (status != null) {
                            info.extraErrorCode = status.code;
                            info.extraErrorMessage = status.message;
                        }
                    } else if (status != null && status.code == 0) {
                        // Reached when the service failed but reported code 0. info.code stays 1
                        // while the message and both verify flags are copied from the status.
                        info.message = status.message;
                        info.isVerify = status.isVerify;
                        info.needParentVerify = status.needParentVerify;
                    } else if (status != null) {
                        // Other server codes are converted by ServerErrorCodeMapping, and the raw
                        // code and message are kept in the extra fields. Example: code 5 gives
                        // info.code convertServerErrorCode(5) and extraErrorCode 5.
                        info.code = ServerErrorCodeMapping.convertServerErrorCode(status.code);
                        info.extraErrorCode = status.code;
                        info.message = status.message;
                        info.extraErrorMessage = status.message;
                    }

                    // Every failure path reports status 1, whatever info.code holds after the
                    // branches above.
                    callback.onResult(1, info);
                }
            });
        } else {
            // Not-logged-in answer, sent without contacting the service. isVerify and
            // needParentVerify are set to false explicitly.
            ChannelRealNameVerifyInfo info = new ChannelRealNameVerifyInfo();
            info.code = -109800;
            info.message = activity.getApplicationContext().getString(R.string.gsdk_account_not_login);
            info.isVerify = false;
            info.needParentVerify = false;
            callback.onResult(2, info);
        }
    }

    /***
     * 查询当前用户实名结果
     */
    public void queryRealNameResult(final Activity activity, final IChannelCallback<String> callback) {
        // Same device-id gate and error rules as queryRealNameStatus, but every payload is the
        // Gson JSON text of a ChannelRealNameVerifyInfo, not the object itself.
        if (hasUniqueId()) {   //设备id存在
            ModuleManager.INSTANCE.getService(ITTAccountService.class).checkRealNameResult(new ICallback() {
                @Override
                public void onSuccess(Object obj) {
                    handleSuccess((TTRealNameInfo) obj);
                }

                @Override
                public void onFailed(Object obj) {
                    handleFailure((TTRealNameInfo) obj);
                }

                private void handleSuccess(TTRealNameInfo result) {
                    ChannelRealNameVerifyInfo info = new ChannelRealNameVerifyInfo();
                    // Status is 0 on success regardless of result.code. The service code travels
                    // inside the JSON as the code field.
                    info.code = result.code;
                    info.message = result.message;
                    info.realName = result.realName;
                    info.identityNumber = result.identityNumber;

                    String data = new Gson().toJson(info);
                    // has_realname is added only when both the name and the id number are
                    // non-empty. The Gson text is parsed back with org.json to insert the key, and
                    // the key is never written as false.
                    if (!TextUtils.isEmpty(info.realName) && !TextUtils.isEmpty(info.identityNumber)) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            jsonObject.put("has_realname", true);
                            data = jsonObject.toString();
                        } catch (JSONException e) {
                            // If re-parsing fails, the plain Gson string without has_realname is
                            // sent.
                            e.printStackTrace();
                        }
                    }

                    callback.onResult(0, data);
                }

                private void handleFailure(TTRealNameInfo result) {
                    ChannelRealNameVerifyInfo info = new ChannelRealNameVerifyInfo();
                    // As in queryRealNameStatus, a null result or a code of 0 becomes 1, so the
                    // mappings below always start from a nonzero code.
                    info.code = (result != null && result.code != 0) ? result.code : 1;

                    // -109800 gets the not-logged-in text. -3000 becomes -103001 with the
                    // network-error text, and the raw code and message go into the extra fields.
                    if (info.code == -109800) {
                        info.message = activity.getApplicationContext().getString(R.string.gsdk_account_not_login);
                    } else if (info.code == -3000) {
                        // -3000转换一下
                        info.code = -103001;
                        info.message = activity.getApplicationContext().getString(R.string.gsdk_account_network_error);
                        if (result != null) {
                            info.extraErrorCode = result.code;
                            info.extraErrorMessage = result.message;
                        }
                    } else if (info.code == 0) {
                        info.message = result.message;
                    } else {
                        // A null result arrives here with code 1 and leaves the message unset. A
                        // non-null result has its code mapped by ServerErrorCodeMapping, and the
                        // raw values are kept in the extra fields.
                        if (result != null) {
                            info.code = ServerErrorCodeMapping.convertServerErrorCode(result.code);
                            info.extraErrorCode = result.code;
                            info.message = result.message;
                            info.extraErrorMessage = result.message;
                        }
                    }

                    String data = new Gson().toJson(info);
                    // Every failure reports status 1, with the Gson JSON of the filled info as the
                    // payload.
                    callback.onResult(1, data);
                }
            });
        } else {
            // Not-logged-in reply, serialized the same way as the other paths and reported with
            // status 2.
            ChannelRealNameVerifyInfo info = new ChannelRealNameVerifyInfo();
            info.code = -109800;
            info.message = activity.getApplicationContext().getString(R.string.gsdk_account_not_login);
            info.isVerify = false;
            info.needParentVerify = false;

            String data = new Gson().toJson(info);
            callback.onResult(2, data);
        }
    }

    public int openUserCenter2(final Activity activity, final IChannelCallback<String> callback) {
        // Without a device id this returns -109800 synchronously and the callback never fires.
        // Otherwise the service's own return value is passed back, and the outcome arrives later
        // through callback.
        if (!hasUniqueId()) {   //设备id不存在，不允许进入个人中心
            return -109800;    //未登录
        }
        return ModuleManager.INSTANCE.getService(ITTAccountService.class).openUserCenter(activity, new ICallback() {
            @Override
            public void onSuccess(Object obj) {
                handleSuccess((TTUserInfoResult) obj);
            }

            @Override
            public void onFailed(Object obj) {
                handleFailure((TTUserInfoResult) obj);
            }

            private void handleSuccess(TTUserInfoResult result) {
                JSONObject resultObj = new JSONObject();
                // A null success result gives the payload {"next_action":"logout"} with status 0.
                // A non-null result gives next_action "realName" plus age and anti_addiction_tips
                // from the user data.
                if (result == null) {
                    try {
                        resultObj.put("next_action", "logout");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String data = resultObj.toString();
                    callback.onResult(0, data);
                    return;
                }

                // A JSONException part way through leaves the keys already put, and the object is
                // still sent with status 0.
                try {
                    resultObj.put("next_action", "realName");
                    resultObj.put("age", result.data.getAge());
                    resultObj.put("anti_addiction_tips", result.data.getAnti_addiction_tips());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String data = resultObj.toString();
                callback.onResult(0, data);
            }

            private void handleFailure(TTUserInfoResult result) {
                // With no error attached the payload is the empty object "{}". Otherwise it is the
                // errorToJson output.
                String data = new JSONObject().toString();
                int code = 0;

                if (result != null && result.gsdkError != null) {
                    code = result.gsdkError.getCode();
                    data = errorToJson(result.gsdkError);
                }

                // Only code 0 is remapped. Example: no error gives onResult(1, "{}"), and error
                // code -3000 gives onResult(-3000, errorJson).
                callback.onResult(code != 0 ? code : 1, data);
            }
        });
    }

    /**
     * 拉起用户中心
     *
     * @param activity 上下文
     * @param callback 回调
     */
    public int openUserCenterWithOperateType2(final Activity activity, final IChannelCallback<String> callback) {
        // Same device-id gate as openUserCenter2. -109800 is returned directly and no callback
        // follows.
        if (!hasUniqueId()) {   //设备id不存在，不允许进入个人中心
            return -109800;    //未登录
        }

        // The service call's return value is not used. This method returns 0 once the request has
        // been issued.
        ModuleManager.INSTANCE.getService(ITTAccountService.class).openUserCenterWithOperateType(activity, new ICallback() {
            @Override
            public void onSuccess(Object obj) {
                handleSuccess((TTUserInfoResult) obj);
            }

            @Override
            public void onFailed(Object obj) {
                handleFailure((TTUserInfoResult) obj);
            }

            private void handleSuccess(TTUserInfoResult result) {
                JSONObject resultObj = new JSONObject();

                try {
                    // operation_type is always written. message is added only when an error object
                    // comes with the success result.
                    resultObj.put("operation_type", result.operationType);
                    if (result.gsdkError != null) {
                        resultObj.put("message", result.gsdkError.getMessage());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Operation type 19 is reported with status 2, and every other type with status 0.
                // The payload is the same object either way.
                if (result.operationType != 19) {
                    callback.onResult(0, resultObj.toString());
                } else {
                    callback.onResult(2, resultObj.toString());
                }

            }

            private void handleFailure(TTUserInfoResult result) {
                try {
                    JSONObject resultObj = new JSONObject();

                    // The -1 defaults are sent when the result is null. code -1 is passed on as
                    // the status, because only 0 is remapped to 1.
                    int operationType = -1;
                    int code = -1;

                    if (result != null) {
                        operationType = result.operationType;
                        if (result.gsdkError != null) {
                            code = result.gsdkError.getCode();

                            // These literal keys match the KEY constants but leave out
                            // additionalInfo, so this payload has four error fields plus
                            // operation_type.
                            resultObj.put("code", result.gsdkError.getCode());
                            resultObj.put("message", result.gsdkError.getMessage());
                            resultObj.put("extraErrorCode", result.gsdkError.getExtraErrorCode());
                            resultObj.put("extraErrorMessage", result.gsdkError.getExtraErrorMessage());
                        }
                    }

                    resultObj.put("operation_type", operationType);
                    // Example: error code 0 gives status 1; a null result gives status -1 and the
                    // payload {"operation_type":-1}.
                    callback.onResult(code != 0 ? code : 1, resultObj.toString());
                } catch (Exception e) {
                    // Any exception here is only logged, so the caller receives no callback in
                    // that case.
                    LoginLogger.e(LOG_TAG, e);
                }
            }
        });
        return 0;
    }

    /***
     * 使用授权码登录
     *
     * @param authType 授权码类型
     */
    public void loginWithAuthCode(final Activity activity,
                                  final int authType, final String authCode,
                                  final IChannelCallback<String> callback) {

        // The service is looked up once, before the Runnable is posted, and captured in a final
        // local so the UI-thread task can use it.
        final ITTAccountService service = ModuleManager.INSTANCE.getService(ITTAccountService.class);

        final ICallback loginCallback = new ICallback() {
            @Override
            public void onSuccess(Object obj) {
                handleSuccess((TTUserInfoResult) obj);
            }

            @Override
            public void onFailed(Object obj) {
                handleFailure((TTUserInfoResult) obj);
            }

            // Success builds the same four-key user JSON as the other login flows, and sends
            // status 0 even if a put fails.
            private void handleSuccess(TTUserInfoResult result) {
                JSONObject resultObj = new JSONObject();
                try {
                    resultObj.put("user_id", String.valueOf(result.data.getUserId()));
                    resultObj.put("token", result.data.getToken());
                    resultObj.put("cancel_logoff", result.data.isCancelLogoff());
                    resultObj.put("tt_sdk_raw", new Gson().toJson(result.data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String data = resultObj.toString();
                callback.onResult(0, data);
            }

            private void handleFailure(TTUserInfoResult result) {
                // The failure payload is plain text, not JSON. It is empty when the result is
                // null, and the status is still 1 in that case.
                int code = 0;
                String message = "";
                if (result != null && result.gsdkError != null) {
                    code = result.gsdkError.getCode();
                    message = result.gsdkError.getMessage();
                }

                String data = "";
                if (result != null) {
                    // Example: code -3000 with message "x" gives the text 'authCode登录失败, 错误码 =
                    // -3000错误信息 = x', with no separator between the two parts.
                    data = "authCode登录失败, 错误码 = " + code + "错误信息 = " + message;
                }

                // Only code 0 is remapped to 1. Any nonzero service code becomes the status
                // unchanged.
                callback.onResult(code != 0 ? code : 1, data);
            }
        };

        // The login is posted with runOnUiThread, so it starts on the main thread. With a null
        // activity only an error is logged and the callback never fires.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    service.loginWithAuthCode(activity, authType, authCode, loginCallback);
                }
            });
        } else {
            LoginLogger.e("gsdk_account_login_delegate", "loginWithAuthCode activity is null");
        }
    }

    public void visitorBindPhone(final Activity activity, final IChannelCallback<String> callback) {
        // Calls visitorBindPhoneSuccess on the account service. Unlike the login flows, the
        // success payload has no tt_sdk_raw field.
        ModuleManager
                .INSTANCE
                .getService(ITTAccountService.class)
                .visitorBindPhoneSuccess(activity, new ICallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        handleSuccess((TTUserInfoResult) obj);
                    }

                    @Override
                    public void onFailed(Object obj) {
                        handleFailure((TTUserInfoResult) obj);
                    }

                    private void handleSuccess(TTUserInfoResult result) {
                        JSONObject resultObj = new JSONObject();
                        try {
                            // user_id is text here too, so the payload uses the same format as the
                            // login flows.
                            resultObj.put("user_id", String.valueOf(result.data.getUserId()));
                            resultObj.put("token", result.data.getToken());
                            resultObj.put("cancel_logoff", result.data.isCancelLogoff());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String data = resultObj.toString();
                        callback.onResult(0, data);
                    }

                    private void handleFailure(TTUserInfoResult result) {
                        // With no error attached, code stays 0 and message stays empty. The text
                        // is still built and sent with status 1.
                        int code = 0;
                        String message = "";
                        if (result != null && result.gsdkError != null) {
                            code = result.gsdkError.getCode();
                            message = result.gsdkError.getMessage();
                        }

                        // The failure payload is plain text, not JSON. Example: code -3000 and
                        // message "x" give '游客绑定失败, 错误码 = -3000错误信息 = x'.
                        String data = "游客绑定失败, 错误码 = " + code + "错误信息 = " + message;

                        callback.onResult(code != 0 ? code : 1, data);
                    }
                });
    }

    public void loginWithoutUI2(final Activity activity, int type, final IChannelCallback<String> callback) {
        // type is forwarded unchanged to loginWithoutUI. The handlers mirror openLoginPanel2 apart
        // from the null checks and the failure mapping.
        ModuleManager.INSTANCE.getService(ITTAccountService.class).loginWithoutUI(activity, type, new ICallback() {
            @Override
            public void onSuccess(Object obj) {
                handleSuccess((TTUserInfoResult) obj);
            }

            @Override
            public void onFailed(Object obj) {
                handleFailure((TTUserInfoResult) obj);
            }

            private void handleSuccess(TTUserInfoResult result) {
                JSONObject resultObj = new JSONObject();

                try {
                    // A null result or null data is tolerated here: nothing is put and "{}" is
                    // sent with status 0.
                    if (result != null && result.data != null) {
                        resultObj.put("user_id", String.valueOf(result.data.getUserId()));
                        resultObj.put("token", result.data.getToken());
                        resultObj.put("cancel_logoff", result.data.isCancelLogoff());
                        resultObj.put("tt_sdk_raw", new Gson().toJson(result.data));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String data = resultObj.toString();

                callback.onResult(0, data);
            }

            private void handleFailure(TTUserInfoResult result) {
                // Defaults are status 1 and "{}" with no error attached. Otherwise the error code,
                // with 0 remapped to 1, and errorToJson output are sent.
                String data = new JSONObject().toString();
                int code = 0;

                if (result != null && result.gsdkError != null) {
                    code = result.gsdkError.getCode();
                    data = errorToJson(result.gsdkError);
                }

                callback.onResult(code != 0 ? code : 1, data);
            }
        });
    }

    /**
     * 绑定手机号码
     *
     * @param activity 上下文
     * @param callback 回调
     * @return 0 表示已发起绑定，否则为错误码
     */
    public int bindMobile(final Activity activity, final IChannelAccountBindCallback callback) {

        // The device-id check runs only when activity is non-null. A null activity skips it and
        // goes straight to the user-type check.
        if (activity != null) {
            if (!hasUniqueId()) {   //设备id不存在
                return -109800;    //未登录
            }
        }

        ITTAccountService service = ModuleManager.INSTANCE.getService(ITTAccountService.class);

        // Only user type 1 gets to the bind panel. Any other type builds a toast with
        // GAccountToast.newBuilder and returns -105025. Type 2 uses the mobile-bound text and
        // every other type a different string resource.
        if (service.getUserInfo() != null && service.getUserInfo().getUserType() != 1) {
            if (service.getUserInfo().getUserType() == 2) {
                GAccountToast.newBuilder(activity,
                        ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getString(
                                R.string.gsdk_account_mobile_has_bound_to_account));
            } else {
                GAccountToast.newBuilder(activity,
                        ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getString(
                                R.string.gsdk_account_three_has_bound_to_account));
            }
            return -105025; //已经绑定
        }

        // The panel is opened asynchronously and this method returns 0 at once. The outcome
        // reaches the bind callback's onSuccess or onFailed along with result.type.
        service.openBindMobilePanel(activity, new ICallback() {
            @Override
            public void onSuccess(Object obj) {
                handleSuccess((AccountManageResult) obj);
            }

            @Override
            public void onFailed(Object obj) {
                handleFailure((AccountManageResult) obj);
            }

            private void handleSuccess(AccountManageResult result) {
                int code = 0;
                String message = "";
                // Even a success may carry an error object. Its code and plain message are passed
                // through, and 0 with an empty message is used when it is missing.
                if (result != null && result.gsdkError != null) {
                    code = result.gsdkError.getCode();
                    message = result.gsdkError.getMessage();
                }

                // -102801 is turned into 2 before onSuccess, the same value openLoginPanel2
                // reports for that code.
                if (code == -102801) {
                    code = 2;
                }

                callback.onSuccess(result.type, code, message);
            }

            private void handleFailure(AccountManageResult result) {
                int code = 0;
                String message = "";

                if (result != null && result.gsdkError != null) {
                    code = result.gsdkError.getCode();
                    // Failure sends the errorToJson output as the message, while success sends the
                    // plain message text.
                    message = errorToJson(result.gsdkError);
                }

                // Only code 0 is remapped. Example: no error gives onFailed(type, 1, "").
                callback.onFailed(result.type, code != 0 ? code : 1, message);
            }
        });

        return 0;
    }

    private String buildResultJson(TTUserInfoResult result) {
        JSONObject jsonObject = new JSONObject();

        try {
            if (result != null && result.gsdkError != null) {
                jsonObject.put(KEY_CODE, result.gsdkError.getCode());
                jsonObject.put(KEY_MESSAGE, result.gsdkError.getMessage());
                jsonObject.put(KEY_EXTRA_ERROR_CODE, result.gsdkError.getExtraErrorCode());
                jsonObject.put(KEY_EXTRA_ERROR_MESSAGE, result.gsdkError.getExtraErrorMessage());
                jsonObject.put(KEY_ADDITIONAL_INFO, result.gsdkError.getAdditionalInfo());
            } else {
                jsonObject.put(KEY_CODE, -1);
                jsonObject.put(KEY_MESSAGE, "fail");
            }
        } catch (Exception e) {
            LoginLogger.e(LOG_TAG, e);
        }

        try {
            TTUserInfo userInfo = AccountResponseManager.getInstance().getUserInfo();
            String userInfoJson = "";
            if (userInfo != null) {
                ChannelUserInfo channelUserInfo = convertUserInfo(userInfo);
                userInfoJson = new Gson().toJson(channelUserInfo);
            }

            if (!TextUtils.isEmpty(userInfoJson)) {
                jsonObject.put("userInfo", userInfoJson);
            }
        } catch (Exception e) {
            LoginLogger.e(LOG_TAG, e);
        }

        return jsonObject.toString();
    }

    private ChannelUserInfo convertUserInfo(final TTUserInfo userInfo) {
        ChannelUserInfo channelUserInfo = null;

        if (userInfo != null) {
            channelUserInfo = new ChannelUserInfo();
            channelUserInfo.setUserId(userInfo.getUserId());
            channelUserInfo.setNickname(userInfo.getNickname());
            channelUserInfo.setEncryptedNickname(userInfo.getEncryptedNickname());
            channelUserInfo.setAvatarUrl(userInfo.getAvatarUrl());
            channelUserInfo.setToken(userInfo.getToken());
            channelUserInfo.setVerified(userInfo.isVerified());
            channelUserInfo.setUserType(userInfo.getUserType());
            channelUserInfo.setPay(userInfo.isPay());
            channelUserInfo.setBound(userInfo.isBound());
            channelUserInfo.setLoginTime(userInfo.getLoginTime());
            channelUserInfo.setSdkOpenId(userInfo.getSdkOpenId());
            channelUserInfo.setHasPwd(userInfo.hasPwd);
            channelUserInfo.setMobile(userInfo.getMobile());
            channelUserInfo.setEmail(userInfo.getEmail());

            channelUserInfo.setAwemeName(userInfo.getAwemeName());
            channelUserInfo.setToutiaoName(userInfo.getToutiaoName());
            channelUserInfo.setCanBindVisitor(userInfo.isCanBindVisitor());
            channelUserInfo.setAge(userInfo.getAge());
            channelUserInfo.setAnti_addiction_tips(userInfo.getAnti_addiction_tips());
            channelUserInfo.awemeSecPlatformUid = (userInfo.awemeSecPlatformUid);
        }

        return channelUserInfo;
    }

    /**
     * 游客账号注销
     */
    public void releaseGuest2(final IChannelCallback<String> callback) {
        // The callback is built first and handed to releaseGuest at the end of this method.
        final ICallback guestCallback = new ICallback() {
            @Override
            public void onSuccess(Object obj) {
                handleSuccess((ReleaseGuestResult) obj);
            }

            @Override
            public void onFailed(Object obj) {
                handleFailure((ReleaseGuestResult) obj);
            }

            public void handleSuccess(ReleaseGuestResult result) {
                ReleaseGuestResult releaseGusetResult = result;

                JSONObject jsonObject = new JSONObject();

                // A success object with a nonzero code goes to the failure branch and is reported
                // with status 1.
                if (releaseGusetResult.code == 0) {
                    try {
                        jsonObject.put("code", releaseGusetResult.code);
                        jsonObject.put("message", releaseGusetResult.message);
                        if(releaseGusetResult.data != null) {
                            // isNeedLogout copies data.is_visitor and is left out when data is
                            // null.
                            jsonObject.put("isNeedLogout", releaseGusetResult.data.is_visitor);
                        }
                    } catch (Exception e) {
                    }

                    String data = jsonObject.toString();
                    // The callback is invoked before the log line, so the log reflects a result
                    // that has already been delivered.
                    callback.onResult(0, data);
                    LoginLogger.w(LOG_TAG, "releaseGuest in logindelegate onSuccess," + jsonObject.toString());
                } else {
                    String data = "";
                    try {
                        // The default failure payload {"code":-1,"message":"fail"} is replaced by
                        // the error JSON whenever an error object is attached.
                        data = new JSONObject().put("code", -1).put("message","fail").toString();

                    } catch (Exception e) {

                    }
                    if (releaseGusetResult != null && releaseGusetResult.gsdkError != null) {
                        data = errorToJson(releaseGusetResult.gsdkError);
                    }

                    callback.onResult(1, data);
                    LoginLogger.w(LOG_TAG, "releaseGuest in logindelegate onfailed" + data);
                }
            }

            public void handleFailure(ReleaseGuestResult result) {
                String data = "";

                try {
                    // Same default as the success handler's failure branch, so both paths produce
                    // the same payload format.
                    data = new JSONObject().put("code", -1).put("message","fail").toString();

                } catch (Exception e) {

                }

                if (result != null && result.gsdkError != null) {
                    data = errorToJson(result.gsdkError);
                }

                // Every failure reports status 1, whatever the error code is.
                callback.onResult(1, data);

                LoginLogger.w(LOG_TAG, "releaseGuest in logindelegate onfailed" + data);
            }


        };

        ModuleManager.INSTANCE.getService(ITTAccountService.class).releaseGuest(guestCallback);
    }

    //转换错误信息
    private String errorToJson(GSDKError error) {
        // Returns "{}" for a null error. Otherwise it writes up to five keys, and a key whose
        // value is null is left out, because JSONObject.put with a null value removes the mapping.
        JSONObject jsonObject = new JSONObject();

        if (error != null) {
            try {
                jsonObject.put(KEY_CODE, error.getCode());
                jsonObject.put(KEY_MESSAGE, error.getMessage());
                jsonObject.put(KEY_EXTRA_ERROR_CODE, error.getExtraErrorCode());
                jsonObject.put(KEY_EXTRA_ERROR_MESSAGE, error.getExtraErrorMessage());
                jsonObject.put(KEY_ADDITIONAL_INFO, error.getAdditionalInfo());
            } catch (JSONException ex) {
                // A JSONException keeps the keys put before it, so the caller can receive a
                // partial object.
                LoginLogger.e(LOG_TAG, ex);
            }
        }

        return jsonObject.toString();
    }

    /***
     * 注销
     */
    public void logout(final IChannelCallback<String> callback) {
        // Calls logoutAndSetTokenExpired. Success sends result.message as the raw payload with
        // status 0, and that payload may be null.
        ModuleManager.INSTANCE.getService(ITTAccountService.class).logoutAndSetTokenExpired(new ICallback() {
            @Override
            public void onSuccess(Object obj) {
                handleSuccess((BaseResponse) obj);
            }

            @Override
            public void onFailed(Object obj) {
                handleFailure((BaseResponse) obj);
            }

            private void handleSuccess(BaseResponse result) {
                callback.onResult(0, result.message);
            }

            private void handleFailure(BaseResponse result) {
                JSONObject jsonObject = new JSONObject();

                try {
                    // Defaults 1 and "fail" apply only when result is null. A non-null result
                    // first replaces the code with result.code.
                    int code = 1;
                    String message = "fail";

                    int extraErrorCode = 0;
                    String extraErrorMessage = "";

                    if (result != null) {
                        code = result.code;

                        // A non-empty message is parsed as JSON and its fields override the
                        // defaults. A missing code key gives 0. Example: {"code":-5,"message":"x"}
                        // gives code -5, message x, extraErrorCode 0 and an empty
                        // extraErrorMessage.
                        if (!TextUtils.isEmpty(result.message)) {
                            // A message that is not valid JSON throws before any put, so the
                            // payload becomes "{}" and result.code is lost.
                            JSONObject jsonObj = new JSONObject(result.message);
                            code = jsonObj.optInt("code", 0);
                            message = jsonObj.optString("message", "");
                            extraErrorCode = jsonObj.optInt("extraErrorCode", 0);
                            extraErrorMessage = jsonObj.optString("extraErrorMessage", "");
                        }
                    }

                    jsonObject.put(KEY_CODE, code);
                    jsonObject.put(KEY_MESSAGE, message);
                    jsonObject.put(KEY_EXTRA_ERROR_CODE, extraErrorCode);
                    jsonObject.put(KEY_EXTRA_ERROR_MESSAGE, extraErrorMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Every logout failure reports status 1. The code the caller needs is inside the
                // JSON payload.
                callback.onResult(1, jsonObject.toString());
            }
        });
    }


    /**
     * sessionType and sessionValue are forwarded unchanged to the service's loginWithToken.
     */
    public void loginWithToken(final Activity activity,
                               final int sessionType,
                               final String sessionValue,
                               final IChannelCallback<String> callback) {

        final ICallback loginCallback = new ICallback() {
            @Override
            public void onSuccess(Object obj) {
                handleSuccess((TTUserInfoResult) obj);
            }

            @Override
            public void onFailed(Object obj) {
                handleFailure((TTUserInfoResult) obj);
            }

            private void handleSuccess(TTUserInfoResult result) {
                JSONObject resultObj = new JSONObject();
                try {
                    resultObj.put("user_id", String.valueOf(result.data.getUserId()));
                    resultObj.put("token", result.data.getToken());
                    resultObj.put("cancel_logoff", result.data.isCancelLogoff());
                    resultObj.put("tt_sdk_raw", new Gson().toJson(result.data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String data = resultObj.toString();
                callback.onResult(0, data);
            }

            private void handleFailure(TTUserInfoResult result) {
                // With no error attached, the status is 1 and the payload is an empty string, not
                // JSON. An attached error is passed on with its raw code, with no remapping of 0.
                int code = 1;
                String data = "";

                if (result != null && result.gsdkError != null) {
                    code = result.gsdkError.getCode();
                    data = errorToJson(result.gsdkError);
                }

                callback.onResult(code, data);
            }
        };

        // The start event fires before the service null check here. The two cloud-game variants
        // fire it only once the service is known to exist.
        LoginEventTracker.onLoginStart();
        ITTAccountService service = ModuleManager.INSTANCE.getService(ITTAccountService.class);

        if(service != null){
            service.loginWithToken(activity, sessionType, sessionValue, loginCallback);
        }else {
            // When the service is missing, only an error is logged and the callback is never
            // invoked.
            LoginLogger.e(LOG_TAG,"TTAccountService is null in loginWithToken.");
        }
    }

    /**
     * Logs in with a cloud-game mobile token. The handlers match loginWithToken: a four-key
     * success JSON, or the raw error code with errorToJson output.
     */
    public void loginWithCloudGameMobileToken(final Activity activity,
                                              final String sessionValue,
                                              final IChannelCallback<String> callback) {

        final ICallback loginCallback = new ICallback() {
            @Override
            public void onSuccess(Object obj) {
                handleSuccess((TTUserInfoResult) obj);
            }

            @Override
            public void onFailed(Object obj) {
                handleFailure((TTUserInfoResult) obj);
            }

            private void handleSuccess(TTUserInfoResult result) {
                JSONObject resultObj = new JSONObject();
                try {
                    resultObj.put("user_id", String.valueOf(result.data.getUserId()));
                    resultObj.put("token", result.data.getToken());
                    resultObj.put("cancel_logoff", result.data.isCancelLogoff());
                    resultObj.put("tt_sdk_raw", new Gson().toJson(result.data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String data = resultObj.toString();
                callback.onResult(0, data);
            }

            private void handleFailure(TTUserInfoResult result) {
                // Default status 1 with an empty string when no error is attached. Otherwise the
                // raw code and the error JSON are sent.
                int code = 1;
                String data = "";

                if (result != null && result.gsdkError != null) {
                    code = result.gsdkError.getCode();
                    data = errorToJson(result.gsdkError);
                }

                callback.onResult(code, data);
            }
        };

        ITTAccountService service = ModuleManager.INSTANCE.getService(ITTAccountService.class);
        if (service != null) {
            // The start event is recorded only when the service is available, just before the
            // login call.
            LoginEventTracker.onLoginStart();
            service.loginWithCloudGameMobileToken(activity, sessionValue, loginCallback);
        } else {
            LoginLogger.e(LOG_TAG, "TTAccountService is null in loginWithCloudGameMobileToken.");
        }
    }

    /**
     * isTiktok, sessionValue and encryptedUid are forwarded unchanged to
     * loginWithCloudGameAwemeToken.
     */
    public void loginWithCloudGameAwemeToken(final Activity activity,
                                             boolean isTiktok,
                                             final String sessionValue,
                                             final String encryptedUid,
                                             final IChannelCallback<String> callback) {

        final ICallback loginCallback = new ICallback() {
            @Override
            public void onSuccess(Object obj) {
                handleSuccess((TTUserInfoResult) obj);
            }

            @Override
            public void onFailed(Object obj) {
                handleFailure((TTUserInfoResult) obj);
            }

            private void handleSuccess(TTUserInfoResult result) {
                JSONObject resultObj = new JSONObject();
                try {
                    resultObj.put("user_id", String.valueOf(result.data.getUserId()));
                    resultObj.put("token", result.data.getToken());
                    resultObj.put("cancel_logoff", result.data.isCancelLogoff());
                    resultObj.put("tt_sdk_raw", new Gson().toJson(result.data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String data = resultObj.toString();
                callback.onResult(0, data);
            }

            private void handleFailure(TTUserInfoResult result) {
                // Same failure rules as the other token logins: status 1 and "" without an error,
                // or the raw error code and errorToJson output.
                int code = 1;
                String data = "";

                if (result != null && result.gsdkError != null) {
                    code = result.gsdkError.getCode();
                    data = errorToJson(result.gsdkError);
                }
                callback.onResult(code, data);
            }
        };

        ITTAccountService service = ModuleManager.INSTANCE.getService(ITTAccountService.class);
        if (service != null) {
            // The start event fires only when the service exists, right before the request is
            // sent.
            LoginEventTracker.onLoginStart();
            service.loginWithCloudGameAwemeToken(activity, isTiktok, sessionValue, encryptedUid, loginCallback);
        } else {
            LoginLogger.e(LOG_TAG, "TTAccountService is null in loginWithCloudGameMobileToken.");
        }
    }
}
