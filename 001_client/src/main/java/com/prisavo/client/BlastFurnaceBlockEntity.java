/*
 * Sets up the blast-furnace menu: both constructors pass the blast-furnace menu type, flags and
 * recipe-book category to ContainerMenuBase, one with a given container and data, the other with
 * only the player inventory.
 */
package com.prisavo.client;

public final class BlastFurnaceBlockEntity extends ContainerMenuBase {

	public BlastFurnaceBlockEntity(int i, PlayerInventory playerInventory, ItemContainer container, IntContainer containerData) {
		super(MenuType.BLAST_FURNACE_MENU, FurnaceFlags.BLAST_FURNACE, RecipeBookCategory.BLAST_FURNACE, i, playerInventory, container, containerData);
	}

	public BlastFurnaceBlockEntity(int i, PlayerInventory playerInventory) {
		super(MenuType.BLAST_FURNACE_MENU, FurnaceFlags.BLAST_FURNACE, RecipeBookCategory.BLAST_FURNACE, i, playerInventory);
	}
}
