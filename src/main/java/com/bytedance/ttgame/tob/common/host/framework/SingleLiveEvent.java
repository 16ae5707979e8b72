/*
 * A MutableLiveData that hands each set value to an observer once instead of replaying it.
 * setValue raises mPending before storing the value; the wrapper observer registered in observe
 * clears that flag atomically and forwards only when it was set, so a lifecycle re-activation that
 * redelivers the last value is dropped. call() emits a null event. With several observers only the
 * first to receive a change gets it, which observe warns about.
 */
package com.bytedance.ttgame.tob.common.host.framework;

import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveEvent";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True from setValue until one wrapped observer consumes the value; AtomicBoolean makes the
     * check-and-clear a single step.
     */
    public final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        if (PatchProxy.proxy(new Object[]{owner, observer}, this, changeQuickRedirect, false,
                "8625b5c56d76ef59fe833bd63d9969eb") != null) {
            return;
        }

        // Only warns; the observer is still added, but each pending value reaches just one
        // observer.
        if (hasActiveObservers()) {
            ALogger.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        // Observe the internal MutableLiveData
        super.observe(owner, new Observer<T>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(T t) {
                if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false,
                        "b030d994b7b163b94f9565523c75a86b") != null) {
                    return;
                }
                // compareAndSet(true, false) both tests and consumes the flag, so a redelivery
                // after restart, with the flag already false, is swallowed.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false,
                "8be265898b166cd4e47467293d915a55") != null) {
            return;
        }
        // Must come before super.setValue, which dispatches synchronously to active observers;
        // raising it afterwards would make them skip this value.
        mPending.set(true);
        super.setValue(t);
    }

    public void call() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "6f0485b06ae4f50a8543b4a58584c50d") != null) {
            return;
        }
        // Routes through setValue so the pending flag is raised for the null event too.
        setValue(null);
    }
}
