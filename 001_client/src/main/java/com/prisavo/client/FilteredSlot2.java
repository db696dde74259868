/*
 * Adapts one slot of a horse's inventory to ItemMatcher. A stack that passes the filter is written
 * into that slot. getItem reads the same slot back.
 */
package com.prisavo.client;

import java.util.function.Predicate;

public final class FilteredSlot2 implements ItemMatcher {
    public final int slotIndex;
    public final AbstractHorse container;
    public final Predicate filter;

    @Override
    public boolean matches(ItemStack stack) {
        if (!filter.test(stack)) {
            return false;
        }

        // A match has a side effect: the accepted stack is stored in the slot and the saddle state
        // is refreshed. A rejected stack leaves the slot unchanged.
        container.inventory.setItem(slotIndex, stack);
        container.updateSaddle();
        return true;
    }

    @Override
    public ItemStack getItem() {
        return container.inventory.getItem(slotIndex);
    }

    public FilteredSlot2(AbstractHorse container, int slotIndex, Predicate filter) {
        this.container = container;
        this.slotIndex = slotIndex;
        this.filter = filter;
    }
}
