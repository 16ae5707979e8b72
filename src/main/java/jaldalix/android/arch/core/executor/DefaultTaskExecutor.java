/*
 * Implements the arch TaskExecutor operations. Disk IO work goes to a fixed pool of two threads.
 * Main-thread work is posted through a Handler on the main Looper, created on first use.
 * isMainThread compares the main Looper's thread with the current thread. Each method first asks
 * PatchProxy: if the result is non-null, the default body is skipped, and isMainThread returns the
 * proxied Boolean instead.
 */
package jaldalix.android.arch.core.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.TaskExecutor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultTaskExecutor extends TaskExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Object lock = new Object();

    /**
     * At most two disk tasks run at once; further tasks wait in the pool's unbounded queue.
     */
    private ExecutorService diskIo = Executors.newFixedThreadPool(2);

    /**
     * Marked volatile so the double-checked creation in postToMainThread publishes a fully built
     * Handler to other threads.
     */
    private volatile Handler mainHandler;

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, "f36eb5af29bfed49e6f791209595d92b") != null) {
            return;
        }
        diskIo.execute(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, "a4f4945cb3ffbfea81b852d0567618d9") != null) {
            return;
        }
        // Checked first without the lock for speed and again under it, so only one Handler is
        // created when threads race.
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }

    @Override
    public boolean isMainThread() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "be8d91ed6f4afb5c418e397ac723e0e4");
        return proxy != null ? ((Boolean) proxy.result).booleanValue() : Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
