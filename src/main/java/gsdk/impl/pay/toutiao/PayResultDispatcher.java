/*
 * Hands pay outcomes to one ICallback by posting each result as a task on an executor taken at
 * construction. Failures become a PayResult built from a code and message, optionally with string
 * extras.
 */
package gsdk.impl.pay.toutiao;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.pay.api.PayResult;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

/**
 * delivers pay results to the callback on an executor.
 */
public class PayResultDispatcher {
    private ExecutorService executor;
    private ICallback<PayResult> callback;

    /**
     * The executor is whatever the main internal service returns for 3. The callback may be null,
     * and then every posted task does nothing.
     */
    public PayResultDispatcher(final ICallback<PayResult> callback) {
        final IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        if (service != null) {
            executor = service.getExecutor(3);
        }
        this.callback = callback;
    }

    void dispatchSuccess(final PayResult result) {
        executor.execute(() -> {
            // The field is read when the task runs, not when it is posted.
            final ICallback<PayResult> callback = this.callback;
            if (callback != null) {
                callback.onSuccess(result);
            }
        });
    }

    void dispatchFailure(final int code, final String msg) {
        executor.execute(() -> {
            final PayResult result = new PayResult(code, msg);
            final ICallback<PayResult> callback = this.callback;
            if (callback != null) {
                callback.onFailed(result);
            }
        });
    }

    void dispatchFailureWithExtras(final int code, final String msg, final HashMap<String, String> extras) {
        executor.execute(() -> {
            final PayResult result = new PayResult(code, msg);
            // Extras are set before the callback runs, so onFailed gets the code, message and
            // extras in one result.
            result.setExtraInfo(extras);
            final ICallback<PayResult> callback = this.callback;
            if (callback != null) {
                callback.onFailed(result);
            }
        });
    }
}
