/*
 * LiveData that delivers each setValue to observers at most once, for one-off UI events. setValue
 * raises a shared pending flag, and every observer passed to observe is wrapped so it is notified
 * only if it atomically clears that flag. Redelivery of the last value, for example when an owner
 * becomes active again, therefore reaches nobody. With several observers, only the first one
 * notified gets each value.
 */
package com.bytedance.ttgame.channel.account.ui;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = "gsdk_account_single_live_event";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by all wrapped observers: true from setValue until one observer consumes the value.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        if (PatchProxy.proxy(new Object[]{owner, observer}, this, changeQuickRedirect, false,
                "c47910f13ed748e1f69788cd4259e6e8") != null) {
            return;
        }
        // Only a warning: registration still goes ahead, but the single pending flag means the
        // extra observers compete for each value.
        if (hasActiveObservers()) {
           LoginLogger.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }
        // Observe the internal MutableLiveData
        super.observe(owner, new Observer<T>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable T t) {
                if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false,
                        "a1df2b038899c2f140f55cfbc7a9d1c1") != null) {
                    return;
                }
                // compareAndSet clears the flag and allows delivery in one step. A value from
                // setValue reaches the first observer here and is skipped by later ones.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }
    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false,
                "97dbc59688e9e952e927a6792a344f2f") != null) {
            return;
        }
        // The flag must be set before super.setValue, because LiveData notifies active observers
        // synchronously inside that call.
        mPending.set(true);
        super.setValue(t);
    }
    @MainThread
    public void call() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "8e4d15363baa80d536d745807d99756a") != null) {
            return;
        }
        // Fires an event with no payload, so observers receive null.
        setValue(null);
    }
}
