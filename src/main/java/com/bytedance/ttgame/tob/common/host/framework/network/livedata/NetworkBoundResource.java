/*
 * Combines a stored-data LiveData and a network call into one MediatorLiveData of Resource values,
 * which callers observe through asLiveData. The constructor observes loadFromDb, and its first
 * value goes to shouldFetch. If no fetch is needed, that stored data is republished as success.
 * Otherwise fetchFromNetwork republishes it as loading while createCall runs. A successful
 * response is saved with saveCallResult on the disk executor, and then a fresh loadFromDb source
 * emits success on the main thread; a failed response runs onFetchFailed and republishes the
 * stored data as error. loadFromDb runs inside this constructor, before any subclass field
 * initializers have run.
 */
package com.bytedance.ttgame.tob.common.host.framework.network.livedata;

import com.bytedance.ttgame.tob.common.host.framework.network.ApiResponse;
import com.bytedance.ttgame.tob.common.host.framework.network.AppExecutors;
import com.bytedance.ttgame.tob.common.host.framework.network.Resource;
import com.bytedance.ttgame.tob.common.host.framework.util.ObjectUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public abstract class NetworkBoundResource<ResultType, RequestType> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * diskIO runs saveCallResult off the main thread, and mainThread brings control back for the
     * LiveData calls that must run there.
     */
    public final AppExecutors appExecutors;

    /**
     * Every source is added to and removed from this mediator, and it only forwards source values
     * while it has active observers.
     */
    public final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    public NetworkBoundResource(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
        // Kept in a local because the same source is removed and re-added with a different
        // observer in each phase below.
        final LiveData<ResultType> dbSource = loadFromDb(); // 从数据库中获取数据
        // This observer acts on the first stored value only, because it detaches itself before
        // doing anything else.
        result.addSource(dbSource, new Observer<ResultType>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(ResultType data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false,
                        "b93f5121ea84730ad4de73f4a3211cf9") != null) {
                    return;
                }
                //当dbSource发生变化的时候，先移除dbSource
                result.removeSource(dbSource);
                if (shouldFetch(data)) {
                    fetchFromNetwork(dbSource);
                } else {
                    // A re-added source redelivers its latest value to the new observer, so the
                    // value just checked is published at once as success, followed by any later
                    // stored changes.
                    result.addSource(dbSource, new Observer<ResultType>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(ResultType newData) {
                            if (PatchProxy.proxy(new Object[]{newData}, this, changeQuickRedirect, false,
                                    "04b739ec5369066c9c365d73dd550f91") != null) {
                                return;
                            }
                            setValue(Resource.success(newData));
                        }
                    });
                }
            }
        });
    }

    /**
     * Skips the update when ObjectUtils.isEqual says the current and new Resource match, so
     * observers are not notified twice for the same state; it calls result.setValue and so must
     * run on the main thread.
     */
    public void setValue(Resource<ResultType> newValue) {
        if (PatchProxy.proxy(new Object[]{newValue}, this, changeQuickRedirect, false,
                "db891022698120678ddbb4430082070f") != null) {
            return;
        }
        if (!ObjectUtils.isEqual(result.getValue(), newValue)) {
            result.setValue(newValue);
        }
    }

    /**
     * Precondition: the caller has already removed dbSource from result, otherwise the addSource
     * below would throw for a source attached with a different observer.
     */
    public void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        if (PatchProxy.proxy(new Object[]{dbSource}, this, changeQuickRedirect, false,
                "f1f3e9b9832b0411d3c8e53e8f501d24") != null) {
            return;
        }
        final LiveData<ApiResponse<RequestType>> apiCall = createCall();
        // we re-attach dbSource as a new source,it will dispatch its latest value quickly
        result.addSource(dbSource, new Observer<ResultType>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(ResultType data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false,
                        "64b9df4dd7528b0cfaa30988787925bb") != null) {
                    return;
                }
                // Observers keep seeing the stored data while the request is in flight, for
                // example loading(cachedList) instead of loading(null).
                setValue(Resource.loading(data));
            }
        });
        // A raw Observer is used, and the value is cast to ApiResponse in onChanged.
        result.addSource(apiCall, new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false,
                        "3d11dab2dacd18bed20bd6d53386ac2b") != null) {
                    return;
                }
                handleResponse((ApiResponse<RequestType>) data);
            }

            public void handleResponse(final ApiResponse<RequestType> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        "957af6cd2f67dc631d319abb22b78026") != null) {
                    return;
                }
                // Both sources are detached first, so only the first response is handled and
                // dbSource can be re-added on the failure path.
                result.removeSource(apiCall);
                result.removeSource(dbSource);
                //noinspection ConstantConditions
                if (response.isSuccessful()) {
                    // The save runs on the disk executor. The follow-up is posted to the main
                    // thread, because addSource and setValue on the mediator must run there.
                    appExecutors.diskIO().execute(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                    "2f09c52a2e83dde304033a591b5c4b8f") != null) {
                                return;
                            }
                            saveCallResult(processResponse(response));
                            appExecutors.mainThread().execute(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                            "2121a279ed1b7c9a5b762c1559fa83dc") != null) {
                                        return;
                                    }
                                    // A new source from loadFromDb is attached, not the original
                                    // dbSource; that one was removed above and is not re-added on
                                    // this path.
                                    result.addSource(loadFromDb(), new Observer<ResultType>() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onChanged(ResultType newData) {
                                            if (PatchProxy.proxy(new Object[]{newData}, this, changeQuickRedirect,
                                                    false, "411ba39a808306525c16e6f77aee6d1c") != null) {
                                                return;
                                            }
                                            setValue(Resource.success(newData));
                                        }
                                    });
                                }
                            });
                        }
                    });
                } else {
                    onFetchFailed();
                    // Stored data is paired with the response's errorMessage, so observers can
                    // keep showing cached content next to the error.
                    result.addSource(dbSource, new Observer<ResultType>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(ResultType newData) {
                            if (PatchProxy.proxy(new Object[]{newData}, this, changeQuickRedirect, false,
                                    "dcd701ec3ffb75795523c709c6640a2c") != null) {
                                return;
                            }
                            setValue(Resource.<ResultType>error(response.errorMessage, newData));
                        }
                    });
                }
            }
        });

    }

    /**
     * Default does nothing; it runs before the error value is published.
     */
    protected void onFetchFailed() {

    }

    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    /**
     * Default passes the body through unchanged to saveCallResult; override to reshape it first.
     */
    protected RequestType processResponse(ApiResponse<RequestType> response) {
        return response.body;
    }

    /**
     * Called on the disk executor thread, never on the main thread.
     */
    protected abstract void saveCallResult(RequestType item);

    /**
     * Receives the first stored value; true starts a network fetch, and false serves the stored
     * data as success.
     */
    protected abstract boolean shouldFetch(ResultType data);

    protected abstract LiveData<ResultType> loadFromDb();

    /**
     * Called only when shouldFetch returns true.
     */
    protected abstract LiveData<ApiResponse<RequestType>> createCall();
}
