/*
 * Serves LuffyDelegate from two lazily created back ends. Remote config requests, JSON lookups and
 * update listeners go to a SettingRemoteHelper built with this delegate. Per-repo key-value reads
 * and writes go to the HostStorage from HostApiInjector. Every storage call is null-safe: reads
 * fall back to a default and writes are skipped when no storage exists. initLuffy does nothing, so
 * no setup call is needed before use.
 */
package com.bytedance.ttgame.tob.common.host.delegate.impl.luffy

import android.content.Context
import com.bytedance.osdk.inner.host_api.HostStorage
import com.bytedance.osdk.inner.host_api.injector.HostApiInjector
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.LuffyDelegate
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.LuffyRequest
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.LuffyUpdateListener
import org.json.JSONObject

class LuffyDelegateImpl : LuffyDelegate {

    /**
     * Created on the first update, lookup or listener call, and receives this delegate.
     */
    private val updaterLazy = lazy { SettingRemoteHelper(this) }

    private fun getUpdater() = updaterLazy.value

    override fun initLuffy(context: Context) {

    }

    override fun updateLuffy(request: LuffyRequest?) {
        getUpdater().requestConfigs(request)
    }

    override fun optJsonObject(key: String): JSONObject? {
        return getUpdater().getJsonObject(key)
    }

    override fun addRemoteUpdateListener(key: String, listener: LuffyUpdateListener?, callbackOnMain: Boolean) {
        getUpdater().addRemoteConfigListener(key, listener, callbackOnMain)
    }

    /**
     * Kotlin's lazy stores the supplier's result even when it is null, so storage missing at first
     * access stays missing for this instance.
     */
    private val repositoryLazy = lazy(LuffyRepositorySupplier.instance)

    private fun getRepository() = repositoryLazy.value

    /**
     * Without storage, a new empty map is returned, not null.
     */
    override fun getAll(repo: String): Map<String, Any> {
        return getRepository()?.getAll(repo) ?: hashMapOf()
    }

    /**
     * Unlike the other getters, this one yields null rather than defValue when there is no
     * storage.
     */
    override fun getString(repo: String, key: String, defValue: String?): String? {
        return getRepository()?.getString(repo, key, defValue)
    }

    /**
     * Example: with no storage, getInt("r", "k", 5) returns 5. This is the same fallback used by
     * getLong, getFloat and getBoolean.
     */
    override fun getInt(repo: String, key: String, defValue: Int): Int {
        return getRepository()?.getInt(repo, key, defValue) ?: defValue
    }

    override fun getLong(repo: String, key: String, defValue: Long): Long {
        return getRepository()?.getLong(repo, key, defValue) ?: defValue
    }

    override fun getFloat(repo: String, key: String, defValue: Float): Float {
        return getRepository()?.getFloat(repo, key, defValue) ?: defValue
    }

    override fun getBoolean(repo: String, key: String, defValue: Boolean): Boolean {
        return getRepository()?.getBoolean(repo, key, defValue) ?: defValue
    }

    /**
     * With no storage this and the other put, remove and clear calls do nothing and raise no
     * error.
     */
    override fun putString(repo: String, key: String, value: String?) {
        getRepository()?.putString(repo, key, value)
    }

    override fun putInt(repo: String, key: String, value: Int) {
        getRepository()?.putInt(repo, key, value)
    }

    override fun putLong(repo: String, key: String, value: Long) {
        getRepository()?.putLong(repo, key, value)
    }

    override fun putFloat(repo: String, key: String, value: Float) {
        getRepository()?.putFloat(repo, key, value)
    }

    override fun putBoolean(repo: String, key: String, value: Boolean) {
        getRepository()?.putBoolean(repo, key, value)
    }

    /**
     * Reports false when there is no storage.
     */
    override fun contains(repo: String, key: String): Boolean {
        return getRepository()?.contains(repo, key)?: false
    }

    override fun remove(repo: String, key: String) {
        getRepository()?.remove(repo, key)
    }

    override fun clear(repo: String) {
        getRepository()?.clear(repo)
    }

    override fun getSpRepoName() = SP_REPO_NAME

    companion object {
        const val SP_REPO_NAME = "osdk_sp_repo"
    }

    // Initializer for the lazily resolved host storage.
    private class LuffyRepositorySupplier private constructor() : () -> HostStorage? {
        /**
         * Called by lazy at most once per delegate and returns whatever HostApiInjector gives,
         * possibly null.
         */
        override fun invoke(): HostStorage? {
            return createRepository()
        }

        private fun createRepository(): HostStorage? {
            return HostApiInjector.instance.getStorage()
        }

        companion object {
            /**
             * One shared supplier, used by every LuffyDelegateImpl.
             */
            val instance = LuffyRepositorySupplier()
        }
    }
}
