package com.bytedance.ttgame.tob.optional.aweme.api.ticket

import com.bytedance.ttgame.tob.common.host.base.api.service.Public
import com.bytedance.ttgame.tob.framework.service.annotation.IService

/** Where the game sets its ticket delegate. */
@Public
interface ITicketService : IService {
    fun setTicketDelegate(ticketDelegate: ITicketDelegate?)
}
