package com.prisavo.client;

/**
 * The cartography table's second input: paper, a glass pane or glowstone dust.
 */
public final class FuelSlot extends Slot {
    public final CartographyMenu menu;

    public FuelSlot(CartographyMenu menu, ItemContainer container, int index, int x, int y) {
        super(container, index, x, y);
        this.menu = menu;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return stack.isItem(Items.PAPER) || stack.isItem(Items.GLASS_PANE) || stack.isItem(Items.GLOWSTONE_DUST);
    }
}
