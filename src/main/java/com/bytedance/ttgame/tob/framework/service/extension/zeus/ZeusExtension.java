/*
 * Lets the service framework reach into loaded Zeus plugins. getModules gathers the entry names
 * under each loaded plugin's jaldalix_services asset folder, and loadClass asks each loaded
 * plugin's class loader for a class. Both read the plugin map through PluginAccessor and return
 * null when Zeus is not initialised or the map cannot be read. A failure in one plugin is logged,
 * and the search continues with the next plugin.
 */
package com.bytedance.ttgame.tob.framework.service.extension.zeus;

import android.content.Context;
import android.util.Log;

import com.bytedance.ttgame.tob.framework.service.common.Extension;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.volcengine.zeus.Zeus;
import com.volcengine.zeus.plugin.Plugin;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ZeusExtension implements Extension {

    private static final String TAG = "ZeusExtension";

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String[] getModules(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "8441c8f8d128dde5848274fa29036e04");
        if (patchProxyResult != null) {
            return (String[]) patchProxyResult.result;
        }
        if (!Zeus.hasInit()) {
            return null;
        }

        Map<String, Plugin> plugins = PluginAccessor.getPlugins();

        if (plugins == null) {
            return null;
        }

        // A set drops names that several plugins list, so each module name appears once, in the
        // set's order rather than the plugins' order.
        Set<String> uniqueServices = new HashSet<>();

        for (Map.Entry<String, Plugin> entry : plugins.entrySet()) {

            Plugin plugin = entry.getValue();

            // Plugins that are not loaded or have no resources are skipped, because their assets
            // cannot be listed.
            if (plugin.isLoaded() && plugin.mResources != null) {
                try {
                    uniqueServices.addAll(Arrays.asList(plugin.mResources.getAssets().list("jaldalix_services")));
                } catch (Throwable t) {
                    Log.w(TAG, "list jaldalix_services failed for plugin " + entry.getKey(), t);
                }
            }
        }

        // Returns an empty array, not null, when Zeus is ready but no loaded plugin lists any
        // services.
        return uniqueServices.toArray(new String[uniqueServices.size()]);
    }

    @Override
    public Class loadClass(String className) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{className}, this, changeQuickRedirect, false, "37cc0bcd3e054ed5d61c0031e4d161cf");
        if (patchProxyResult != null) {
            return (Class) patchProxyResult.result;
        }
        if (!Zeus.hasInit()) {
            return null;
        }
        Map<String, Plugin> plugins = PluginAccessor.getPlugins();

        if (plugins == null) {
            return null;
        }

        // The first loaded plugin whose loader yields the class wins, so map iteration order
        // decides which plugin is used when several hold the same name.
        for (Map.Entry<String, Plugin> entry : plugins.entrySet()) {

            Plugin plugin = entry.getValue();

            try {
                if (plugin.isLoaded() && plugin.mClassLoader != null) {
                    Class clazz = plugin.mClassLoader.loadClass(className);
                    if (clazz != null) {
                        return clazz;
                    }
                }
            } catch (Throwable t) {
                Log.w(TAG, "load class for " + className + " from plugin " + entry.getKey() + " failed", t);
            }

        }

        // Null here means no loaded plugin could supply the class.
        return null;
    }

}
