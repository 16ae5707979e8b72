package com.bytedance.ttgame.core.scheduler;

import android.util.Log;

import java.util.concurrent.CountDownLatch;

/**
 * Runs a step on a worker thread while the caller goes on with its own steps; the caller waits
 * for it where it needs its result.
 */
public class RaceExecutor {

    /** Starts the step; the latch opens when it has finished (or failed). */
    public static CountDownLatch start(Runnable runnable) {
        final CountDownLatch latch = new CountDownLatch(1);
        SchedulerService.getInstance().getExecutor(0).execute(() -> {
            try {
                runnable.run();
            } catch (Throwable t) {
                Log.e("gsdk_init", "race step failed", t);
            } finally {
                latch.countDown();
            }
        });
        return latch;
    }

    public static void wait(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
