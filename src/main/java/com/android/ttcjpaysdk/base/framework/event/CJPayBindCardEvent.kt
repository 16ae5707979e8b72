package com.android.ttcjpaysdk.base.framework.event

import com.android.ttcjpaysdk.base.eventbus.CJPayEvent

/**
 * Sent when a bind-card flow ends.
 */
class CJPayBindCardEvent : CJPayEvent()
