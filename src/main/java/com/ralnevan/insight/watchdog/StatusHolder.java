/*
 * Holds static enabled, muted and pending flags, but isEnabled reads StateManager's state rather
 * than the field that setEnabled writes.
 */
package com.ralnevan.insight.watchdog;

import com.ralnevan.insight.runtime.StateManager;

public class StatusHolder {
    private static boolean enabled;
    private static boolean muted;
    private static boolean pending;


    public static void setEnabled(boolean enabled) {
        StatusHolder.enabled = enabled;
    }

    public static boolean isEnabled() {
        return StateManager.getInstance().isEnabled();
    }

    public static void setMuted(boolean muted) {
        StatusHolder.muted = muted;
    }

}
