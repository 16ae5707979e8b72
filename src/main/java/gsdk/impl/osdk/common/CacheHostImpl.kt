/*
 * Forwards key-value cache operations to the ICacheService found through ModuleManager, looking
 * the service up again on every call and never storing it. Each method first hands its arguments
 * to PatchProxy.proxy with the shared patchRedirect hook. A non-null proxy result ends the method
 * there: getters return that result, and void methods skip the service call. When the service
 * lookup gives null, the safe calls leave reads returning null, false or an empty map, and writes
 * do nothing. Apart from the static hook the class holds no state, so its methods can be called in
 * any order.
 */
package gsdk.impl.osdk.common

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Overloads named a cover getAll, typed reads and single-key removal. Overloads named b cover
 * clear, contains and typed writes. Overloads with the same name differ only by parameter types,
 * so the Kotlin type of the default or value argument picks the service call.
 */
class CacheHostImpl : com.bytedance.osdk.inner.host_api.c {
    companion object {
        /**
         * A static hook that starts as null and is passed to every proxy call in this class, so
         * setting it affects all instances at once.
         */
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Empties the whole repo through ICacheService.clear, unlike a(repo, key), which drops only
     * one key.
     */
    override fun b(repo: String) {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(repo),
            this,
            patchRedirect,
            false,
            "ff448ed8ad07936e3af23931210f9097"
        )
        // Any non-null proxy result counts as the call having been handled, so the clear is
        // skipped.
        if (patchProxyResult != null) return
        ModuleManager.getService(ICacheService::class.java)?.clear(repo)
    }

    override fun b(repo: String, key: String): Boolean {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(repo, key),
            this,
            patchRedirect,
            false,
            "4240c94351011f7d4b9928734c8909a1"
        )
        if (patchProxyResult != null) {
            // The patch must supply a non-null Boolean here; a null result fails the cast and does
            // not fall back to false.
            return patchProxyResult.result as Boolean
        }
        // With no registered service the elvis gives false, so a missing cache reads the same as a
        // missing key.
        return ModuleManager.getService(ICacheService::class.java)?.contains(repo,key) ?: false
    }


    override fun a(repo: String): Map<String, Any> {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(repo),
            this,
            patchRedirect,
            false,
            "4fe5454072f0d299f232fe972fcee1eb"
        )
        if (patchProxyResult != null) {
            return patchProxyResult.result as Map<String, Any>
        }
        // A missing service yields an empty map rather than null, which keeps the non-null return
        // type.
        return ModuleManager.getService(ICacheService::class.java)?.getAll(repo) ?: emptyMap()
    }

    override fun a(repo: String, key: String, defValue : Boolean): Boolean? {
        // The Boolean default goes into the argument array as a byte: true is sent as 1, and false
        // as 0.
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(repo, key, if (defValue) 1.toByte() else 0.toByte()),
            this,
            patchRedirect,
            false,
            "db241721353ef8be9d08e0dd38e89567"
        )
        if (patchProxyResult != null) {
            return patchProxyResult.result as Boolean?
        }
        // The default is applied only by the service. With no service this returns null, not
        // defValue; for example, a("r", "k", true) then gives null.
        return ModuleManager.getService(ICacheService::class.java)?.getBoolean(repo, key, defValue)
    }

    override fun a(repo: String, key: String, defValue: ByteArray): ByteArray? {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(repo, key, defValue),
            this,
            patchRedirect,
            false,
            "31f13d58037c21449cb3f1c2f7d3d7a2"
        )
        if (patchProxyResult != null) {
            return patchProxyResult.result as ByteArray?
        }
       return ModuleManager.getService(ICacheService::class.java)?.getBytes(repo, key, defValue)
    }

    override fun a(repo: String, key: String, defValue: Float): Float? {
        // Unlike the Boolean overloads, the Float, Int and Long overloads put their value into the
        // argument array as a boxed number, not as a byte.
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(repo, key, defValue),
            this,
            patchRedirect,
            false,
            "30e4e5b4c28240f37e1adecccb48c2ad"
        )
        if (patchProxyResult != null) {
            return patchProxyResult.result as Float?
        }
        return ModuleManager.getService(ICacheService::class.java)?.getFloat(repo, key, defValue)
    }

    override fun a(repo: String, key: String, defValue: Int): Int? {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(repo, key, defValue),
            this,
            patchRedirect,
            false,
            "9538adc27c89e34aab06ccb6a8c78cf7"
        )
        if (patchProxyResult != null) {
            return patchProxyResult.result as Int?
        }
        return ModuleManager.getService(ICacheService::class.java)?.getInt(repo, key, defValue)
    }

    override fun a(repo: String, key: String, defValue: Long): Long? {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(repo, key, defValue),
            this,
            patchRedirect,
            false,
            "e1c176b004e22135b2efc122a477ab4e"
        )
        if (patchProxyResult != null) {
            return patchProxyResult.result as Long?
        }
        return ModuleManager.getService(ICacheService::class.java)?.getLong(repo, key, defValue)
    }

    override fun a(repo: String, key: String, defValue: String?): String? {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(repo, key, defValue),
            this,
            patchRedirect,
            false,
            "df2dd5dd7256775e3ac3ecf5009c1db2"
        )
        if (patchProxyResult != null) {
            return patchProxyResult.result as String?
        }
        // defValue may be null and is forwarded unchanged to both the proxy and getString.
        return ModuleManager.getService(ICacheService::class.java)?.getString(repo, key, defValue)
    }

    override fun a(repo: String, key: String, defValues: Set<String>): Set<String>? {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(repo, key, defValues),
            this,
            patchRedirect,
            false,
            "26948a65278ff7869e063ab1cde98faf"
        )
        if (patchProxyResult != null) {
            return patchProxyResult.result as Set<String>?
        }
        // The same rule holds as for the other getters: a missing service returns null, not
        // defValues.
        return ModuleManager.getService(ICacheService::class.java)?.getStringSet(repo, key, defValues)
    }

    override fun b(repo: String, key: String, value: Boolean) {
        // This is encoded the same way as the Boolean getter: value true becomes 1 and false
        // becomes 0 in the argument array.
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(repo, key, if (value) 1.toByte() else 0.toByte()),
            this,
            patchRedirect,
            false,
            "826e252adb3f1bb95adf460a12dd2156"
        )
        if (patchProxyResult != null) return
        ModuleManager.getService(ICacheService::class.java)?.putBoolean(repo, key, value)
    }

    override fun b(repo: String, key: String, value: ByteArray) {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(repo, key, value),
            this,
            patchRedirect,
            false,
            "936a0e0ea73445b5cbfc817a28a27714"
        )
        if (patchProxyResult != null) return
        ModuleManager.getService(ICacheService::class.java)?.putBytes(repo, key, value)
    }

    override fun b(repo: String, key: String, value: Float) {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(repo, key, value),
            this,
            patchRedirect,
            false,
            "11d9061afb57df2954c610f66acce109"
        )
        if (patchProxyResult != null) return
        ModuleManager.getService(ICacheService::class.java)?.putFloat(repo, key, value)
    }

    override fun b(repo: String, key: String, value: Int) {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(repo, key, value),
            this,
            patchRedirect,
            false,
            "53959a71db157343eeeaf5770c98a4c1"
        )
        if (patchProxyResult != null) return
        ModuleManager.getService(ICacheService::class.java)?.putInt(repo, key, value)
    }

    override fun b(repo: String, key: String, value: Long) {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(repo, key, value),
            this,
            patchRedirect,
            false,
            "94e7863745088c9a609a74828e73324d"
        )
        if (patchProxyResult != null) return
        ModuleManager.getService(ICacheService::class.java)?.putLong(repo, key, value)
    }

    override fun b(repo: String, key: String, value: String?) {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(repo, key, value),
            this,
            patchRedirect,
            false,
            "512fd1b36e5e3478774660eba4d746b2"
        )
        if (patchProxyResult != null) return
        // A null value is passed on to putString as it is; this method does no null check of its
        // own.
        ModuleManager.getService(ICacheService::class.java)?.putString(repo, key, value)
    }

    override fun b(repo: String, key: String, value: Set<String>?) {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(repo, key, value),
            this,
            patchRedirect,
            false,
            "4494cbb18ad471ebdd38ef1615444703"
        )
        if (patchProxyResult != null) return
        ModuleManager.getService(ICacheService::class.java)?.putStringSet(repo, key, value)
    }

    override fun a(repo: String, key: String) {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(repo, key),
            this,
            patchRedirect,
            false,
            "a91b3e6ee0feaa6c943ce78505b2b00b"
        )
        if (patchProxyResult != null) return
        // Only this one key is removed; b(repo) is the call that clears the whole repo.
        ModuleManager.getService(ICacheService::class.java)?.remove(repo, key)
    }

}
