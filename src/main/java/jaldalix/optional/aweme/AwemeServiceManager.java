/*
 * Central singleton for the aweme authorization flow. It keeps the client key read from core
 * config, starts authorization either through the cloud-game service or the DouYin open SDK, and
 * holds the one pending AwemeAuthCallback that onAuthResult later answers. The expected order is
 * loadClientKey, then initOpenSdk, then authorize, and authorize refuses to run before GBCommonSDK
 * reports that init is done. Both authorize routes log a request event and store the callback
 * before launching. Separately, it holds the current DouYinAuthInfo and a list of listeners that
 * clearAllAuthInfo notifies. Most methods first let PatchProxy supply the result.
 */
package jaldalix.optional.aweme;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.openverifiedexchange.OpenVerifiedExchangeLauncher;
import com.bytedance.sdk.open.aweme.openverifiedexchange.domain.model.VerifiedExchangeParams;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK;
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService;
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger;
import com.bytedance.ttgame.tob.common.host.framework.annotation.DexVmp;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;
import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthCallback;
import com.bytedance.ttgame.tob.optional.aweme.api.callback.DouYinAuthInfo;
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IAuthInfoClearListener;
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IDouYinAuthInfoDelegate;
import com.bytedance.ttgame.tob.optional.aweme.api.responce.AuthResponse;
import com.bytedance.ttgame.tob.optional.cloudgame.api.bean.CloudGameAuthResponse;
import com.bytedance.ttgame.tob.optional.cloudgame.api.callback.CloudGameCallback;
import com.bytedance.ttgame.tob.optional.cloudgame.api.service.ICloudGameService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class AwemeServiceManager {
    public static ChangeQuickRedirect patchRedirect;
    public static final String TAG = "Aweme.AwemeServiceManager";

    private static final String DOUYIN_KEY_NAME = "douyin_key";
    /**
     * Static and shared by all callers; it stays null until loadClientKey finds a douyin_key
     * entry, and initOpenSdk reads whatever value it holds at that moment.
     */
    private static String clientKey;

    /**
     * Fully qualified activity class name given as the caller's local entry in both the authorize
     * request and the verified-exchange parameters.
     */
    private static final String ENTRY_ACTIVITY = "com.bytedance.ttgame.tob.optional.aweme.impl.activity.DouYinEntryActivity";

    private static final String OPEN_EXTRA_KEY = "open_extra";
    private static final String APP_ID_EXTRA_KEY = "osdk_extra_info_app_id";
    /**
     * Single slot: each launch overwrites it and it is not cleared after a result, so onAuthResult
     * answers whichever callback was stored last.
     */
    private AwemeAuthCallback authCallback;


    private DouYinAuthInfo authInfo;
    private IDouYinAuthInfoDelegate authInfoDelegate = null;

    /**
     * Copy-on-write, so clearAllAuthInfo iterates a snapshot and listeners added or removed
     * meanwhile, even from inside their own callback, cause no ConcurrentModificationException.
     */
    private final List<IAuthInfoClearListener> clearListeners = new CopyOnWriteArrayList<>();

    public static AwemeServiceManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "5c1f51d7c63c58f1d9c6a8b381626bef");
        if (proxy != null) {
            return (AwemeServiceManager) proxy.result;
        }
        // The holder class is initialized on first access, so the JVM's class-initialization
        // locking creates the instance once, lazily.
        return AwemeServiceManager.InstanceHolder.INSTANCE;
    }

    public void loadClientKey() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "4726ceaaff6810b215cef6b8b9590164") == null) {
            // Only a douyin_key entry in the config's clientKey object updates the field; a
            // missing object or key leaves any earlier value, possibly null, in place.
            JsonObject jsonObject = ServiceManager.getService(ICoreDataService.class).getConfig().clientKey;
            if (jsonObject != null) {
                if (jsonObject.has(DOUYIN_KEY_NAME)) {
                    JsonElement keyObject = jsonObject.get(DOUYIN_KEY_NAME);
                    clientKey = keyObject.getAsString();
                }
            }
            ALogger.i(TAG, "onPrepare get clientKey: " + clientKey);
        }
    }

    public void initOpenSdk() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "8e3fdb38a6f264605917b52a94f180ef") == null) {
            try {
                ICoreDataService dataService = ServiceManager.getService(ICoreDataService.class);
                Context context = dataService.getAppContext();

                // This must follow loadClientKey, otherwise the provider is handed a null key.
                DouYinOpenApiFactory.initConfig(DouYinOpenSdkConfigProvider.INSTANCE.createConfig(context, clientKey));

                ALogger.i(TAG, "onInit get clientKey: " + clientKey + ", context:"+context);
            } catch (Throwable throwable) {
                // 抖音init失败，捕获后不进行抛出，防止崩溃
                ALogger.i(TAG, "onInit throwable!", throwable);
            }
        }
    }

    /**
     * Returns "" rather than null when loadClientKey found no key.
     */
    public String getClientKey() {
        if (clientKey == null) {
            return "";
        }
        return clientKey;
    }

    /**
     * The clientKey parameter shadows the static field, so the key checked and used is the
     * caller's, not the loaded one. Every path returns 0 unless patched; the real outcome reaches
     * the callback, synchronously for the early rejections and otherwise later through
     * onAuthResult.
     */
    public int authorize(Activity activity, String scope, AwemeAuthCallback awemeAuthCallback, String clientKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, scope, awemeAuthCallback, clientKey}, this, patchRedirect, false, "94f7702bdf76427337496cdc139a7603");
        if (result != null) {
            return (int) result.result;
        }
        // An empty or null key is rejected before the init check: the log event gets status 2 and
        // the callback gets code 3, both with the message DOUYIN_CLIENT_KEY_EMPTY.
        if (TextUtils.isEmpty(clientKey)) {
            String channelErrMsg = "DOUYIN_CLIENT_KEY_EMPTY";
            AwemeAppLogUtils.reportDouyinAuthorizeRequest(2, channelErrMsg);
            awemeAuthCallback.onResponse(new AuthResponse(3, channelErrMsg, "", ""));
            return 0;
        }
        //SDK未完成初始化的错误码为-200001
        if (!GBCommonSDK.isInited()) {
            String channelErrMsg = "当前初始化未完成，请在初始化完成后调用";
            AwemeAppLogUtils.reportDouyinAuthorizeRequest(-200001, channelErrMsg);
            awemeAuthCallback.onResponse(new AuthResponse(-200001, channelErrMsg, "", ""));
            return 0;
        }
        ICoreDataService dataService = ServiceManager.getService(ICoreDataService.class);
        // Scopes are merged before the branch, so the string returned by mergeScopes is what both
        // the cloud and the mobile route pass on.
        scope = AwemeScopeManager.INSTANCE.mergeScopes(scope);
        // isRunningCloud selects the cloud-game service route; otherwise the open SDK is launched
        // from the given activity.
        if (dataService.isRunningCloud()) {
            return authorizeCloud(activity, scope, awemeAuthCallback, clientKey);
        } else {
            return authorizeMobile(activity, scope, awemeAuthCallback, clientKey);
        }
    }

    private int authorizeCloud(Activity activity, String scope, AwemeAuthCallback awemeAuthCallback, String clientKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, scope, awemeAuthCallback, clientKey}, this, patchRedirect, false, "8d1596fc710817c4ba564ace487e393d");
        if (result != null) {
            return (int) result.result;
        }
        // The request is logged as sent with status 0, and the callback is stored before the
        // asynchronous call so that an early reply already finds it.
        AwemeAppLogUtils.reportDouyinAuthorizeRequest(0, "");
        setAuthCallback(awemeAuthCallback);

        ICloudGameService cloudGameService = ServiceManager.getService(ICloudGameService.class);
        // Both outcomes go into onAuthResult tagged with api "cloud_game": success passes code 0
        // and the granted permissions as the scope, and failure passes the service's code and
        // message with an empty code and scope.
        cloudGameService.cloudAuthorize(scope, new CloudGameCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, "8ad76f99f5af7a448d729fe75a6ce91e") == null) {
                    // Expects the service to deliver a CloudGameAuthResponse; any other type would
                    // throw ClassCastException at this cast.
                    handleAuthResponse((CloudGameAuthResponse) data);
                }
            }

            public void handleAuthResponse(CloudGameAuthResponse data) {
                if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, "ad211ad653ba77fee518f592caa75806") == null) {
                    onAuthResult(0, "success", data.authCode, data.grantedPermissions, "cloud_game");
                }
            }

            @Override
            public void onFail(int errorCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errMsg}, this, patchRedirect, false, "f294c9106940865d52baacda719d1ed0") == null) {
                    //授权失败
                    onAuthResult(errorCode, errMsg, "", "", "cloud_game");
                }
            }
        }, clientKey, new JSONObject());
        return 0;
    }

    private int authorizeMobile(Activity activity, String scope, AwemeAuthCallback awemeAuthCallback, String clientKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, scope, awemeAuthCallback, clientKey}, this, patchRedirect, false, "b19fda07365940db97a9375c8fdd66ff");
        if (result != null) {
            return (int) result.result;
        }
        // Re-initializes the factory with the caller's key on every call, so the key passed to
        // authorize is the one configured just before create.
        DouYinOpenConfig openConfig = new DouYinOpenConfig(clientKey);
        DouYinOpenApiFactory.init(openConfig);

        DouYinOpenApi douyinOpenApi = DouYinOpenApiFactory.create(activity);
        // A null api cannot launch; this rejection uses status 2 for both the log event and the
        // callback.
        if (douyinOpenApi == null) {
            String channelErrMsg = "DOUYIN_OPEN_API_ERROR";
            AwemeAppLogUtils.reportDouyinAuthorizeRequest(2, channelErrMsg);
            awemeAuthCallback.onResponse(new AuthResponse(2, channelErrMsg, "", ""));
            return 0;
        }

        Authorization.Request request = new Authorization.Request();
        request.scope = scope;
        request.state = "ww";
        // The entry activity and the open_extra bundle from buildExtras travel with the request,
        // and the state is the constant "ww" on every request.
        request.callerLocalEntry = ENTRY_ACTIVITY;
        request.extras = buildExtras();
        ALogger.i(TAG, "authorizeMobile DouYinOpenApi scope " + scope);

        // Logging and storing the callback happen only after validation has passed, right before
        // authorize, so a rejected launch does not replace the previously stored callback.
        AwemeAppLogUtils.reportDouyinAuthorizeRequest(0, "");
        setAuthCallback(awemeAuthCallback);
        douyinOpenApi.authorize(request);

        return 0;
    }

    /**
     * Builds the open_extra bundle as a JSON string holding the app id as a number; for example,
     * config appId "1234" gives {"osdk_extra_info_app_id":1234}. A non-numeric or missing appId is
     * logged, and the bundle then carries "{}".
     */
    private Bundle buildExtras() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "5553658649f9a6aead5db5ab02a8ce83");
        if (result != null) {
            return (Bundle) result.result;
        }
        // 为抖音授权页添加特定参数
        JSONObject extra = new JSONObject();
        try {
            extra.put(APP_ID_EXTRA_KEY, Integer.parseInt(ServiceManager.getService(ICoreDataService.class).getConfig().appId));
        } catch (Exception e) {
            ALogger.e(TAG, "extra put error", e);
        }

        Bundle bundle = new Bundle();
        bundle.putString(OPEN_EXTRA_KEY, extra.toString());
        return bundle;
    }

    /**
     * Starts a verified exchange of authCode through the launcher and stores the callback like the
     * authorize routes do, but logs no request event.
     */
    public void authorizeVerifiedExchange(Activity activity, String callerClientKey, String authCode, AwemeAuthCallback awemeAuthCallback) {
        if (PatchProxy.proxy(new Object[]{activity, callerClientKey, authCode, awemeAuthCallback}, this, patchRedirect, false, "0c29c4cdb978915218b5bcf5ec6688f2") != null) {
            return;
        }
        // With an empty callerClientKey, the factory is not re-initialized and keeps whatever
        // configuration earlier calls gave it.
        if (!TextUtils.isEmpty(callerClientKey)) {
            DouYinOpenConfig openConfig = new DouYinOpenConfig(callerClientKey);
            DouYinOpenApiFactory.init(openConfig);
        }

        this.setAuthCallback(awemeAuthCallback);

        // The first argument is true only when the configured screenOrientation equals
        // "sensorPortrait" exactly; any other value, null included, gives false.
        VerifiedExchangeParams params = new VerifiedExchangeParams("sensorPortrait".equals(ServiceManager.getService(ICoreDataService.class).getConfig().screenOrientation),
                authCode,
                "osdk",
                callerClientKey,
                ENTRY_ACTIVITY);

        OpenVerifiedExchangeLauncher launcher = new OpenVerifiedExchangeLauncher(params);
        launcher.start(activity);
    }

    public AwemeAuthCallback getAuthCallback() {
        return this.authCallback;
    }

    private void setAuthCallback(AwemeAuthCallback awemeAuthCallback) {
        this.authCallback = awemeAuthCallback;
    }

    /**
     * Completion point, used by the cloud route and open to other callers: it builds the response
     * including api, logs a douyin_authorize event with the same code and message, then calls the
     * stored callback. With no callback stored, the result is only logged.
     */
    public void onAuthResult(int errCode, String errorMessage, String auth_code, String scope, String api) {
        if (PatchProxy.proxy(new Object[]{new Integer(errCode), errorMessage, auth_code, scope, api}, this, patchRedirect, false, "c1904b9e60ba6c066b0bf0c1ab8e2f40") == null) {
            AuthResponse response = new AuthResponse(errCode, errorMessage, auth_code, scope, api);
            ALogger.i(TAG, "授权结果: " + response);
            AwemeAppLogUtils.reportDouyinAuthorize(errCode, errorMessage);
            AwemeAuthCallback awemeAuthCallback = getAuthCallback();
            if (awemeAuthCallback != null) {
                awemeAuthCallback.onResponse(response);
            }
        }
    }

    public void setAuthInfoDelegate(IDouYinAuthInfoDelegate authInfoDelegate) {
        // Plain holder: getAuthInfoDelegate returns null until a delegate is set.
        this.authInfoDelegate = authInfoDelegate;
    }

    public IDouYinAuthInfoDelegate getAuthInfoDelegate() {
        return this.authInfoDelegate;
    }

    @DexVmp(true)
    public void setDouYinAuthInfo(DouYinAuthInfo authInfo) {
        if (PatchProxy.proxy(new Object[]{authInfo}, this, patchRedirect, false, "5fdb4f5c515a96b1e3511cf535537c41") == null) {
            // Replaces the current auth info; null is accepted and is logged as "null".
            this.authInfo = authInfo;
            ALogger.i(TAG, "setDouYinAuthInfo: " + (authInfo != null ? authInfo.toString() : "null"));
        }
    }

    @Deprecated
    @DexVmp(true)
    public String getAccessToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "d3003068a09418a93128f7c8e0c72d5b");
        if (result != null) {
            return (String) result.result;
        }
        // Both deprecated getters read through authInfo and return "" instead of null when no info
        // is held.
        return authInfo == null ? "" : authInfo.getDouYinAccessToken();
    }

    @Deprecated
    @DexVmp(true)
    public String getOpenId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "77235c0c53152380504a451dace85ad8");
        if (result != null) {
            return (String) result.result;
        }
        return authInfo == null ? "" : authInfo.getDouYinOpenId();
    }

    @DexVmp(true)
    public DouYinAuthInfo getDouYinAuthInfo() {
        // Unlike the deprecated getters, this returns null before any set or after clearAuthInfo.
        return authInfo;
    }

    @DexVmp(true)
    public void clearAuthInfo() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "26fc9c672a81428fc16671a3cb9cb1e5") == null) {
            // Drops only the auth info; scopes and listeners are untouched and no listener is
            // notified.
            authInfo = null;
            ALogger.i(TAG, "clearAwemeAuthInfo");
        }
    }

    @DexVmp(true)
    public void clearAllAuthInfo() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "b5da72ca9b7058c7f6cc519fbccafed0") != null) {
            return;
        }
        // Info and scopes are cleared before the listeners run, so a listener that reads
        // getDouYinAuthInfo already sees null.
        clearAuthInfo();
        AwemeScopeManager.INSTANCE.clearScopes();
        for (IAuthInfoClearListener listener : clearListeners) {
            listener.onAuthInfoClear();
        }
    }

    public void addAuthInfoClearListener(IAuthInfoClearListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, "15c8d6c3e71c723124952a00a262a38a") == null) {
            // Null and duplicates by equals are ignored, so each listener is called once per
            // clearAllAuthInfo.
            if (listener != null) {
                if (!clearListeners.contains(listener)) {
                    clearListeners.add(listener);
                    ALogger.i(TAG, "addListener: " + listener);
                }
            }
        }
    }

    public void removeAuthInfoClearListener(IAuthInfoClearListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, "230683e82cab2c23bc4d694b27d993f1") == null) {
            if (listener != null) {
                // Removing a listener that is not in the list changes nothing apart from the log
                // line.
                clearListeners.remove(listener);
                ALogger.i(TAG, "removeListener: " + listener);
            }
        }
    }

    static class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Created when InstanceHolder is first initialized, which the first getInstance call
         * triggers.
         */
        private static final AwemeServiceManager INSTANCE = new AwemeServiceManager();

        private InstanceHolder() {
        }
    }

}
