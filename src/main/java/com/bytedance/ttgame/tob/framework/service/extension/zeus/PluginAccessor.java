/*
 * Reads the plugin map that the Zeus PluginManager singleton keeps in a private field. The static
 * block looks up that field once and makes it accessible, and getPlugins reads it from the
 * singleton on each call. A result from PatchProxy, when present, replaces the whole body.
 */
package com.bytedance.ttgame.tob.framework.service.extension.zeus;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.volcengine.zeus.plugin.Plugin;
import com.volcengine.zeus.plugin.PluginManager;

import java.lang.reflect.Field;
import java.util.Map;

public class PluginAccessor {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static Field pluginsField;

    static {
        try {
            pluginsField = PluginManager.class.getDeclaredField("mPlugins");
            pluginsField.setAccessible(true);
        } catch (Throwable e) {
            // field unavailable; getPlugins() then returns null
        }
    }

    PluginAccessor() {
    }

    static Map<String, Plugin> getPlugins() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "bc2a6960c45d90e64d1a46bc09918087");
        if (patchProxyResult != null) {
            return (Map) patchProxyResult.result;
        }

        // A null field means the lookup in the static block failed, so the method returns null
        // instead of throwing.
        if (pluginsField != null) {
            try {
                return (Map<String, Plugin>) pluginsField.get(PluginManager.getInstance());
            } catch (Throwable e) {
                // reflective read failed; fall through to null
            }
        }

        return null;
    }

}
