/*
 * An item handler whose slots accept only items tagged SLOT_ITEMS and hold one item each, whatever
 * the slot index; the int goes to the superclass and the menu is kept for callers.
 */
package com.prisavo.client;

public final class BooleanSlot extends ItemStackHandler {
	public final ChestContainerMenu slotContainer;

	public BooleanSlot(final ChestContainerMenu chestContainerMenu, final int i) {
		super(i);
		this.slotContainer = chestContainerMenu;
	}

	@Override
	public boolean canPlaceAt(final int i, final ItemStack itemStack) {
		return itemStack.isInTag(ItemTags.SLOT_ITEMS);
	}

	@Override
	public int getMaxStackSize() {
		return 1;
	}
}
