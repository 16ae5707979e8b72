/*
 * Registry entry binding ITicketService to TicketService, created afresh on every newInstance
 * call. Both name getters return fully qualified class names as plain strings.
 */
package com.bytedance.ttgame.tob.optional.aweme.api.ticket;

import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;

/**
 * Tells the service framework how to create ITicketService.
 */
public class ITicketService__ServiceConfig implements IServiceConfig<ITicketService> {
    @Override
    public Object newInstance() {
        return new com.bytedance.ttgame.tob.optional.aweme.impl.TicketService();
    }

    @Override
    public String getApiName() {
        return "com.bytedance.ttgame.tob.optional.aweme.api.ticket.ITicketService";
    }

    @Override
    public String getImplName() {
        return "com.bytedance.ttgame.tob.optional.aweme.impl.TicketService";
    }

    /**
     * Returns true, marking the ticket service as a lifecycle service.
     */
    @Override
    public boolean isLifecycle() {
        return true;
    }
}
