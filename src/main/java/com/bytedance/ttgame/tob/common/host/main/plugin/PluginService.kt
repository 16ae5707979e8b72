/*
 * Implements IPluginService by choosing between the host class loader and the loaders of Zeus
 * plugins, depending on whether CommonCoreData reports the SDK as packed. Every class lookup goes
 * through the private loadClass, which turns any Throwable into null, so callers test for null
 * instead of catching exceptions. The one-argument loadClass tries the host loader first and then
 * each package from PluginUpdateManager.pluginPkgNames in order, returning the first match.
 */
package com.bytedance.ttgame.tob.common.host.main.plugin

import android.content.Context
import android.content.Intent
import android.util.Log
import com.bytedance.ttgame.tob.common.host.base.api.core.IPluginService
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.volcengine.zeus.ComponentManager
import com.volcengine.zeus.Zeus

class PluginService : IPluginService {
    override fun getPluginsPackage(): List<String> {
        return PluginUpdateManager.pluginPkgNames
    }

    override fun loadClass(className: String, packageName: String): Class<*>? {
        return if (isPluginSdk() && Zeus.hasInit()) {
            val pluginBean = Zeus.getPlugin(packageName)
            // If Zeus has no plugin for packageName, the loader is null and the lookup falls back
            // to Class.forName.
            loadClass(pluginBean?.mClassLoader, className)
        } else {
            loadClass(null, className)
        }
    }

    override fun loadClass(className: String): Class<*>? {
        loadClass(null, className)?.let {
            return it
        } ?: let {
            Log.e(TAG, "Failed to load class[$className] from host loader")
        }

        getPluginsPackage().forEach { packageName ->
            loadClass(className, packageName)?.let {
                return it
            }
        }

        Log.e(TAG, "Failed to load class[$className] from all plugin loader")
        return null
    }

    override fun isPluginSdk(): Boolean {
        return CommonCoreData.getInstance().isPacked
    }

    override fun startActivity(context: Context, intent: Intent, pkgName: String) {
        if (isPluginSdk()) {
            ComponentManager.startActivity(context, intent, pkgName)
        } else {
            context.startActivity(intent)
        }
    }

    override fun isLoadedPlugin(pkgName: String): Boolean {
        // Before Zeus is initialised, no plugin counts as loaded.
        if (!Zeus.hasInit()) {
            return false
        }
        val pluginBean = Zeus.getPlugin(pkgName)
        return pluginBean != null
    }

    private fun loadClass(loader: ClassLoader?, name: String): Class<*>? {
        return try {
            if (loader == null) Class.forName(name) else loader.loadClass(name)
        } catch (e: Throwable) {
            null
        }
    }

    companion object {
        private const val TAG = "PluginService"
    }
}
