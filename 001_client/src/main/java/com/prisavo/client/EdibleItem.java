/*
 * Menu slot that accepts only stacks of the MAP_INPUT item and keeps a reference to its owning
 * CartographyMenu.
 */
package com.prisavo.client;

public final class EdibleItem extends Slot {

    public final CartographyMenu food;
    
    @Override
    public boolean mayPlace(ItemStack stack) {
        return stack.isItem(Items.MAP_INPUT);
    }

    public EdibleItem(CartographyMenu menu, ItemContainer container, int index, int x, int y) {
        super(container, index, x, y);
        this.food = menu;
    }
}
