package com.prisavo.client;

public final class FoodSlot extends Slot
{
	@Override
	public boolean mayPlace(final ItemStack stack)
	{
		// Only items whose isFood returns true may be placed.
		return stack.getItem().isFood();
	}

	public FoodSlot(final ItemContainer inventory, final int index, final int x, final int y)
	{
		super(inventory, index, x, y);
	}
}
