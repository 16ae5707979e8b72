/*
 * Runs a repeating tick on the shared TaskScheduler, first 5 s after construction and then every
 * 500 ms. Each tick notifies the Watchdog and stamps a static time that isRecentlyAlive checks.
 */
package com.ralnevan.insight.watchdog;

import android.os.SystemClock;

import com.ralnevan.insight.runtime.TaskScheduler;
import com.ralnevan.insight.runtime.TimeTracker;

public class Heartbeat{
    /**
     * This is static, so it is shared by every instance. It starts at 0, so before any tick
     * isRecentlyAlive is true only while uptime is at most 15000 ms.
     */
    private static long lastTickTime;

    private boolean stopped = false ;
    private final Watchdog callback;

    Heartbeat(Watchdog callback) {
        this.callback = callback;

        TaskScheduler.getInstance().postDelayed(tickTask, 5000L);

    }

    public void schedule() {
        if (stopped) {
            return;
        }
        TaskScheduler.getInstance().postDelayed(tickTask, 5000L);
    }

    public void stop(){
        // This takes effect at the next run, which returns without reposting and so ends the
        // chain.
        stopped = true ;
    }

    // Alive if the last tick happened within the last 15 seconds
    public static boolean isRecentlyAlive() {
        return SystemClock.uptimeMillis() - lastTickTime <= 10 * 1500L;
    }

    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            if(stopped){
                return;
            }
            callback.onTick();
            lastTickTime = SystemClock.uptimeMillis();

            StatusHolder.isEnabled();
            // Tick again every 500 ms until stopped
            TaskScheduler.getInstance().postDelayed(tickTask, 500);

            TimeTracker.update(lastTickTime);
        }
    };
}
