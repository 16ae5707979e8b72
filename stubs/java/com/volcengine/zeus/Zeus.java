// Stand-in for the Zeus plugin framework (not served): no plugin is installed, so nothing loads.
package com.volcengine.zeus;

import android.app.Application;

import com.volcengine.zeus.download.PluginDownloadBean;
import com.volcengine.zeus.download.RequestCallback;
import com.volcengine.zeus.plugin.Plugin;
import com.volcengine.zeus.plugin.PluginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The framework's entry. Plugins come only from PluginManager's map, which no download or install
 * fills here: every install and fetch tells the listeners that it failed.
 */
public class Zeus {
    private static volatile Application application;
    private static final List<ZeusPluginStateListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static boolean hasInit() {
        return application != null;
    }

    public static void init(Application app, boolean privacyAgreed) {
        application = app;
    }

    public static Application getAppApplication() {
        return application;
    }

    public static void onPrivacyAgreed() {
    }

    public static Plugin getPlugin(String pkg) {
        return getPlugin(pkg, true);
    }

    public static Plugin getPlugin(String pkg, boolean load) {
        return PluginManager.getInstance().get(pkg);
    }

    public static boolean isPluginInstalled(String pkg) {
        return getPlugin(pkg) != null;
    }

    public static int getInstalledPluginVersion(String pkg) {
        Plugin plugin = getPlugin(pkg);
        return plugin == null ? -1 : plugin.version;
    }

    public static void setAllowInstallVersion(String pkg, int version) {
    }

    public static void registerPluginStateListener(ZeusPluginStateListener listener) {
        LISTENERS.add(listener);
    }

    public static void installInternalPlugin(String pkg) {
        notifyState(pkg, 7, "no internal plugin");
    }

    public static void fetchPlugin(String pkg) {
        fetchPlugin(pkg, false);
    }

    public static void fetchPlugin(String pkg, boolean force) {
        notifyState(pkg, 12, "no plugin server");
    }

    public static void installFromDownloadDir() {
    }

    public static void installFromPushDir() {
    }

    /** There is no plugin server: the answer holds no bean. */
    public static void requestPluginInfo(List<String> pkgs, RequestCallback callback) {
        callback.result(new ArrayList<PluginDownloadBean>());
    }

    public static boolean loadPlugin(String pkg) {
        Plugin plugin = getPlugin(pkg);
        notifyState(pkg, plugin == null ? 10 : 9, pkg);
        return plugin != null && plugin.isLoaded();
    }

    private static void notifyState(String pkg, int state, Object msg) {
        for (ZeusPluginStateListener listener : LISTENERS) {
            listener.onStateChangeOnCurThread(pkg, state, msg);
        }
    }
}
