package com.android.ttcjpaysdk.base.framework.event

import com.android.ttcjpaysdk.base.eventbus.CJPayEvent

/**
 * Sent when a page of the given source finishes; isFromBullet tells whether it was a bullet page.
 */
class BulletSourceEvent(val source: Int, val isFromBullet: Boolean? = null) : CJPayEvent()
