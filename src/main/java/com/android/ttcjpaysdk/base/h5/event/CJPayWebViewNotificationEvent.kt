/*
 * An event that carries a data string and a type string on the event bus.
 */
package com.android.ttcjpaysdk.base.h5.event

import com.android.ttcjpaysdk.base.eventbus.CJPayEvent

class CJPayWebViewNotificationEvent(val data: String, val type: String) :
        CJPayEvent()
