// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): restarts the app for the host.
package com.bytedance.frankie.restart;

public interface RestartHandler {

    boolean handleRestart(String toastBeforeRestart);
}
