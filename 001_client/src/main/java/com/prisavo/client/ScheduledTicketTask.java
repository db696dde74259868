/*
 * Each attempt sends the stored entry for the given id through the Realms client; the id, title
 * and callback go to the superclass constructor.
 */
package com.prisavo.client;

public final class ScheduledTicketTask
extends RetryingTask2 {
    private final NamedEntry2 ticket;

    @Override
    public void attempt(RealmsApiClient client, long id) throws RealmsServiceException {
        client.sendEntrySettings(id, this.ticket);
    }

    public ScheduledTicketTask(NamedEntry2 ticket, long id, TextNode title, Runnable callback) {
        super(id, title, callback);
        this.ticket = ticket;
    }
}
