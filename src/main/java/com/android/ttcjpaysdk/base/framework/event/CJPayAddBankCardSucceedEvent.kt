package com.android.ttcjpaysdk.base.framework.event

import com.android.ttcjpaysdk.base.eventbus.CJPayEvent

/**
 * Sent when a bank card was added.
 */
class CJPayAddBankCardSucceedEvent : CJPayEvent()
