// Stand-in for part of the crash SDK (com.bytedance.crash, not served): told when plugins load; no plugin loads here.
package com.bytedance.crash.mira;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MiraRegistry {

    public static class Callback {
        public void onLoaded(String pluginName, boolean isMain) {
        }

        public void onLoaded(String pluginName) {
        }
    }

    private static final List<Callback> CALLBACKS = new CopyOnWriteArrayList<>();

    public static void register(Callback callback) {
        CALLBACKS.add(callback);
    }
}
