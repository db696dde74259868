package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A singly linked chain of nodes, walked from its head by NodeIterator.
 */
public final class NodeList {
    @Nullable
    private final Node head;

    public NodeList(@Nullable Node head) {
        this.head = head;
    }

    @Nullable
    public Node getHead() {
        return this.head;
    }
}
