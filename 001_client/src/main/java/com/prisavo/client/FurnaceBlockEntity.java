/*
 * Builds a furnace menu. Both constructors pass the same menu type, smelting flags and furnace
 * recipe-book category to the superclass, and differ only in whether item and int containers are
 * supplied.
 */
package com.prisavo.client;

public final class FurnaceBlockEntity
extends ContainerMenuBase {
    public FurnaceBlockEntity(int containerId, PlayerInventory playerInventory, ItemContainer itemContainer, IntContainer intContainer) {
        super(MenuType.FURNACE, FurnaceFlags.SMELTING, RecipeBookCategory.FURNACE, containerId, playerInventory, itemContainer, intContainer);
    }

    public FurnaceBlockEntity(int containerId, PlayerInventory playerInventory) {
        super(MenuType.FURNACE, FurnaceFlags.SMELTING, RecipeBookCategory.FURNACE, containerId, playerInventory);
    }
}
