/*
 * Keeps one process-wide RequestCloudData holding cloud-delivered login settings, and answers many
 * getters from it, falling back to built-in defaults. The private constructor first seeds defaults
 * from initRequestCloudInfo, then a worker thread may swap in the last locally stored record
 * unless a fetch has already succeeded. loadCloudInfo() goes through startRequestCloud, which in
 * the main process may first migrate the last record from the old database into LuffyDb on a
 * worker thread, and then asks CloudRepository to fetch, with results landing in iCallback.
 * loadCloudInfo(callback) makes its own request and reports protocol addresses, using values
 * cached under "gsdk_cache_repo" when the request fails.
 */
package com.bytedance.ttgame.module.cloud;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.luffy.db.LuffyDb;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback;
import com.bytedance.ttgame.module.database.DatabaseLogger;
import com.bytedance.ttgame.module.database.api.RequestCloudData;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants;
import com.bytedance.ttgame.sdk.module.account.pojo.ProtocolAddressData;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ttnet.org.chromium.base.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only getInstance() can build this class, because the constructor is private, so every caller
 * shares one requestCloudData.
 */
public class CloudManager {
    /**
     * Many methods pass this field to PatchProxy.proxy first; when that call returns non-null, the
     * method returns its result (or just returns) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Volatile so the unlocked first check in getInstance() sees a fully constructed instance once
     * another thread has published it.
     */
    private static volatile CloudManager sInstance;
    /**
     * Built lazily by getCloudRepository(); it stays null if the CloudRepository constructor
     * throws, and the next call tries again.
     */
    private CloudRepository cloudRepository;
  
    /**
     * Set true only when iCallback.onSuccess receives non-null data. The local-load runnable in
     * updateRequestCloudData reads it under dataLock, so a stored record cannot replace data that
     * a fetch has already delivered. The loadCloudInfo(callback) path never changes it.
     */
    private volatile boolean isRequestSuccess = false;
    /**
     * Makes the store of fetched data and the success flag one step, as seen by the runnable in
     * updateRequestCloudData, which checks the flag and assigns inside the same lock.
     */
    private final Object dataLock = new Object();
    /**
     * Receives the result of CloudRepository.requestCloudInfo, which startLoadInfo starts; it is
     * the only place in this class that sets isRequestSuccess.
     */
    private ICallback<RequestCloudData> iCallback = new ICallback<RequestCloudData>() {
        @Override
        public void onSuccess(RequestCloudData data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "250dc9a25f3e776967e7221f80da868b") != null) {
                return;
            }
            // Null data is treated as failure; the else branch clears the flag and leaves the
            // current requestCloudData in place.
            if (data != null) {
                synchronized (dataLock) {
                    requestCloudData = data;
                    isRequestSuccess = true;
                }
                // The skin value is read back from requestCloudData just after the lock is
                // released; the next lines use the same object that was just stored.
                DatabaseLogger.d("gsdk_request_cloud",
                        "load request cloud end success");
                // Persist the skin setting to shared preferences
                if (!TextUtils.isEmpty(requestCloudData.skin)) {
                    SpUtil.setSharedPreferences("skin", requestCloudData.skin,
                            ModuleManager.INSTANCE.getService(IMainInternalService.class)
                                    .getAppContext());
                }
                // Writes the four protocol fields into the cache so that loadCloudInfoFromLuffy
                // can return them later if a request fails.
                saveProtocolAddress(requestCloudData.protocolUrl,
                        requestCloudData.policyUrl,
                        requestCloudData.protocolUrlVersion,
                        requestCloudData.policyUrlVersion);
            } else {
                isRequestSuccess = false;
                DatabaseLogger.d("gsdk_request_cloud",
                        "load request cloud end fail");
            }
        }

        @Override
        public void onFailed(RequestCloudData data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "8df7f84ac7c0ebe1549217c87cab395f") != null) {
                return;
            }
            // Failure always clears the flag, even when data is supplied, so the local-load
            // runnable may still overwrite whatever onFailed stores.
            isRequestSuccess = false;
            if (data != null) {
                // Non-null data from a failed fetch is still adopted for the getters; with null
                // data the previous configuration stays.
                requestCloudData = data;
            } 
            DatabaseLogger.d("gsdk_request_cloud",
                    "load request cloud end fail");
        }
    };
    /**
     * Starts as the defaults from initRequestCloudInfo; every assignment outside the constructor
     * stores a non-null object, so once construction ends the getters read a real object.
     */
    private volatile RequestCloudData requestCloudData;

    private CloudManager() {
        // Defaults are set before the async load is queued, so getters have values at once and the
        // worker thread has something to replace.
        requestCloudData = initRequestCloudInfo();
        updateRequestCloudData();
    }

    /**
     * Double-checked locking: the outer check avoids taking the class lock once the instance
     * exists, and the inner check stops two threads that both saw null from building two
     * instances.
     */
    public static CloudManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "e1d3d22e2272ff39ebce9111edd991b4");
        if (proxy != null) {
            return (CloudManager) proxy.result;
        }
        if (sInstance == null) {
            synchronized (CloudManager.class) {
                if (sInstance == null) {
                    sInstance = new CloudManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Queues work on scheduler executor 1 and returns at once, so the constructor finishes before
     * the stored record is read.
     */
    private void updateRequestCloudData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3774e8f3fc9e233d9c467c3ba8738b2a") != null) {
            return;
        }
      SchedulerService.getInstance().getExecutor(1).execute(new Runnable() {
          @Override
          public void run() {
              if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b822f9ef6dc8f20025fa3bb2dd4a8720") != null) {
                  return;
              }
              try {
                  // A blocking read of the last record from the LuffyDao, which is why it runs off
                  // the caller's thread.
                  RequestCloudData last = ModuleManager.INSTANCE.getService(ICloudService.class)
                      .getLuffyDaoImpl().getLastWithThread();
                  // Use the locally stored data only if no request has succeeded yet
                  synchronized (dataLock) {
                      // Skipped when a fetch has already succeeded, and also when nothing is
                      // stored, so the defaults or fetched data remain.
                      if (last != null && !isRequestSuccess) {
                          LoginLogger.d("cloud_manager", "load from local");
                          requestCloudData = last;
                      }
                  }
              } catch (Exception exception) {
                  // Any exception from the read only gets logged; requestCloudData keeps its
                  // current value.
                  LoginLogger.e("cloud_manager", exception.getMessage());
              }
          }
      });
    }

    /**
     * Builds the default configuration used before any stored or fetched data arrives.
     * display_visitor and pass_emulator both copy the SDK config's isNeedVisitor flag, and the SMS
     * channel comes from AccountConstants.
     */
    private RequestCloudData initRequestCloudInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c4dd5ddab70dff8b0c2ed042bc0a8ab4");
        if (proxy != null) {
            return (RequestCloudData) proxy.result;
        }
        RequestCloudData requestCloudData = new RequestCloudData();
        requestCloudData.logoUrl = "";
        Context context = ModuleManager.INSTANCE.getService(IMainInternalService.class)
            .getAppContext();
        requestCloudData.protocolUrl = ProtocolUrlManager.userProtocolUrl(context);
        requestCloudData.policyUrl = ProtocolUrlManager.privacyProtocolUrl(context);
        // The same "0.0.0" versions are used by getAddressData when requestCloudData is null, so
        // both default paths report matching versions.
        requestCloudData.protocolUrlVersion = "0.0.0";
        requestCloudData.policyUrlVersion = "0.0.0";
        requestCloudData.zbProtocolUrl = "https://static.example/obj/live/index.html";
        requestCloudData.little_helper = "false";
        requestCloudData.display_visitor =
                ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().isNeedVisitor;
        requestCloudData.unlimited_visitor_status = false;
        requestCloudData.multi_bind_status = false;
        requestCloudData.game_net_quality_report = false;
        requestCloudData.pass_emulator = ModuleManager.INSTANCE.
                getService(IMainInternalService.class).getSdkConfig().isNeedVisitor;
        requestCloudData.display_visitor_conf = true;

        // These zeros match the values getGateType, getAgeLimit and getGateCD return when
        // requestCloudData is null.
        requestCloudData.gateType = 0;
        requestCloudData.ageLimit  = 0;
        requestCloudData.gateCD = 0;

        requestCloudData.pass_emulator_payment = true;

        requestCloudData.SMS_channel_id = AccountConstants.AuthConfig.smsChannelId;
        requestCloudData.authentication_url = "";

        // Clears the policyUrl set a few lines above, so privatePolicyUrl() falls through to
        // ProtocolUrlManager until stored or fetched data supplies one.
        requestCloudData.policyUrl = "";
        return requestCloudData;
    }

    /**
     * Fire-and-forget entry point; the result arrives later through iCallback, and nothing is done
     * outside the main process.
     */
    public void loadCloudInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b9d506d1c5aaebc2f1517acd09e26378") != null) {
            return;
        }
        startRequestCloud();
    }

    /**
     * Runs its own request instead of going through CloudRepository, so it never changes
     * isRequestSuccess. Every path that reaches the end reports through onSuccess, with either
     * fetched or cached addresses.
     */
    public void loadCloudInfo(final ICloudServiceCallback<ProtocolAddressData> iCloudServiceCallback) {
        if (PatchProxy.proxy(new Object[]{iCloudServiceCallback}, this, changeQuickRedirect, false, "482cdfd8ca7aae7e5bf843d775cd443d") != null) {
            return;
        }
        // A fresh CloudApi proxy is created for each call, and the only query parameter is the
        // channel id from the SDK config.
        CloudApi requestCloudService = ModuleManager.INSTANCE.getService(IRetrofitService.class)
                .createAccountGsdkRetrofit()
                .create(CloudApi.class);
        Map<String , String> paramsMap = new HashMap<>();
        paramsMap.put("channel_id", ModuleManager.INSTANCE
                .getService(IMainInternalService.class).getSdkConfig().getChannelOp());
        // The retrofit service decides between the privatization endpoint and the normal one; both
        // take the same params map.
        Call<RequestCloudResponse> requestCall =
                ModuleManager.INSTANCE.getService(IRetrofitService.class)
                        .useAccountPrivatizationHost() ?
                        requestCloudService.requestCloudWithCallPrivatization(paramsMap) :
                        requestCloudService.requestCloudWithCall(paramsMap);
        requestCall.enqueue(new Callback<RequestCloudResponse>() {
            @Override
            public void onResponse(final Call<RequestCloudResponse> call,
                                   final SsResponse<RequestCloudResponse> ssResp) {
                if (PatchProxy.proxy(new Object[]{call, ssResp}, this, changeQuickRedirect, false, "a56dc07b586e3bf76a2862598a8ad292") != null) {
                    return;
                }
                // Only a successful HTTP response with a body goes on; a null response, an HTTP
                // error or an empty body goes to the cached fallback.
                if (ssResp != null && ssResp.isSuccessful() && ssResp.body() != null) {
                    RequestCloudResponse requestCloudResponse = ssResp.body();
                    // A body with code other than 0 or without data also falls back, so
                    // requestCloudData is only replaced by a complete response.
                    if (requestCloudResponse == null
                            || requestCloudResponse.code != 0
                            || requestCloudResponse.data == null) {
                        loadCloudInfoFromLuffy(iCloudServiceCallback);
                        return;
                    }
                    // Replaces the shared configuration, so every getter now reads the fetched
                    // values.
                    requestCloudData = requestCloudResponse.data;

                    // Persist the skin setting to shared preferences
                    if (!TextUtils.isEmpty(requestCloudData.skin)) {
                        SpUtil.setSharedPreferences("skin", requestCloudData.skin,
                                ModuleManager.INSTANCE.getService(IMainInternalService.class)
                                        .getAppContext());
                    }

                    // Built from the data just stored, then cached and handed to the caller, so
                    // the cache and the callback hold the same four values.
                    ProtocolAddressData protocolAddressData = getAddressData();
                    saveProtocolAddress(protocolAddressData.userAgreementUrl,
                            protocolAddressData.privacyPolicy,
                            protocolAddressData.protocolUrlVersion,
                            protocolAddressData.policyUrlVersion);

                    iCloudServiceCallback.onSuccess(protocolAddressData);
                } else {
                    loadCloudInfoFromLuffy(iCloudServiceCallback);
                }
            }
            
            @Override
            public void onFailure(final Call<RequestCloudResponse> call, final Throwable t) {
                if (PatchProxy.proxy(new Object[]{call, t}, this, changeQuickRedirect, false, "7e8e8bd27dbb722b701bf5d4d8bd6f21") != null) {
                    return;
                }
                // Transport failures take the same cache fallback as bad responses, so the caller
                // still gets onSuccess.
                loadCloudInfoFromLuffy(iCloudServiceCallback);
            }
        });
    }



    public String userProtocolUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9a755ff4dfe8a0bb049953cf006af2ee");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // An empty or null protocolUrl falls back to ProtocolUrlManager's context-based URL,
        // computed on each call.
        if (TextUtils.isEmpty(requestCloudData.protocolUrl)) {
            return ProtocolUrlManager.userProtocolUrl(
                    ModuleManager.INSTANCE.getService(IMainInternalService.class)
                            .getAppContext());
        } else {
            return requestCloudData.protocolUrl;
        }
    }

    public String privatePolicyUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "deec032cf5a151b4e236e72e73e42dcd");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // With the defaults from initRequestCloudInfo, policyUrl is empty, so this returns
        // ProtocolUrlManager's URL until real data sets one.
        if (TextUtils.isEmpty(requestCloudData.policyUrl)) {
            return ProtocolUrlManager.privacyProtocolUrl(
                    ModuleManager.INSTANCE.getService(IMainInternalService.class)
                            .getAppContext());
        } else {
            return requestCloudData.policyUrl;
        }
    }

    public boolean protocolChecked() {
        // No null check here; this relies on requestCloudData being set in the constructor.
        return requestCloudData.protocolCheck;
    }

    public String logoImageUrl() {
        return requestCloudData.logoUrl;
    }

    public int getIdentifyType() {
        return requestCloudData.identityType;
    }

    public boolean showLittleHelper() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0b54f8f852430045364e646d5eb6e048");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        // Only the exact string "true" gives true; the default "false", null, or "TRUE" all give
        // false.
        return "true".equals(requestCloudData.little_helper);
    }

    public boolean isShowVisitorLogin() {

        // Visitor login is shown by default when no data object exists.
        return requestCloudData != null ? requestCloudData.display_visitor : true;
    }

    public List<Integer> loginWayOrder() {
        if (requestCloudData != null) {
            // May still return null when the data carries no loginList, so callers must handle
            // null either way.
            return requestCloudData.loginList;
        }
        return null;
    }

    public String getOneKeyConf() {
        if (requestCloudData != null) {
            return requestCloudData.oneKeyConf;
        }
        return "";
    }

    public boolean canCreateMultiVisitor() {
        if (requestCloudData != null) {
            return requestCloudData.unlimited_visitor_status;
        }
        return false;
    }

    public boolean canBindMultiAccount() {
        if (requestCloudData != null) {
            return requestCloudData.multi_bind_status;
        }
        return false;
    }

    /**
     * Unbinding is allowed by default when no data exists, unlike canBindMultiAccount and
     * canCreateMultiVisitor, which default to false.
     */
    public boolean canUnbind() {
        if (requestCloudData != null) {
            return requestCloudData.isCanUnbind;
        }
        return true;
    }

    public int getBindLimit(){
        if (requestCloudData != null) {
            return requestCloudData.bindLimit;
        }
        return 0;
    }

    public int getGateType() {
        if (requestCloudData != null) {
            return requestCloudData.gateType;
        }
        return 0;
    }

    public int getAgeLimit() {
        if (requestCloudData != null) {
            return requestCloudData.ageLimit;
        }
        return 0;
    }

    public int getGateCD() {
        if (requestCloudData != null) {
            return requestCloudData.gateCD;
        }
        return 0;
    }

    /**
     * Reports only the CloudRepository path through iCallback; a successful
     * loadCloudInfo(callback) leaves it false.
     */
    public boolean isRequestSuccess() {
        return isRequestSuccess;
    }

    /**
     * Passes straight to CloudRepository, which defines what the int states mean; this throws if
     * the repository could not be built, since getCloudRepository() can return null.
     */
    public boolean compareAndSetRequestState(int expectState, int newState) {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{expectState,
                newState}, this, changeQuickRedirect, false, "67689c32b5096355a0ae85ba74ac156d");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        return getCloudRepository().compareAndSetRequestState(expectState, newState);
    }

    public String getLiveUserAgreementUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a7e157a02383ac11b2d0f78eb8c8a576");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // Null data and an empty zbProtocolUrl both give the same built-in live agreement URL that
        // initRequestCloudInfo uses as default.
        if (requestCloudData == null || TextUtils.isEmpty(requestCloudData.zbProtocolUrl)) {
            return "https://static.example/obj/live/index.html";
        }
        return requestCloudData.zbProtocolUrl;
    }

    public boolean getPassEmulator() {
        return requestCloudData.pass_emulator;
    }

    public boolean getDisplayVisitorConfig() {
        return requestCloudData.display_visitor_conf;
    }

    public RequestCloudData getRequestCloudData() {
        return requestCloudData;
    }

    /**
     * Returned by getSmsTemplateId when the data has no sms_template_id.
     */
    private static String SMS_TEMPLATE_ID_DEFAULT = "40437";

    /**
     * Starts from the current configuration and replaces each field with the cached value when one
     * exists. For example, if the cache holds "user_agreement_url" but no "policy_url_version",
     * the result has the cached agreement URL and the policy version from requestCloudData.
     */
    private void loadCloudInfoFromLuffy(final ICloudServiceCallback<ProtocolAddressData> iCloudServiceCallback) {
        if (PatchProxy.proxy(new Object[]{iCloudServiceCallback}, this, changeQuickRedirect, false, "f405a1ffcd59f94170280b7270e177ab") != null) {
            return;
        }
        DatabaseLogger.d("gsdk_request_cloud",
                "loadCloudInfoFromLuffy");
        ProtocolAddressData protocolAddressData = getAddressData();
        // Each lookup uses the current field as its default, so a missing cache key keeps the
        // value taken from requestCloudData.
        protocolAddressData.userAgreementUrl = ModuleManager.INSTANCE.getService(ICacheService.class)
                .getString(
                    "gsdk_cache_repo",
                    "user_agreement_url",
                    protocolAddressData.userAgreementUrl);
        protocolAddressData.privacyPolicy = ModuleManager.INSTANCE.getService(ICacheService.class)
                .getString(
                    "gsdk_cache_repo",
                    "privacy_policy_url",
                    protocolAddressData.privacyPolicy);
        protocolAddressData.protocolUrlVersion = ModuleManager.INSTANCE.getService(ICacheService.class)
                .getString(
                    "gsdk_cache_repo",
                    "protocol_url_version",
                    protocolAddressData.protocolUrlVersion);
        protocolAddressData.policyUrlVersion = ModuleManager.INSTANCE.getService(ICacheService.class)
                .getString(
                    "gsdk_cache_repo",
                    "policy_url_version",
                    protocolAddressData.policyUrlVersion);
        // The fallback reports success as well, so callers cannot tell fetched addresses from
        // cached ones by the callback alone.
        iCloudServiceCallback.onSuccess(protocolAddressData);
    }

    /**
     * Returns a new object on each call, so callers may change it without touching
     * requestCloudData.
     */
    private ProtocolAddressData getAddressData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6bd074560763bf541a56b39a8105fd82");
        if (proxy != null) {
            return (ProtocolAddressData) proxy.result;
        }
        ProtocolAddressData protocolAddressData = new ProtocolAddressData();
        // The branch for null data mirrors the defaults in initRequestCloudInfo, with both URLs
        // from ProtocolUrlManager and both versions "0.0.0".
        if (requestCloudData != null) {
            protocolAddressData.userAgreementUrl = requestCloudData.protocolUrl;
            protocolAddressData.privacyPolicy = requestCloudData.policyUrl;
            protocolAddressData.protocolUrlVersion = requestCloudData.protocolUrlVersion;
            protocolAddressData.policyUrlVersion = requestCloudData.policyUrlVersion;
        } else {
            protocolAddressData.userAgreementUrl = ProtocolUrlManager.userProtocolUrl(
                    ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
            protocolAddressData.privacyPolicy = ProtocolUrlManager.privacyProtocolUrl(
                    ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
            protocolAddressData.protocolUrlVersion = "0.0.0";
            protocolAddressData.policyUrlVersion = "0.0.0";
        }
        return protocolAddressData;
    }

    public boolean isPassEmulatorPayment() {
        if (requestCloudData != null) {
            return requestCloudData.pass_emulator_payment;
        }
        return false;
    }
    public int identityVerifyType() {
        if (requestCloudData != null) {
            return requestCloudData.identityVerifyType;
        }
        return 0;
    }
    public boolean identityIsCanSkip() {
        if (requestCloudData != null) {
            return requestCloudData.identityIsCanSkip;
        }
        // Skipping identity checks is allowed by default when no data exists.
        return true;
    }

    public String getSmsChannelId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8b2e61326c28c8afee7d2edd25f600b4");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // An empty or missing SMS_channel_id falls back to the AccountConstants value, which is
        // also the default in initRequestCloudInfo.
        if (requestCloudData != null && !TextUtils.isEmpty(requestCloudData.SMS_channel_id)) {
            return requestCloudData.SMS_channel_id;
        }
        return AccountConstants.AuthConfig.smsChannelId;
    }

    public String getSmsTemplateId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a21c0c232aa0a21a1728d7a35bb23ae1");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // An empty or missing template id falls back to SMS_TEMPLATE_ID_DEFAULT.
        if (requestCloudData != null && !TextUtils.isEmpty(requestCloudData.sms_template_id)) {
            return requestCloudData.sms_template_id;
        }
        return SMS_TEMPLATE_ID_DEFAULT;
    }

    public String authenticationUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "aa58577d652f8df0d04df2983d6fc0a6");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // Returns an empty string rather than null when no URL is configured;
        // childrenPrivacyProtectionUrl does the same.
        if (requestCloudData != null && !TextUtils.isEmpty(requestCloudData.authentication_url)) {
            return requestCloudData.authentication_url;
        }
        return "";
    }

    public String childrenPrivacyProtectionUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bc064679191584b03f20ac28658402d2");
        if (proxy != null) {
            return (String) proxy.result;
        }
        if (requestCloudData != null &&
                !TextUtils.isEmpty(requestCloudData.children_privacy_protection_url)) {
            return requestCloudData.children_privacy_protection_url;
        }
        return "";
    }

    private void startRequestCloud() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "05626835549d637210b42b14651167cc") != null) {
            return;
        }
        Context context = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();
        // Returns in other processes; a null context is not treated as another process, so the
        // request still goes ahead.
        if (context != null && !ProcessUtils.isInMainProcess(context)) {
            return;
        }
        DatabaseLogger.d("gsdk_request_cloud", "startRequestCloud");
        final ICloudService cloudService = ModuleManager.INSTANCE.getService(ICloudService.class);
        final ICacheService cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);

        // Chooses the path: whether the store counts as the no-DB mode and whether migration
        // already finished. The SDK config default is only logged and reported here.
        boolean isNoDB = cloudService.isNoDB();
        boolean isMigratedSuccess = cloudService.isMigratedSuccess();
        boolean defaultValue = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig()
            .gsdk_request_cloud_no_db_default;
        DatabaseLogger.d("gsdk_request_cloud",
            "isNoDB:" + isNoDB + ",isMigratedSuccess:" + isMigratedSuccess + ",defaultValue:" + defaultValue);

        // Reports the migration decision for "request_cloud" before any branch runs.
        MigrateDataAppLog.appLogTableMigrateJudge(isNoDB, isMigratedSuccess, defaultValue, "request_cloud");

        // Writes false to the same key migrateAndRequest later sets to true, then fetches right
        // away on the calling thread.
        if (!isNoDB) { // still on the old database: reset the migration flag
            cacheService.putBoolean(
                    "gsdk_cache_repo",
                    "gsdk_request_cloud_migrate_success", false);
            startLoadInfo();
        } else {
            // Migration already done: fetch at once on the calling thread.
            if (isMigratedSuccess) {
                startLoadInfo();
            } else {  // migrate on a worker thread before requesting
                // Not yet migrated: the blocking database read and insert run on executor 1, and
                // the fetch starts only after them.
                SchedulerService.getInstance().getExecutor(1).execute(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0ff421cd5765b5021c867abd2aee377e") != null) {
                            return;
                        }
                        DatabaseLogger.d("gsdk_request_cloud",
                                "start open child thread");
                        migrateAndRequest(cloudService, cacheService);
                    }
                });
            }
        }
    }

    /**
     * If the repository cannot be built, nothing is requested and iCallback never fires, so
     * isRequestSuccess stays false.
     */
    private void startLoadInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9752d83ec9563abd2a9887a5eee3b21c") != null) {
            return;
        }
        DatabaseLogger.d("gsdk_request_cloud", "startLoadInfo");
        if (getCloudRepository() != null) {
            getCloudRepository().requestCloudInfo(iCallback);
        }
    }

    /**
     * Writes four keys under "gsdk_cache_repo"; loadCloudInfoFromLuffy reads the same keys back.
     */
    private void saveProtocolAddress(String userAgreementUrl, String privacyPolicyUrl,
                                     String protocolUrlVersion, String policyUrlVersion) {
        if (PatchProxy.proxy(new Object[]{userAgreementUrl, privacyPolicyUrl, protocolUrlVersion, policyUrlVersion}, this, changeQuickRedirect, false, "1784e328e1e73438b76e527fad813b56") != null) {
            return;
        }
        ModuleManager.INSTANCE.getService(ICacheService.class).putString(
                "gsdk_cache_repo",
                "user_agreement_url",
                userAgreementUrl);
        ModuleManager.INSTANCE.getService(ICacheService.class).putString(
                "gsdk_cache_repo",
                "privacy_policy_url",
                privacyPolicyUrl);
        ModuleManager.INSTANCE.getService(ICacheService.class).putString(
                "gsdk_cache_repo",
                "protocol_url_version",
                protocolUrlVersion);
        ModuleManager.INSTANCE.getService(ICacheService.class).putString(
                "gsdk_cache_repo",
                "policy_url_version",
                policyUrlVersion);
    }

    /**
     * Synchronized on this instance so overlapping migrations run one after another; the
     * isMigratedSuccess check inside lets a later caller skip copying what an earlier one has
     * done.
     */
    private synchronized void migrateAndRequest(ICloudService cloudService,
            ICacheService cacheService) {
        if (PatchProxy.proxy(new Object[]{cloudService, cacheService}, this, changeQuickRedirect, false, "96cce8461c99357796cc2e48a7efd0fe") != null) {
            return;
        }
        DatabaseLogger.d("gsdk_request_cloud",
                "start synchronized");

        if (cloudService.isMigratedSuccess()) {
            DatabaseLogger.d("gsdk_request_cloud",
                "has migrate successed");
            // Already migrated: reports a finished migration with zero durations and moves
            // straight on to the fetch.
            MigrateDataAppLog.appLogTableMigrateEnd(0, 1,
                0L, 0L, 0L, "request_cloud",
                "gsdk_request_cloud_migration_time", "");
        } else {
            MigrateDataAppLog.appLogTableMigrateStart("request_cloud",
                "gsdk_request_cloud_migration_time");
            // Both clocks are read at the same point; start measures the whole migration and
            // dbStartTime only the database read.
            long start = System.currentTimeMillis();
            long dbStartTime = System.currentTimeMillis();
            DatabaseLogger.d("gsdk_request_cloud",
                "start load data from db");
            RequestCloudData requestCloudData = null;
            // A failed read is logged and reported as a crash, and requestCloudData stays null, so
            // nothing is inserted below.
            try {
                // Read the last record from the old database (blocking)
                requestCloudData = ModuleManager.INSTANCE.getService(ICloudService.class)
                    .getDBDaoImpl()
                    .getLastWithThread();
            } catch (Exception e) {
                LoginLogger.e("cloud_manager", e);
                MigrateDataAppLog.crashOccursDuringDataMigrate(Thread.currentThread().getName(), Log.getStackTraceString(e));
            }

            long dbEndTime = System.currentTimeMillis();

            DatabaseLogger.d("gsdk_request_cloud",
                "load data from db success");
            boolean isSuccess = false;

            long luffyStartTime = System.currentTimeMillis();
            // Only a non-null record is copied into LuffyDb; isSuccess records whether a copy
            // happened.
            if (requestCloudData != null) {
                DatabaseLogger.d("gsdk_request_cloud",
                    "start insert luffy-db");
                new LuffyDb<>(RequestCloudData.class).insert(requestCloudData);
                DatabaseLogger.d("gsdk_request_cloud",
                    "insert luffy-db success");
                isSuccess = true;
            } else {
                DatabaseLogger.d("gsdk_request_cloud",
                    "requestCloudData is null");
            }
            // The success flag is set true even when the read failed or found nothing, so the
            // migration branch is not tried again.
            cacheService.putBoolean(
                "gsdk_cache_repo",
                "gsdk_request_cloud_migrate_success", true);
            DatabaseLogger.d("gsdk_request_cloud",
                "start request loadCloudInfo");

            // Reports three durations. For example, with start at 1000 ms, dbEndTime at 1030 and
            // luffyStartTime at 1030, ending at 1035 gives a total of 35, a read of 30 and an
            // insert of 5.
            MigrateDataAppLog.appLogTableMigrateEnd(0, isSuccess ? 1 : 0,
                System.currentTimeMillis() - start, dbEndTime - dbStartTime,
                System.currentTimeMillis() - luffyStartTime, "request_cloud",
                "gsdk_request_cloud_migration_time", "");
            // Resets the stored migration time to 0 once the result has been reported.
            ModuleManager.INSTANCE.getService(ICacheService.class).putLong(
                    "gsdk_cache_repo",
                    "gsdk_request_cloud_migration_time", 0L);
        }


        // Runs in both branches, on the worker thread, while the lock on this instance is still
        // held.
        startLoadInfo();
        DatabaseLogger.d("gsdk_request_cloud",
            "end synchronized");

    }

    /**
     * Built on first use. If the constructor throws, the message is logged as a warning and null
     * is returned; the next call tries again.
     */
    private CloudRepository getCloudRepository() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "773d5d1c3009dc6b9133807dae4af974");
        if (proxy != null) {
            return (CloudRepository) proxy.result;
        }
        if (cloudRepository == null) {
            try {
                cloudRepository = new CloudRepository();
            } catch (Exception ex) {
                Logger.w("cloud_manager", ex.getMessage());
            }
        }
        return cloudRepository;
    }

}
