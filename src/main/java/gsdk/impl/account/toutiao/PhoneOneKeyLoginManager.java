/*
 * Drives phone one-key login from number prefetch through account login. navigateOneKeyLogin
 * prefetches the masked phone number. On success it restarts the navigation graph at the one-click
 * login screen; otherwise it falls back to navigateByAbType. prefetch may first patch the cloud
 * one-key configuration with an A/B-chosen timeout, and it keeps the caller's callback in
 * pendingCallback until PrefetchManager reports once. oneKeyLogin runs the first login step on a
 * background executor and hands a successful response to a LoginViewModel, whose result a
 * UserInfoObserver stores and reports.
 */
package gsdk.impl.account.toutiao;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.Resource;
import com.bytedance.ttgame.module.abtest.api.IABTestService;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.account.impl.R;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.bytedance.ttgame.sdk.module.common.ui.widget.loading.LoadingDialogHelper;
import com.bytedance.ttgame.sdk.module.account.login.ui.LoginActivity;
import com.bytedance.ttgame.sdk.module.account.platform.api.DyAbType;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.api.LoginPlatformUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneOneKeyLoginManager {
    private final String logTag = "gsdk_account_phone_onekey_login_manager";

    /**
     * Holds the callback of the latest prefetch call. A second call before the first result
     * replaces it, so only the newer caller is told, and it is cleared after one result.
     */
    private PhoneLoginCallback pendingCallback;

    private LoginViewModel loginFlow;

    /**
     * Both outcomes end the loading dialog: the success path below does it directly, and the
     * failure path does it inside navigateByAbType for the handled A/B types.
     */
    public void navigateOneKeyLogin(LoginActivity activity, final String abType, final
    NavGraph navGraph, final NavController navController) {
        prefetch(new PhoneLoginCallback() {
            @Override
            public void onSuccess(boolean auto, String maskPhoneNum, String traceInfo) {
                LoadingDialogHelper.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("phone", maskPhoneNum);
                // traceInfo is the carrier value that prefetch passes through from
                // PrefetchManager.
                bundle.putString("net_type", traceInfo);
                // Without both a graph and a controller no navigation happens, though the dialog
                // is already dismissed.
                if (navGraph != null && navController != null) {
                    // navId = oneclick_login
                    navGraph.setStartDestination(R.id.oneclick_login);
                    // Setting the graph again with the bundle restarts navigation at the one-click
                    // screen and passes phone and net_type as its start arguments.
                    navController.setGraph(navGraph, bundle);
                }
            }

            @Override
            public void onError(GSDKError error) {
                // flow continue
                navigateByAbType(activity, abType, navGraph, navController);
            }
        });
    }

    public void prefetch(PhoneLoginCallback callback) {
        pendingCallback = callback;
        // 接口请求前更新一键登录配置
        com.bytedance.sdk.account.platform.api.a_2 oneKeyLoginApi = com.bytedance.sdk.account.impl.h.b(
                ModuleManager.INSTANCE.getService(IMainInternalService.class)
                        .getAppContext());
        // The one-key configuration arrives as a JSON string from the cloud service; an empty
        // value skips the patch but not the prefetch.
        String box = (String) ModuleManager.INSTANCE.getService(ICloudService.class).fetchValue("one_key_conf");
        if (oneKeyLoginApi != null && !TextUtils.isEmpty(box)) {
            String timeoutType = ModuleManager.INSTANCE.getService(IABTestService.class)
                    .getExperimentValue(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getResources()
                            .getString(R.string.ab_phone_one_click_request_timeout));
            // A missing experiment value falls back to a 3-second timeout.
            if (TextUtils.isEmpty(timeoutType)) {
                //兜底
                timeoutType = "3";
            }
            try {
                JSONObject jsonObject = new JSONObject(box);
                // Values "3" to "7" set timeout_sec to that many seconds; for example, "5" writes
                // 5 into each of cm_config, ct_config and cu_config that exists. Any other value
                // leaves the configuration unchanged.
                switch (timeoutType) {
                    case "3":
                        jsonObject = withTimeout(3, jsonObject);
                        break;
                    case "4":
                        jsonObject = withTimeout(4, jsonObject);
                        break;
                    case "5":
                        jsonObject = withTimeout(5, jsonObject);
                        break;
                    case "6":
                        jsonObject = withTimeout(6, jsonObject);
                        break;
                    case "7":
                        jsonObject = withTimeout(7, jsonObject);
                        break;
                    default:
                        break;

                }
                oneKeyLoginApi.a(jsonObject);
            } catch (JSONException e) {
                // A box that is not valid JSON is only printed; nothing is handed over, yet the
                // prefetch below still runs.
                e.printStackTrace();
            }
        }

        // Each result is delivered at most once to pendingCallback, which is then cleared, so a
        // later duplicate report reaches no one.
        PrefetchManager.getInstance().prefetch(new PrefetchManager.PrefetchCallback() {
            @Override
            public void onSuccess(String maskPhoneNumber, String carrier) {
                LoginLogger.d(logTag, "prefetch on success");
                if (pendingCallback != null) {
                    pendingCallback.onSuccess(true, maskPhoneNumber, carrier);
                }
                pendingCallback = null;
            }

            @Override
            public void onError(GSDKError e) {
                LoginLogger.d(logTag, "prefetch on error: " + e.toString());
                if (pendingCallback != null) {
                    pendingCallback.onError(e);
                }
                pendingCallback = null;
            }
        });
    }

    /**
     * Only two A/B values are handled: FIRST_PHONE_SECOND_DY tries DyAuthFlow authorization first,
     * and ONLY_PHONE_ONE_CLICK goes straight to the main screen. Any other value changes neither
     * navigation nor the loading dialog.
     */
    public void navigateByAbType(LoginActivity activity,
                                 String abType, NavGraph navGraph, NavController navController) {
        // [首页优化A/B实验] dy 首页 A/B
        if (DyAbType.FIRST_PHONE_SECOND_DY.getValue().equals(abType)) {
            new DyAuthFlow().authorize(activity, new AuthResultCallback() {
                @Override
                public void onResult(boolean success, GSDKError error) {
                    LoadingDialogHelper.dismiss();
                    // Successful authorization starts the graph at dy_oneclick_login; failure
                    // falls back to main.
                    if (success) {
                        if (navGraph != null && navController != null) {
                            // navId = dy_oneclick_login
                            navGraph.setStartDestination(R.id.dy_oneclick_login);
                            navController.setGraph(navGraph);
                        }
                    } else {
                        if (navGraph != null && navController != null) {
                            // navId = main
                            navGraph.setStartDestination(R.id.main);
                            navController.setGraph(navGraph);
                        }
                    }
                }
            });
        } else if (DyAbType.ONLY_PHONE_ONE_CLICK.getValue().equals(abType)) {
            LoadingDialogHelper.dismiss();
            if (navGraph != null && navController != null) {
                // navId = main
                navGraph.setStartDestination(R.id.main);
                navController.setGraph(navGraph);
            }
        }
    }

    /**
     * 为一键登录配置超时时间
     *
     * @param timeoutSec：超时时间（秒）
     * @param jsonObject：一键登录配置
     */
    private JSONObject withTimeout(int timeoutSec, JSONObject jsonObject) {
        // The object is patched in place and the same reference is returned; null comes back as
        // null.
        if (jsonObject != null) {
            try {
                // Missing levels along sdk_key_accountSDK then onekey_login_config are skipped
                // silently, and each of the three config blocks is updated only if present.
                JSONObject data = jsonObject.optJSONObject("sdk_key_accountSDK");
                if (data != null) {
                    JSONObject onekey_login_config = data.optJSONObject("onekey_login_config");
                    if (onekey_login_config != null) {
                        JSONObject cm_config = onekey_login_config.optJSONObject("cm_config");
                        if (cm_config != null) {
                            cm_config.put("timeout_sec", timeoutSec);
                        }
                        JSONObject ct_config = onekey_login_config.optJSONObject("ct_config");
                        if (ct_config != null) {
                            ct_config.put("timeout_sec", timeoutSec);
                        }
                        JSONObject cu_config = onekey_login_config.optJSONObject("cu_config");
                        if (cu_config != null) {
                            cu_config.put("timeout_sec", timeoutSec);
                        }
                    }
                }
            } catch (Exception e) {
                // put can throw JSONException; it is logged and the partly patched object is still
                // returned.
                LoginLogger.e(logTag, e);
            }
        }
        return jsonObject;
    }

    public String getCarrierName() {
        // Reads the carrier key from the data bundle of the service registered as "onekey" and
        // maps mobile, telecom and unicom to display labels; a missing service, missing bundle or
        // unknown key gives an empty string.
        IThirdAuthorizeService authService = ModuleManager.INSTANCE.getService(IThirdAuthorizeService.class, "onekey");
        if (authService == null) {
            return "";
        }
        Bundle b = authService.getData();
        String carrier = b != null ? b.getString("carrier", "") : "";
        switch (carrier) {
            case "mobile":
                return "移动";
            case "telecom":
                return "电信";
            case "unicom":
                return "联通";
            default:
                return "";
        }
    }

    public void oneKeyLogin(Activity activity, ICallback<UserInfoResponse> callback) {
        // All of the work, including the login-type bookkeeping, runs on the executor returned by
        // getExecutor(3) rather than on the caller's thread.
        ModuleManager.INSTANCE.getService(ICoreInternalService.class).getExecutor(3).submit(() -> {
            ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setLoginType("phone_one_click");
            ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setLoginWay(LoginPlatformUtil.getPlatformNameByUserType(2));
            // The start event carries the time elapsed since getFirstLoginShowTime.
            LoginEventTracker.trackOneKeyLoginStart(0, "", true, System.currentTimeMillis() - ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getFirstLoginShowTime(), 0L);
            PrefetchManager.getInstance().oneKeyLogin(new com.bytedance.ttgame.module.account.link.ICallback() {
                @Override
                public void onResponse(Object response) {
                    // The response is cast without a check, so PrefetchManager must report a
                    // UserInfoResponse here.
                    UserInfoResponse userInfoResponse = (UserInfoResponse) response;
                    if (userInfoResponse.isSuccess()) {
                        LoginEventTracker.trackOneKeyAuthSuccess();
                        LoginViewModel viewModel = new LoginViewModel(new UserInfoSaver());
                        // The observer is attached before login starts so it receives the result,
                        // and it keeps the data from this first response in userInfo for merging
                        // later.
                        viewModel.getUserInfoResult().observeForever(new UserInfoObserver(viewModel, callback, userInfoResponse.data));
                        viewModel.login(activity, 1, 2, "phone_onekey");
                    } else {
                        // A failed first step turns automatic login off and reports the raw
                        // response.
                        SpUtil.setSharedPreferences("is_auto_login", false, ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
                        callback.onFailed(userInfoResponse);
                    }
                }
            });
        });
    }

    /**
     * Consumes one LoginViewModel result. It ignores LOADING; on the first final status it
     * detaches itself, stores or rejects the user, and calls the callback.
     */
    public class UserInfoObserver implements Observer<Object> {

        private LoginViewModel loginFlow;
        private ICallback<UserInfoResponse> callback;
        private UserInfoData userInfo;

        UserInfoObserver(LoginViewModel loginFlow, ICallback<UserInfoResponse> callback, UserInfoData userInfo) {
            this.loginFlow = loginFlow;
            this.callback = callback;
            this.userInfo = userInfo;
        }

        @Override
        public void onChanged(Object object) {
            handleResult((Resource<UserInfoResponse>) object);
        }

        public void handleResult(Resource<UserInfoResponse> resource) {
            // observeForever is not bound to a lifecycle, so the observer removes itself after the
            // first non-LOADING status to avoid repeated or leaked callbacks.
            if (resource.status != Resource.Status.LOADING) {
                loginFlow.getUserInfoResult().removeObserver(this);
            }
            switch (resource.status) {
                case SUCCESS:
                    UserInfoResponse userInfoResponse = resource.data;
                    // Only a non-null, successful response counts as a login. It turns automatic
                    // login on, merges userInfo with the returned data via copyUserInfo, passes
                    // the converted data to setUserInfo, and saves it.
                    if (userInfoResponse != null && userInfoResponse.isSuccess()) {
                        SpUtil.setSharedPreferences("is_auto_login", true, ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
                        UserInfoData userInfoData = userInfoResponse.data;
                        AccountResponseManager.getInstance().copyUserInfo(userInfo, userInfoData);
                        AccountResponseManager.getInstance().setUserInfo(AccountResponseManager.getInstance().convertToTTUserInfo(userInfoData));
                        userInfoResponse.data = userInfoData;
                        if (userInfoResponse.data != null) {
                            new UserInfoSaver().save(userInfoResponse.data);
                        }
                        LoginEventTracker.trackOneKeyLoginSuccess();
                        if (callback != null) {
                            callback.onSuccess(userInfoResponse);
                        }
                    } else {
                        // A SUCCESS status carrying a null or failed response is treated as a
                        // login failure and reported with the resource's logId.
                        SpUtil.setSharedPreferences("is_auto_login", false, ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
                        GSDKError error = ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class).convertError(userInfoResponse);
                        LoginEventTracker.trackLoginFailed(error, "phone_onekey");
                        LoginEventTracker.reportError(error, resource.logId);
                        if (callback != null) {
                            callback.onFailed(userInfoResponse);
                        }
                    }
                    break;

                case ERROR:
                    // A network error has no response body, so one is built from the throwable and
                    // request URL to derive a GSDKError and a failure response.
                    SpUtil.setSharedPreferences("is_auto_login", false, ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
                    userInfoResponse = ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class)
                            .getNetworkError().createUserInfoResponse(resource.throwable,
                                    resource.requestUrl);
                    GSDKError error = ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class).convertError(userInfoResponse);
                    LoginEventTracker.trackLoginFailed(error, "phone_onekey");
                    LoginEventTracker.reportNetworkError(error, resource.throwable, resource.requestUrl);
                    if (callback != null) {
                        callback.onFailed(userInfoResponse);
                    }
                    break;
            }
        }
    }
}
