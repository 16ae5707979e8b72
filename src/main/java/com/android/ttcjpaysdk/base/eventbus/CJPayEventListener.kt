package com.android.ttcjpaysdk.base.eventbus

/**
 * Gets the events of the classes it subscribes to, once registered with CJPayEventBus.
 */
interface CJPayEventListener {
    fun getSubscribedEvents(): Array<out Class<out CJPayEvent>?>

    fun onEvent(event: CJPayEvent)
}
