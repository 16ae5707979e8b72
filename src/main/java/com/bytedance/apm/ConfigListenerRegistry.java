package com.bytedance.apm;

import com.bytedance.apm.config.AppConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * ConfigListener 注册接口
 */
public class ConfigListenerRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No duplicate or null check. A listener added twice is notified twice and remove drops only
     * the first match; null entries are skipped at notify time.
     */
    private static List<ConfigListener> listeners = new ArrayList<>(2);


    public synchronized static void addListener(ConfigListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, "6fb469f180d89eb0734d70fc3aaaf587") != null) {
            return;
        }
        listeners.add(listener);
    }

    public synchronized static void removeListener(ConfigListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, "44a358db89f15514f9d7877ddeae7453") != null) {
            return;
        }
        listeners.remove(listener);
    }

    public synchronized static void notifyListeners(AppConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, "69e423d8eff461da9609d08ee0417be8") != null) {
            return;
        }
        // Listeners run under the class lock over a snapshot of the list. A listener that calls
        // addListener or removeListener from onConfigChanged takes effect from the next notify.
        // A listener that throws skips the rest.
        for (ConfigListener listener : new ArrayList<>(listeners)) {
            if (listener != null) {
                listener.onConfigChanged(config);
            }
        }
    }
}
