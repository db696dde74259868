package com.prisavo.client;

/**
 * The brewing stand's ingredient slot: anything a brewing recipe takes.
 */
public final class IngredientSlot extends Slot {
    public IngredientSlot(ItemContainer container, int index, int x, int y) {
        super(container, index, x, y);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return BrewingRegistry.isBrewable(stack);
    }
}
