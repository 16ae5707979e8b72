/*
 * Abstract base with a volatile pause flag that pause and resume set, ignoring their reason;
 * isReady defaults to false.
 */
package com.ralnevan.insight.watchdog;

public abstract class StateSwitch {
    public volatile boolean paused = false;

    public static long lastTimestamp;
    public static long lastDuration;

    public boolean isReady() {
        return false;
    }

    public void pause(String reason) {
        paused = true;
    }

    public void resume(String reason) {
        paused = false;
    }


}
