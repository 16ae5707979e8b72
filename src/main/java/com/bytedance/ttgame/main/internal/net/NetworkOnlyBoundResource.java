package com.bytedance.ttgame.main.internal.net;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * A resource that only the network gives: LOADING, then the first answer of createCall as
 * SUCCESS (its body) or ERROR (its message, throwable and url).
 */
public abstract class NetworkOnlyBoundResource<ResultType> {
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    public NetworkOnlyBoundResource() {
        result.setValue(Resource.loading(null));
        LiveData<ApiResponse<ResultType>> apiCall = createCall();
        result.addSource(apiCall, response -> {
            result.removeSource(apiCall);
            if (response != null && response.isSuccessful()) {
                result.setValue(Resource.success(response.body, response.logId));
            } else {
                result.setValue(Resource.error(response != null ? response.errorMessage : "", null,
                        response != null ? response.logId : null,
                        response != null ? response.throwable : null,
                        response != null ? response.requestUrl : null));
            }
        });
    }

    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    protected abstract LiveData<ApiResponse<ResultType>> createCall();
}
