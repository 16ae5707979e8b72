/*
 * Wraps one creator in two separate Kotlin lazy holders, one locked and one unlocked, and lets
 * callers choose which one to read. Each public getter calls a private helper, which reads that
 * holder's value. At every step PatchProxy may return a replacement result first.
 */
package com.android.ttcjpaysdk.base.ktextension

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class DoubleLazy<T>(private val creator: () -> T) {
    /**
     * This holder computes its value at most once across threads. It is kept apart from
     * unsafeLazy, so creator can run once per holder and the two getters may return different
     * objects.
     */
    private val synchronizedLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(), this@DoubleLazy, changeQuickRedirect, false, "4cde5c696536b60de122d788e02c85b9")
        if (patchRedirect != null) {
            patchRedirect.result as T
        } else {
            creator()
        }
    }
    /**
     * LazyThreadSafetyMode.NONE takes no lock, so first reads racing on several threads may run
     * creator more than once.
     */
    private val unsafeLazy = lazy(LazyThreadSafetyMode.NONE) {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(), this@DoubleLazy, changeQuickRedirect, false, "265bdd604568cd569c3aabc3df2945a2")
        if (patchRedirect != null) {
            patchRedirect.result as T
        } else {
            creator()
        }
    }

    fun synchronizedValue(): T {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, "ee494fd875428110fe4ba8c4dad7e086")
        return if (patchRedirect != null) {
            patchRedirect.result as T
        } else {
            lazySynchronized()
        }
    }

    fun unsafeValue(): T {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, "2a986f8ca515ad469e0eb3b0d4a2739a")
        return if (patchRedirect != null) {
            patchRedirect.result as T
        } else {
            lazyUnsafe()
        }
    }

    private fun lazySynchronized(): T {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, "acb1e0852b0fa0c6f041102eedb815e6")
        return if (patchRedirect != null) {
            patchRedirect.result as T
        } else {
            synchronizedLazy.value
        }
    }

    private fun lazyUnsafe(): T {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, "1ce0883455ba0d0a714c2ae49936d022")
        return if (patchRedirect != null) {
            patchRedirect.result as T
        } else {
            unsafeLazy.value
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
