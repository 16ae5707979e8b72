// Stand-in for the Zeus plugin framework (not served): no plugin is installed, so nothing loads.
package com.volcengine.zeus;

/** Hears each plugin's stages (fetch, download, install, load) on the thread they happen on. */
public abstract class ZeusPluginStateListener {
    public abstract void onStateChangeOnCurThread(String pkgName, int eventType, Object... objects);
}
