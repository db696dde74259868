package com.prisavo.client;

/**
 * One link of a doubly linked list: the value it carries and its neighbours. A new link stands
 * alone, with no previous and no next link.
 */
public final class Link {
    private final Object value;
    private Link previous;
    private Link next;

    public Link(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

    public Link getPrevious() {
        return this.previous;
    }

    public Link getNext() {
        return this.next;
    }
}
