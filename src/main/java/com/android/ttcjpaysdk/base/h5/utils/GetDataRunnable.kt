/*
 * Waits on a worker thread until a prefetch key's tag in CJPayPreFetchDataManager.requestTagMap is
 * true, then hands the cached JSON for that key to the callback at most once.
 */
package com.android.ttcjpaysdk.base.h5.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GetDataRunnable(
    key: String,
    var callback: IGetDataCallback?
) : Runnable {

    /**
     * Once set, a later run skips the loop, so one instance never delivers a second result.
     */
    private var isFinish = false

    var key: String = key
        set(value) {
            // Inverted form of the guard: the field is assigned only when PatchProxy.proxy answers
            // null.
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, "a0f06d9f4704a4fd3cf43523fd2d5904") == null) {
                field = value
            }
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, "b281e138af6163ff3544fb78280ccb7e") != null) {
            return
        }

        // poll until the prefetch request for this key has finished
        while (!isFinish) {
            // The tag is read every 50 ms; a missing or false tag keeps the loop waiting, with no
            // timeout.
            val requestTag = CJPayPreFetchDataManager.requestTagMap[key]
            if (requestTag == true) {
                // The cached value can be null when cacheDataMap has no entry for the key, and it
                // is delivered as null.
                callback?.onGetData(CJPayPreFetchDataManager.cacheDataMap[key])
                isFinish = true
                return
            } else {
                // An interrupt during this sleep throws out of run, so the callback is then never
                // called.
                Thread.sleep(50)
            }
        }
    }


}
