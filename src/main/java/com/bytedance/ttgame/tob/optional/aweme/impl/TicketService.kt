/*
 * Public ticket-service implementation. setTicketDelegate only assigns the given delegate, null
 * included, to TicketDelegateManager's shared instance, and this class keeps no state of its own.
 */
package com.bytedance.ttgame.tob.optional.aweme.impl

import com.bytedance.ttgame.tob.common.host.base.api.service.AbsOptionalService
import com.bytedance.ttgame.tob.optional.aweme.api.ticket.ITicketDelegate
import com.bytedance.ttgame.tob.optional.aweme.api.ticket.ITicketService
import jaldalix.optional.aweme.TicketDelegateManager

class TicketService : AbsOptionalService(), ITicketService {
    override fun setTicketDelegate(ticketDelegate: ITicketDelegate?) {
        TicketDelegateManager.getInstance().ticketDelegate = ticketDelegate
    }
}
