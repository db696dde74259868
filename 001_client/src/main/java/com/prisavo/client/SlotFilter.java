package com.prisavo.client;

import java.util.function.Predicate;

/**
 * Which points of interest a search takes: those with a free ticket, those with a ticket taken,
 * or any.
 */
public enum SlotFilter {
    HAS_SPACE(TicketHolder::hasTickets),
    IS_OCCUPIED(TicketHolder::isFull),
    ANY((holder) -> true);

    private final Predicate<TicketHolder> test;

    SlotFilter(Predicate<TicketHolder> test) {
        this.test = test;
    }

    public Predicate<TicketHolder> getTest() {
        return this.test;
    }
}
