package com.prisavo.client;

/**
 * The enchanting table's item slot: any item, one at a time.
 */
public final class EnchantSlot extends Slot {
    public final EnchantmentMenu menu;

    public EnchantSlot(EnchantmentMenu menu, ItemContainer container, int index, int x, int y) {
        super(container, index, x, y);
        this.menu = menu;
    }

    @Override
    public int getMaxStackSize() {
        return 1;
    }
}
