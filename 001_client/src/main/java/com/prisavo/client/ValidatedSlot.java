package com.prisavo.client;

/**
 * mayPlace is true only for barrier stacks, and the slot holds at most 64.
 */
public final class ValidatedSlot extends Slot
{
	public ValidatedSlot(ItemContainer container, int slotIndex, int x, int y)
	{
		super(container, slotIndex, x, y);
	}
	
	@Override
	public boolean mayPlace(ItemStack stack)
	{
		return isValidForSlot(stack);
	}
	
	public static boolean isValidForSlot(ItemStack stack)
	{
		return stack.isItem(ItemRegistry.BARRIER);
	}
	
	@Override
	public int getMaxStackSize()
	{
		return 64;
	}
}
