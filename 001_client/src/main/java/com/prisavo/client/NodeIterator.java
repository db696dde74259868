/*
 * Walks a NodeList from its head by following each node's next link. next returns the current node
 * and advances, and it returns null once the end has been passed.
 */
package com.prisavo.client;

import java.util.Iterator;

public final class NodeIterator implements Iterator {
    public Node current;
    public final NodeList list;
    @Override
    public Node next() {
        Node node = current;
        if (current != null) {
            current = current.next;
        }
        return node;
    }

    public NodeIterator(NodeList nodeList) {
        list = nodeList;
        current = list.getHead();
    }

    @Override
    public boolean hasNext() {
        return current != null;
    }
}
