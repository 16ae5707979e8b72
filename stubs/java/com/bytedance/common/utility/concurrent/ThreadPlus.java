// Stand-in for the in-house utility library's ThreadPlus (not served): runs work off the caller's
// thread on the shared normal pool.
package com.bytedance.common.utility.concurrent;

public class ThreadPlus {

    public static void submitRunnable(Runnable runnable) {
        if (runnable != null) {
            TTExecutors.getNormalExecutor().execute(runnable);
        }
    }
}
