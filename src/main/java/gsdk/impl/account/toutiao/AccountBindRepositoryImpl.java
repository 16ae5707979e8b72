/*
 * Sends account bind and unbind requests to the account management API in two forms: a LiveData of
 * Resource built through NetworkOnlyBoundResource, and a callback form that enqueues a Call and
 * reports to an ICallback. Each request first asks IRetrofitService whether the privatization host
 * is in use and picks the matching endpoint or path argument. All four public methods share the
 * one retrofit instance created when the repository is built. Each method opens with a patch-proxy
 * check that may return a substituted result instead of running the body.
 */
package gsdk.impl.account.toutiao;

import androidx.lifecycle.LiveData;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.net.ApiResponse;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.main.internal.net.NetworkOnlyBoundResource;
import com.bytedance.ttgame.main.internal.net.Resource;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.bytedance.ttgame.sdk.module.account.api.AccountManagementApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class AccountBindRepositoryImpl implements AccountBindRepository {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Built once per repository from the account retrofit of IRetrofitService; each request below
     * creates its AccountManagementApi from it again.
     */
    private final IRetrofit retrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class).createAccountBsdkRetrofit();

    @Override
    public LiveData<Resource<UserInfoResponse>> bind(final HashMap<String, Object> input) {
        // If the patch redirect yields a result, that value is returned as is and no request is
        // made; the same guard opens every method and callback in this class.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{input}, this, patchRedirect, false, "9d9291d23ce78afc97873a5698a98ab1");
        if (patchResult != null) {
            return (LiveData) patchResult.result;
        }
        // The returned LiveData comes from asLiveData() of NetworkOnlyBoundResource, which gets
        // its request from createCall below; input is captured here and read only when createCall
        // runs.
        return new NetworkOnlyBoundResource<UserInfoResponse>() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            protected LiveData<ApiResponse<UserInfoResponse>> createCall() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "8c6c734b6814734cae516f3b7f1b5e8c");
                if (proxyResult != null) {
                    return (LiveData<ApiResponse<UserInfoResponse>>) proxyResult.result;
                }
                AccountManagementApi api = AccountBindRepositoryImpl.this.retrofit.create(AccountManagementApi.class);
                // The privatization-host flag is read at call time, not at construction, so a
                // change between requests picks a different endpoint for the next one. Both
                // branches pass true and the same input map.
                if (ModuleManager.INSTANCE.getService(IRetrofitService.class).useAccountPrivatizationHost()) {
                    return api.bindOrChangeBindPrivatization(true, input);
                } else {
                    return api.bindOrChangeBind(true, input);
                }
            }
        }.asLiveData();
    }

    @Override
    public void bindWithCallback(HashMap<String, Object> objectHashMap, ICallback<UserInfoResponse> ICallback) {
        // A patched result returns here without enqueuing anything, so ICallback is not invoked in
        // that case.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{objectHashMap, ICallback}, this, patchRedirect, false, "92d7481e8089a5c44a4db5a74a85081e");
        if (proxyResult != null) {
            return;
        }
        AccountManagementApi api = AccountBindRepositoryImpl.this.retrofit.create(AccountManagementApi.class);
        Call<UserInfoResponse> call;
        // Both branches call bindOrChangeBindCall and differ only in the first argument: "v3" when
        // the privatization host is in use, "sdk" otherwise.
        if (ModuleManager.INSTANCE.getService(IRetrofitService.class).useAccountPrivatizationHost()) {
            call = api.bindOrChangeBindCall("v3", true, objectHashMap);
        } else {
            call = api.bindOrChangeBindCall("sdk", true, objectHashMap);
        }
        // The request runs asynchronously; its outcome reaches ICallback through onResponse or
        // onFailure below.
        call.enqueue(new Callback<UserInfoResponse>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onResponse(Call<UserInfoResponse> call, SsResponse<UserInfoResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{call, response}, this, patchRedirect, false, "75ff474fcafa9f2a78a4004108865a72");
                if (proxyResult != null) {
                    return;
                }
                // Success needs all three: an HTTP success status, a non-null body, and the body's
                // own isSuccess(). For example, a 200 reply whose body reports failure goes to the
                // else branch and reaches onFailed with isServerError set.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    ICallback.onSuccess(response.body());
                } else {
                    UserInfoResponse resp = response.body();
                    // With no body there is nothing from the server to pass on, so a generic
                    // network-error response is built in its place.
                    if (resp == null) {
                        resp = ModuleManager.INSTANCE
                                .getService(ITTAccountErrorHandleService.class)
                                .getNetworkError()
                                .createUserInfoResponse();
                    } else {
                        // A body exists but reports failure, so it is marked as a server error,
                        // letting onFailed callers tell a server rejection apart from the
                        // null-body network error above.
                        resp.isServerError = true;
                    }
                    ICallback.onFailed(resp);
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{call, t}, this, patchRedirect, false, "19828a249da05b21452a0d8de457ea01");
                if (proxyResult != null) {
                    return;
                }
                // Transport failures pass the throwable and the request URL into the error
                // response, unlike the null-body case in onResponse, which builds it with neither.
                UserInfoResponse resp = ModuleManager.INSTANCE
                        .getService(ITTAccountErrorHandleService.class)
                        .getNetworkError()
                        .createUserInfoResponse(t, call.request().getUrl());
                ICallback.onFailed(resp);
            }
        });
    }

    @Override
    public LiveData<Resource<UserInfoResponse>> unbind(final HashMap<String, Object> input) {
        // Follows the same steps as bind, but createCall targets unBind or unBindPrivatization
        // instead of the bind endpoints.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{input}, this, patchRedirect, false, "12f8c3d1f1610d43239da96cdf98b0c6");
        if (patchResult != null) {
            return (LiveData) patchResult.result;
        }
        return new NetworkOnlyBoundResource<UserInfoResponse>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            protected LiveData<ApiResponse<UserInfoResponse>> createCall() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "7e3857be91463b6eef0373781a8f693b");
                if (proxyResult != null) {
                    return (LiveData<ApiResponse<UserInfoResponse>>) proxyResult.result;
                }
                AccountManagementApi api = AccountBindRepositoryImpl.this.retrofit.create(AccountManagementApi.class);
                if (ModuleManager.INSTANCE.getService(IRetrofitService.class).useAccountPrivatizationHost()) {
                    return api.unBindPrivatization(true, input);
                } else {
                    return api.unBind(true, input);
                }
            }
        }.asLiveData();
    }

    @Override
    public void unbindWithCallback(HashMap<String, Object> objectHashMap, ICallback<UserInfoResponse> ICallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{objectHashMap, ICallback}, this, patchRedirect, false, "2dd814abae1924e0d452c5af7e6bd5fe");
        if (proxyResult != null) {
            return;
        }
        AccountManagementApi api = AccountBindRepositoryImpl.this.retrofit.create(AccountManagementApi.class);
        Call<UserInfoResponse> call;
        // Same path selection as bindWithCallback, with unBindCall in place of
        // bindOrChangeBindCall.
        if (ModuleManager.INSTANCE.getService(IRetrofitService.class).useAccountPrivatizationHost()) {
            call = api.unBindCall("v3", true, objectHashMap);
        } else {
            call = api.unBindCall("sdk", true, objectHashMap);
        }
        call.enqueue(new Callback<UserInfoResponse>() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onResponse(Call<UserInfoResponse> call, SsResponse<UserInfoResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{call, response}, this, patchRedirect, false, "0d912804a403338382b417b5877e6b6a");
                if (proxyResult != null) {
                    return;
                }
                // Response handling matches bindWithCallback: success only when status, body and
                // body.isSuccess() all agree; otherwise a null body becomes a network error and a
                // non-null body is flagged isServerError before onFailed.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    ICallback.onSuccess(response.body());
                } else {
                    UserInfoResponse resp = response.body();
                    if (resp == null) {
                        resp = ModuleManager.INSTANCE
                                .getService(ITTAccountErrorHandleService.class)
                                .getNetworkError()
                                .createUserInfoResponse();
                    } else {
                        resp.isServerError = true;
                    }
                    ICallback.onFailed(resp);
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{call, t}, this, patchRedirect, false, "9c1cbf8ceb0c8c13b9dd6fa1b81f4c53");
                if (proxyResult != null) {
                    return;
                }
                UserInfoResponse resp = ModuleManager.INSTANCE
                        .getService(ITTAccountErrorHandleService.class)
                        .getNetworkError()
                        .createUserInfoResponse(t, call.request().getUrl());
                ICallback.onFailed(resp);
            }
        });
    }
}
