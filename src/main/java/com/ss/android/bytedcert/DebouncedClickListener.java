/*
 * Base click listener that ignores clicks arriving within a time window after an accepted click.
 * The window is shared by all subclasses through one static flag. An accepted click clears the
 * flag and posts a static runnable on the clicked view that sets it back after this listener's
 * interval. Until then, a click on any other debounced view is ignored too.
 */
package com.ss.android.bytedcert;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Runnable resetClickRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            DebouncedClickListener.clickEnabled = true;
        }
    };
    /**
     * Window in milliseconds used by the no-argument constructor.
     */
    static final long DEFAULT_INTERVAL_MS = 500;
    static boolean clickEnabled = true;
    private long interval;

    public abstract void onDebouncedClick(View view);

    public static boolean isClickEnabled() {
        return clickEnabled;
    }

    public static void setClickEnabled(boolean z) {
        clickEnabled = z;
    }

    public DebouncedClickListener() {
        this(DEFAULT_INTERVAL_MS);
    }

    public DebouncedClickListener(long j) {
        this.interval = j;
    }

    public long getInterval() {
        return this.interval;
    }

    public void setInterval(long j) {
        this.interval = j;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "1e66833b6c08c2bd468acba8516d48ba") != null) {
            return;
        }
        // Clicks are blocked globally until the interval has passed.
        if (clickEnabled) {
            clickEnabled = false;
            // The flag is cleared and the reset is scheduled before the subclass callback runs, so
            // the window is already in force even if onDebouncedClick throws.
            view.postDelayed(resetClickRunnable, this.interval);
            onDebouncedClick(view);
        }
    }
}
