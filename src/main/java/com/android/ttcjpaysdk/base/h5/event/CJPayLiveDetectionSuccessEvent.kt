/*
 * An event that carries a single token string on the CJPay event bus.
 */
package com.android.ttcjpaysdk.base.h5.event

import com.android.ttcjpaysdk.base.eventbus.CJPayEvent

class CJPayLiveDetectionSuccessEvent(val token: String) : CJPayEvent()
