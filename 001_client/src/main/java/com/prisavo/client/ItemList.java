/*
 * Pairs a ColumnPos owner with a list of items held by reference, and exposes the items only as a
 * stream and an emptiness check.
 */
package com.prisavo.client;

import java.util.List;
import java.util.stream.Stream;

public final class ItemList {
    private final List items;
    private final ColumnPos owner;

    public ColumnPos getOwner() {
        return this.owner;
    }

    public Stream<Tameable> streamItems() {
        return this.items.stream();
    }

    public ItemList(final ColumnPos owner, final List items) {
        this.owner = owner;
        this.items = items;
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }
}
