/*
 * Holds bind, bind-again and unbind request maps in LiveData and turns each new map into a
 * repository request through Transformations.switchMap, so the latest input replaces the earlier
 * request's LiveData as the source. Callers set an input with a setter and observe the matching
 * getter: bindInput feeds getBindPendingResult, bindAgainInput feeds getBindResult, and
 * unbindInput feeds getUnbindResult. Three more MutableLiveData of UserInfoResponse are exposed
 * for callers to write and read; nothing in this class sets them.
 */
package gsdk.impl.account.toutiao;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.bytedance.ttgame.main.internal.net.Resource;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class AccountBindViewModel extends ViewModel {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * These holders must stay declared above the switchMap fields below, because field
     * initializers run in textual order and switchMap needs its source already assigned.
     */
    private final MutableLiveData<HashMap<String, Object>> bindInput = new MutableLiveData();
    private final MutableLiveData<HashMap<String, Object>> bindAgainInput = new MutableLiveData();
    private final MutableLiveData<HashMap<String, Object>> unbindInput = new MutableLiveData();

    private MutableLiveData<UserInfoResponse> bindResponse = new MutableLiveData<>();
    private MutableLiveData<UserInfoResponse> unbindResponse = new MutableLiveData<>();
    private MutableLiveData<UserInfoResponse> unbindFallbackResponse = new MutableLiveData<>();
    /**
     * One repository per ViewModel; every switchMap lambda sends its requests through it.
     */
    private AccountBindRepository accountBindApi = new AccountBindRepositoryImpl();

    public void setBindInput(HashMap<String, Object> input) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, patchRedirect, false, "7921b69f52f09c6419faac94607ed309");
        if (proxyResult != null) {
            return;
        }
        // setValue must run on the main thread; the bind request starts once getBindPendingResult
        // has an active observer to drive the switchMap.
        bindInput.setValue(input);
    }

    public void setBindAgainInput(HashMap<String, Object> input) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, patchRedirect, false, "1f490634df7a08167a5554d030e48155");
        if (proxyResult != null) {
            return;
        }
        // Feeds bindResult, not bindPendingResult; both end in the same repository bind call, so
        // the two paths differ only in which LiveData reports the outcome.
        bindAgainInput.setValue(input);
    }

    public void setUnbindInput(HashMap<String, Object> input) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, patchRedirect, false, "a1688f4a68999e30c9853827f2fedf58");
        if (proxyResult != null) {
            return;
        }
        // Feeds unbindResult, whose switchMap turns this map into an unbind request.
        unbindInput.setValue(input);
    }

    // A null input yields an empty LiveData instead of a request
    private LiveData<Resource<UserInfoResponse>> bindResult = Transformations
            .switchMap(bindAgainInput, input -> {
                // A patched result replaces the request LiveData; otherwise the null check and
                // then the repository call apply.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, AccountBindViewModel.patchRedirect, false, "af63c2a79f509431ea000ddd1dfa009c");
                if (proxyResult != null) {
                    return (LiveData<Resource<UserInfoResponse>>) proxyResult.result;
                }
                if (input == null) {
                    return AbsentLiveData.create();
                }
                // Each new non-null map starts a new bind request, and switchMap stops forwarding
                // results from the previous request's LiveData.
                return accountBindApi.bind(input);
            });

    private LiveData<Resource<UserInfoResponse>> unbindResult = Transformations.switchMap(unbindInput, input -> {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, AccountBindViewModel.patchRedirect, false, "c1aadd997c707d7f5bc111ad481684b6");
        if (proxyResult != null) {
            return (LiveData<Resource<UserInfoResponse>>) proxyResult.result;
        }
        if (input == null) {
            return AbsentLiveData.create();
        }
        // Same shape as the bind lambdas, but calls the repository's unbind.
        return accountBindApi.unbind(input);
    });

    private LiveData<Resource<UserInfoResponse>> bindPendingResult = Transformations
            .switchMap(bindInput, input -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, AccountBindViewModel.patchRedirect, false, "48546b03a5e39916090d159dbcc8e515");
                if (proxyResult != null) {
                    return (LiveData<Resource<UserInfoResponse>>) proxyResult.result;
                }
                if (input == null) {
                    return AbsentLiveData.create();
                }
                // Identical to the bindResult lambda except for its source, so a map set through
                // either setter sends the same bind request.
                return accountBindApi.bind(input);
            });

    public LiveData<Resource<UserInfoResponse>> getBindResult() {
        return bindResult;
    }

    public LiveData<Resource<UserInfoResponse>> getUnbindResult() {
        return unbindResult;
    }

    public LiveData<Resource<UserInfoResponse>> getBindPendingResult() {
        return bindPendingResult;
    }

    /**
     * Returned as MutableLiveData so callers can set responses themselves; this class never writes
     * to it, nor to the two fields returned below.
     */
    public MutableLiveData<UserInfoResponse> getBindResponse() {
        return bindResponse;
    }

    public MutableLiveData<UserInfoResponse> getUnbindResponse() {
        return unbindResponse;
    }

    public MutableLiveData<UserInfoResponse> getUnbindFallbackResponse() {
        return unbindFallbackResponse;
    }
}
