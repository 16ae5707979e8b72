/*
 * An event that carries a map of string pairs on the CJPay event bus.
 */
package com.android.ttcjpaysdk.base.h5.event

import com.android.ttcjpaysdk.base.eventbus.CJPayEvent

class CJPayHostAppCallBackEvent(val map: HashMap<String, String>) : CJPayEvent()
