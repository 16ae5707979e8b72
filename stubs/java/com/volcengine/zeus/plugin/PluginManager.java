// Stand-in for the Zeus plugin framework (not served): no plugin is installed, so nothing loads.
package com.volcengine.zeus.plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The installed plugins by package; none here. */
public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();
    private final Map<String, Plugin> mPlugins = new ConcurrentHashMap<>();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public Plugin get(String pkg) {
        return pkg == null ? null : mPlugins.get(pkg);
    }
}
