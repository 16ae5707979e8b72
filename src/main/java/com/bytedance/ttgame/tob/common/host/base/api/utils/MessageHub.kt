/*
 * Process-wide publish/subscribe hub keyed by message type, which keeps the last message of each
 * type so that later listeners can replay it. Posting stores the message and then calls each
 * listener of that type. Register and unregister are synchronized against each other, but posting
 * is not.
 */
package com.bytedance.ttgame.tob.common.host.base.api.utils

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 默认 sticky 为 true，注册时会立即收到该类型最近一次发送的消息
 */
object MessageHub {

    private val listenersMap = ConcurrentHashMap<String, CopyOnWriteArrayList<(event: Any?) -> Unit>>()

    private val cachedEventMap = ConcurrentHashMap<String, Any?>()

    fun postMessage(messageType: String, message: Any = Unit) {
        cachedEventMap[messageType] = message
        // Iterating a CopyOnWriteArrayList walks a snapshot, so a listener may unregister during
        // dispatch, and runCatching keeps one failing listener from stopping the rest.
        listenersMap[messageType]?.forEach { runCatching { it(message) } }
    }

    @Synchronized
    fun registerListener(messageType: String, sticky: Boolean = true, listener: (message: Any?) -> Unit) {
        val contain = listenersMap[messageType]?.contains(listener) ?: false
        if (contain) return
        if (listenersMap[messageType] == null) {
            listenersMap[messageType] = CopyOnWriteArrayList()
        }
        listenersMap[messageType]?.add(listener)
        if (sticky) {
            cachedEventMap[messageType]?.let {
                runCatching { listener(it) }
            }
        }
    }

    @Synchronized
    fun unregisterListener(messageType: String, listener: (message: Any?) -> Unit) {
        val mutableList = listenersMap[messageType]
        if (mutableList?.contains(listener) == true) {
            mutableList.remove(listener)
        }
        // Dropping the empty list means the next registration creates a fresh one, while the
        // cached message for that type stays.
        if (mutableList?.isEmpty() == true) {
            listenersMap.remove(messageType)
        }
    }
}
