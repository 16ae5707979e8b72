/*
 * Mutable holder: unset fields stay null, and both times start at 0.
 */
package com.bytedance.ttgame.tob.optional.aweme.api.data

/** A Douyin access ticket. */
class TicketEntity {
    var clientKey: String? = null
    var openId: String? = null
    var ticket: String? = null
    var expireTime: Long = 0
    var updateTimeStamp: Long = 0
}
