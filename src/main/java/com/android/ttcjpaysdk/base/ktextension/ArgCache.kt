/*
 * Creates one value from the argument of the first get call and returns that same value for every
 * later call, whatever argument is passed; PatchProxy may return a result before this happens.
 */
package com.android.ttcjpaysdk.base.ktextension

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class ArgCache<T, in A>(private val creator: (A) -> T) {

    @Volatile
    private var cachedValue: T? = null

    operator fun get(o: A): T {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, "a1e200f906d47fe7253142c43db8b5ca")
        if (patchRedirect != null) {
            return patchRedirect.result as T
        }
        val b = cachedValue
        // The volatile read avoids the lock once a value is stored. The recheck inside the lock
        // means only one creator call is stored, and a null result is never cached.
        return if (b != null) b else synchronized(this) {
            cachedValue ?: creator(o).also { cachedValue = it }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
