/*
 * Runs work on a shared, lazily created ExecutorService. A task either wraps another Runnable or
 * is subclassed with its own run, and start submits it. execute2 submits a plain Runnable
 * directly. The executor can be injected through setExecutor; otherwise first use takes
 * TTExecutors.getNormalExecutor().
 */
package com.ss.android.cert.manager.utils.thread;

import com.bytedance.common.utility.concurrent.TTExecutors;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ExecutorService;

public class BackgroundTask implements Runnable {

    /**
     * volatile so the double-checked read in getExecutor sees a fully assigned executor from other
     * threads.
     */
    private static volatile ExecutorService executor;

    public static ChangeQuickRedirect changeQuickRedirect;

    public Runnable runnable;

    public BackgroundTask(Runnable runnable) {
        this.runnable = runnable;
    }

    public BackgroundTask() {
        this(null);
    }

    /**
     * With the no-arg constructor runnable is null, so this does nothing unless a subclass
     * overrides run.
     */
    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "04f174849b2ed1e4bee6f54baf501a7b") != null) {
            return;
        }
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Affects every later submission; set it before the first start or execute2 to keep the
     * default from being fetched, and passing null makes the next use fetch the default again.
     */
    public static void setExecutor(ExecutorService executor) {
        BackgroundTask.executor = executor;
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "94dbdfdf1d690f6baea5ab60c2848e1b") != null) {
            return;
        }
        getExecutor().execute(this);
    }

    /**
     * Submits the Runnable as is, without wrapping it in a BackgroundTask.
     */
    public static void execute2(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, "37a78e28b28cf3b3a751764e15e44305") != null) {
            return;
        }
        getExecutor().execute(runnable);
    }

    private static ExecutorService getExecutor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "a9755ba392de72100801d049bb4f65c1");
        if (result != null) {
            return (ExecutorService) result.result;
        }
        // The unlocked check is the fast path; the second check inside the lock stops two threads
        // that both saw null from each assigning an executor.
        if (executor == null) {
            synchronized (BackgroundTask.class) {
                if (executor == null) {
                    executor = TTExecutors.getNormalExecutor();
                }
            }
        }
        return executor;
    }

}
