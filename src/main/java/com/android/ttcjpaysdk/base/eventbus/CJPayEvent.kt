package com.android.ttcjpaysdk.base.eventbus

/**
 * Base of every event sent through CJPayEventBus.
 */
open class CJPayEvent
