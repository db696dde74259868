/*
 * An anvil-menu slot that accepts only stacks that are damageable or enchanted, or that are the
 * REPAIR_ITEM.
 */
package com.prisavo.client;

public final class FilteredPlacement extends Slot {
	public final AnvilMenu owner;

	public FilteredPlacement(final AnvilMenu owner,
													 final ItemContainer stack,
													 final int index, final int y,
													 final int x) {
		// Arguments reach Slot in the order given: index, then y, then x.
		super(stack, index, y, x);
		this.owner = owner;
	}

	@Override
	public boolean mayPlace(final ItemStack stack) {
		return stack.isDamageableItem() || stack.isItem(ItemRegistry.REPAIR_ITEM) || stack.isEnchanted();
	}
}
