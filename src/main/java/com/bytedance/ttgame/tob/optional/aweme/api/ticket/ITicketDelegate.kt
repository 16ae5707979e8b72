package com.bytedance.ttgame.tob.optional.aweme.api.ticket

import com.bytedance.ttgame.tob.optional.aweme.api.callback.ITicketCallback

/** The game's source of Douyin tickets. */
interface ITicketDelegate {
    fun getClientCode(callback: ITicketCallback)

    fun getAccessCode(callback: ITicketCallback)
}
