/*
 * Records millisecond timestamps for stages of an H5 page load and turns them into durations
 * measured from startTime. The setters and the public fields are written as each stage happens,
 * and every getter subtracts startTime. getInitTime is the only checked result: it returns 0 and
 * reports an exception unless startTime is set and the load-URL gap is at most 30000.
 */
package com.android.ttcjpaysdk.base.h5.bean

import com.android.ttcjpaysdk.base.CJPayCallBackCenter

class H5InitTimeStatistics {
    @JvmField
    var startTime: Long = 0
    @JvmField
    var onCreateTime: Long = 0
    @JvmField
    var loadUrlTime: Long = 0
    @JvmField
    var onPageStartedTime: Long = 0
    @JvmField
    var onPageFinishedTime: Long = 0
    @JvmField
    var loadResourceTime: Long = 0

    fun setStartTime(time: Long) {
        startTime = time
    }

    fun setOnCreateTime(time: Long) {
        onCreateTime = time
    }

    fun setLoadUrlTime(time: Long) {
        loadUrlTime = time
    }

    // Only the first page start is recorded
    fun setOnPageStartedTime(time: Long) {
        if (onPageStartedTime == 0L) {
            onPageStartedTime = time
        }
    }

    fun getInitTime(): Long {
        // Example: startTime 1000 and loadUrlTime 4000 give 3000; loadUrlTime 40000 gives a 39000
        // gap, which is over the limit, so an exception is reported and 0 is returned.
        if (startTime != 0L && loadUrlTime - startTime <= 30000) {
            return loadUrlTime - startTime
        }
        CJPayCallBackCenter.getInstance().reportException("H5InitTimeStatistics", "getInitTime", "H5初始化时间统计异常")
        return 0
    }

    /**
     * These durations are not checked, so if startTime is still 0 they return the raw timestamp.
     */
    fun getOnCreateDuration(): Long {
        return onCreateTime - startTime
    }

    fun getLoadUrlDuration(): Long {
        return loadUrlTime - startTime
    }

    fun getOnPageStartedDuration(): Long {
        return onPageStartedTime - startTime
    }

    fun getOnPageFinishedDuration(): Long {
        return onPageFinishedTime - startTime
    }
}
