/*
 * Builds string ids from a random UUID, optionally followed by a hyphen and either the wall-clock
 * milliseconds or System.nanoTime.
 */
package com.bytedance.ttgame.tob.common.host.framework.util

import java.util.UUID

object IdGenerator {

    /**
     * 生成UUID
     */
    fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * 生成基于时间戳的唯一ID
     */
    fun generateTimestampId(): String {
        return "${generateUuid()}-${System.currentTimeMillis()}"
    }

    /**
     * 生成基于纳秒计时的唯一ID
     */
    fun generateNanoId(): String {
        return "${generateUuid()}-${System.nanoTime()}"
    }
}
