package com.prisavo.client;

/**
 * A brewing stand bottle slot: one potion or glass bottle.
 */
public final class SupportedSlot extends Slot {
    public SupportedSlot(ItemContainer container, int index, int x, int y) {
        super(container, index, x, y);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return isSupportedBlock(stack);
    }

    @Override
    public int getMaxStackSize() {
        return 1;
    }

    public static boolean isSupportedBlock(ItemStack stack) {
        return stack.isItem(Items.POTION) || stack.isItem(Items.SPLASH_POTION) || stack.isItem(Items.LINGERING_POTION) || stack.isItem(Items.GLASS_BOTTLE);
    }
}
