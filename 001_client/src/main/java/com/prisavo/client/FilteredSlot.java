/*
 * Tests stacks against a predicate and, when one matches, writes it into a fixed slot of a
 * container, so a successful match also changes the container. getItem reads that same slot back.
 */
package com.prisavo.client;

import java.util.function.Predicate;

public final class FilteredSlot implements ItemMatcher {
    public final Predicate filter;
    public final int index;
    public final ItemContainer container;

    @Override
    public boolean matches(ItemStack stack) {
        if (!filter.test(stack)) {
            return false;
        }

        // Reached only after the filter passes, so a rejected stack leaves the slot unchanged.
        this.container.setItem(this.index, stack);
        return true;
    }

    public FilteredSlot(ItemContainer container, int slot, Predicate filter) {
        this.container = container;
        this.index = slot;
        this.filter = filter;
    }

    @Override
    public ItemStack getItem() {
        return this.container.getItem(this.index);
    }
}
