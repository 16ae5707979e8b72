/*
 * Holds a throwable with its timestamp and orders records by time. compareTo casts its argument
 * and defers to compareRecord, which defers to compareTimes. Each method first asks PatchProxy for
 * a result and uses it when non-null.
 */
package com.bytedance.ttgame.tob.common.host.main.debug

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class CrashRecord(val throwable: Throwable, val time: Long) : Serializable, Comparable<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns -1, 0 or 1 by comparing the two times; for example, 5 against 9 gives -1.
         */
        fun compareTimes(time: Long, otherTime: Long): Int {
            return if (time < otherTime) {
                -1
            } else if (time == otherTime) {
                0
            } else {
                1
            }
        }
    }

    override fun compareTo(other: Any?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, "090c9b005c0f803f97356e1abb5111e8")
        if (result != null) {
            return result.result as Int
        }
        // A non-null argument that is not a CrashRecord throws ClassCastException here.
        return this.compareRecord(other as CrashRecord?)
    }

    // A missing record sorts before this one
    fun compareRecord(record: CrashRecord?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(record), this, changeQuickRedirect, false, "de80198e5085c1982826441abf8f97e3")
        if (result != null) {
            return result.result as Int
        }
        return record?.let {
            compareTimes(this.time, it.time)
        }
            ?: 1
    }
}
