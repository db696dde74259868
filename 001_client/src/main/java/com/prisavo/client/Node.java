package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A link of a NodeList: the node that follows it, or null for the last one.
 */
public class Node {
    @Nullable
    public Node next;

    public Node(@Nullable Node next) {
        this.next = next;
    }
}
