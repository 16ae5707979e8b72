/*
 * Publishes the outcome of one network call as Resource values on a MediatorLiveData, with no
 * local storage step. The constructor sets loading(null) and immediately calls createCall through
 * fetchFromNetwork. The first response detaches the call and becomes success with
 * processResponse's value, or error with the response's message. Because createCall runs inside
 * the constructor, a subclass's own fields are not yet initialised when it is called.
 */
package com.bytedance.ttgame.tob.common.host.framework.network.livedata;

import com.bytedance.ttgame.tob.common.host.framework.network.ApiResponse;
import com.bytedance.ttgame.tob.common.host.framework.network.Resource;
import com.bytedance.ttgame.tob.common.host.framework.util.ObjectUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public abstract class NetworkOnlyBoundResource<ResultType> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    public NetworkOnlyBoundResource() {
        // result.setValue requires the main thread, so this class has to be constructed there.
        result.setValue(Resource.loading(null));
        fetchFromNetwork();
    }

    public void setValue(Resource<ResultType> newValue) {
        if (PatchProxy.proxy(new Object[]{newValue}, this, changeQuickRedirect, false,
                "a562f7888b08ebd6dc9d5bd987fddaed") != null) {
            return;
        }
        // No notification is sent when ObjectUtils.isEqual reports the new Resource matches the
        // current one.
        if (!ObjectUtils.isEqual(result.getValue(), newValue)) {
            result.setValue(newValue);
        }
    }

    private void fetchFromNetwork() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "4451c2904c62beb1ab5a21d90067e010") != null) {
            return;
        }
        final LiveData<ApiResponse<ResultType>> apiCall = createCall();
        result.addSource(apiCall, new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false,
                        "c2ad66be22c4d827d99dc9741372e462") != null) {
                    return;
                }
                handleResponse((ApiResponse<ResultType>) data);
            }

            public void handleResponse(final ApiResponse<ResultType> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        "52ad7d1c7cb9db72d2dd41895a428a81") != null) {
                    return;
                }
                // Detaching after the first response means later emissions from the same call are
                // ignored.
                result.removeSource(apiCall);
                //noinspection ConstantConditions
                if (response != null && response.isSuccessful()) {
                    setValue(Resource.success(processResponse(response)));
                } else {
                    onFetchFailed();
                    setValue(Resource.<ResultType>error(response != null ? response.errorMessage : "", null));
                }
            }
        });

    }

    protected void onFetchFailed() {

    }

    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    /**
     * Default returns the body as is; it is only called for successful responses.
     */
    public ResultType processResponse(ApiResponse<ResultType> response) {
        return response.body;
    }

    protected abstract LiveData<ApiResponse<ResultType>> createCall();
}
