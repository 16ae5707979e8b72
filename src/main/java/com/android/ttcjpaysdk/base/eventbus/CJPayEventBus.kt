package com.android.ttcjpaysdk.base.eventbus

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each event to every registered listener subscribed to its class, on the sender's thread.
 * A listener may unregister itself while it handles an event.
 */
object CJPayEventBus {
    private val listeners = CopyOnWriteArrayList<CJPayEventListener>()

    @JvmStatic
    val instance: CJPayEventBus
        get() = this

    @JvmStatic
    fun register(listener: CJPayEventListener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun unregister(listener: CJPayEventListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun notifyEvent(event: CJPayEvent) {
        for (listener in listeners) {
            if (listener.getSubscribedEvents().any { it?.isInstance(event) == true }) {
                listener.onEvent(event)
            }
        }
    }
}
