/*
 * Fetches the cloud login configuration over the network and falls back to the locally stored
 * record when the fetch fails. requestCloudInfo picks the private-deployment or the normal
 * endpoint and delivers the response body to the caller. On success, a background task compares
 * the agreement URLs with the stored row and then stores the new row. Every outcome sends a
 * "login_initialization" log through sendCloudInit. Database work runs on scheduler executor 1, so
 * callbacks from the local path arrive on that executor's thread.
 */
package com.bytedance.ttgame.module.cloud;

import android.text.TextUtils;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer;
import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.module.database.api.RequestCloudData;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CloudRepository {
    /**
     * Starts at 0 and is changed only through compareAndSetRequestState, so callers can claim a
     * request state atomically.
     */
    private AtomicInteger requestState = new AtomicInteger(0);
    private RequestCloudDao mRequestCloudDao;


    /**
     * Used by getCloudInfoFromLocal, which passes null when the database read throws.
     */
    public interface IResultCallback<T> {
        void onResult(T data);
    }

    CloudRepository() {
    }

    public void requestCloudInfo(final ICallback<RequestCloudData> callback) {
        LoginLogger.d("CloudRepository", "requestCloudInfo");
        IRetrofit retrofitService = ModuleManager.INSTANCE.getService(IRetrofitService.class).createAccountGsdkRetrofit();
        // Fetched again on each call; getCloudDao reuses it later and only looks it up itself
        // while it is still null.
        mRequestCloudDao = ModuleManager.INSTANCE.getService(IDatabaseService.class).requestCloudDao();
        CloudApi api = retrofitService.create(CloudApi.class);
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("channel_id", ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getChannelOp());
        // Both endpoints get the same query map, which holds only channel_id taken from
        // getChannelOp.
        Call<RequestCloudResponse> call = ModuleManager.INSTANCE.
                getService(IRetrofitService.class).useAccountPrivatizationHost() ?
                api.requestCloudWithCallPrivatization(queryParams) : api.requestCloudWithCall(queryParams);
        call.enqueue(new Callback<RequestCloudResponse>() {
            @Override
            public void onResponse(Call<RequestCloudResponse> call, SsResponse<RequestCloudResponse> response) {
                // All four checks must pass; a response with an HTTP error or a body whose
                // isSuccess is false takes the failure branch below.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    LoginLogger.d("CloudRepository", "fetch request cloud success");
                    RequestCloudResponse requestCloudResponse = response.body();
                    callback.onSuccess(requestCloudResponse.data);
                    // Null code and message are logged as error_code "0" and an empty error_msg.
                    sendCloudInit(null, null);

                    SchedulerService.getInstance().getExecutor(1).execute(()->{
                        try {
                            // The caller has already been given the data, so a null payload only
                            // skips the storing step.
                            if(requestCloudResponse.data == null) {
                                return;
                            }
                            // Every stored record gets the fixed id 1, so each fetch writes under
                            // the same key.
                            requestCloudResponse.data.id = 1;
                            // Must run before the insert on the next line, because
                            // getLastWithThread has to return the previously stored record for the
                            // comparison.
                            compareProtoUrl(requestCloudResponse.data, mRequestCloudDao.getLastWithThread());
                            getCloudDao().insert(requestCloudResponse.data);
                        } catch (Exception e) {
                            Timber.tag("CloudRepository").e(e);
                            e.printStackTrace();
                            ModuleManager.INSTANCE.getService(IAccountAppLogTransfer.class).catchSQLiteException(Thread.currentThread().getName(), e);
                        }
                    });
                } else {
                    LoginLogger.d("CloudRepository", "fetch request cloud failed");
                    // The body's own code and message are logged only when a body exists; an
                    // unsuccessful response with no body sends no log here.
                    if(response != null && response.body() != null) {
                        RequestCloudResponse requestCloudResponse = response.body();
                        sendCloudInit(String.valueOf(requestCloudResponse.code), requestCloudResponse.message);
                        LoginLogger.d("CloudRepository", requestCloudResponse.message);
                    }
                    // The caller still gets onFailed, carrying the last stored record, which may
                    // be null.
                    getCloudInfoFromLocal((data)->{
                        if (callback != null) {
                            callback.onFailed(data);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<RequestCloudResponse> call, Throwable t) {
                // Used as the logged error code when no IAccountErrorHandleService is registered.
                int code = -3000;
                if (ModuleManager.INSTANCE.getService(IAccountErrorHandleService.class) != null) {
                    code = ModuleManager.INSTANCE.getService(IAccountErrorHandleService.class).getNetworkError().getNetworkErrorCode(t);
                }
                sendCloudInit(code + "", t.getMessage());

                getCloudInfoFromLocal((data)->{
                    if (callback != null) {
                        callback.onFailed(data);
                    }
                });
                LoginLogger.d("CloudRepository", t.getMessage());
            }
        });
    }

    /**
     * 对比本地缓存与最新的协议地址及版本，有变化时记录 updateType：1 均更新，2 用户协议更新，3 隐私政策更新
     * @param info
     */
    private void compareProtoUrl(final RequestCloudData info, RequestCloudData lastInfo) {
        // Runs only when a previous record exists, both new URLs are non-empty and the stored
        // updateType is still 0, so a pending change is never overwritten.
        if (lastInfo != null && !TextUtils.isEmpty(info.protocolUrl) && !TextUtils.isEmpty(info.policyUrl) && SpUtil.getSharedPreferences(
                "updateType", ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext(),0) == 0) {
            try {
                int versionChange = 2;
                boolean comparePolicy = Objects.equals(lastInfo.policyUrl, info.policyUrl) && Objects.equals(
                        lastInfo.policyUrlVersion, info.policyUrlVersion);
                boolean compareProtocol = Objects.equals(lastInfo.protocolUrl, info.protocolUrl) && Objects.equals(
                        lastInfo.protocolUrlVersion, info.protocolUrlVersion);
                com.ttnet.org.chromium.base.Logger.d("gsdk_protocol", "comparePolicy: " + comparePolicy + " compareProtocol: " + compareProtocol);


                // Example: a protocol that is unchanged and a policy URL that changed gives 3; a
                // changed protocol with an unchanged policy keeps 2; if both changed, the result
                // is 1.
                if(!comparePolicy && !compareProtocol) {
                    versionChange = 1;
                } else if (compareProtocol) {
                    versionChange = !comparePolicy ? 3 : 0;
                }
                // When both documents are unchanged, the 0 from the line above is never written.
                if(!comparePolicy || !compareProtocol) {
                    SpUtil.setSharedPreferences("updateType", versionChange, ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
                }
            } catch (Exception e) {
                Timber.tag("CloudRepository").w(e);
            }
        }
    }

    private void sendCloudInit(String errorCode, String errorMsg) {
        JSONObject extra = new JSONObject();
        try {
            // TextUtils.isEmpty treats null as empty, so a null code becomes "0" and a null
            // message becomes "".
            extra.put("error_code", (TextUtils.isEmpty(errorCode) ? "0" : errorCode));
            extra.put("error_msg", (TextUtils.isEmpty(errorMsg) ? "" : errorMsg));
            extra.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("login_initialization", extra);
    }

    /**
     * Returns false and leaves the state alone when the current value is not equal to state.
     */
    public boolean compareAndSetRequestState(int state, int update) {
        return requestState.compareAndSet(state, update);
    }

    /**
     * The read runs asynchronously on executor 1, and callback is invoked on that thread rather
     * than on the caller's.
     */
    public void getCloudInfoFromLocal(final IResultCallback<RequestCloudData> callback) {
        SchedulerService.getInstance().getExecutor(1).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestCloudData data = getCloudDao().getLastWithThread();
                    callback.onResult(data);
                } catch (Exception e) {
                    LoginLogger.e("CloudRepository", e.getMessage());
                    ModuleManager.INSTANCE.getService(IAccountAppLogTransfer.class).catchSQLiteException(Thread.currentThread().getName(), e);
                    // A failed read still completes the callback, so callers waiting for a result
                    // always get one.
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * Lazily looks up the DAO so getCloudInfoFromLocal works even before requestCloudInfo has run.
     */
    private RequestCloudDao getCloudDao() {
        if(mRequestCloudDao == null) {
            mRequestCloudDao = ModuleManager.INSTANCE.getService(IDatabaseService.class).requestCloudDao();
        }
        return mRequestCloudDao;
    }
}
