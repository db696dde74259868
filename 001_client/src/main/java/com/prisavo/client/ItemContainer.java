/*
 * Slot-indexed item storage, with stack size capped at 64 by default. It has open/close hooks and
 * placement checks that default to no-ops or true.
 */
package com.prisavo.client;

import java.util.Set;

public interface ItemContainer extends Clearable
{
	int MAX_STACK_SIZE = 64;

	int getContainerSize();

	boolean isEmpty2();

	ItemStack getItem(final int slot);

	ItemStack takeStack(final int slot);

	ItemStack removeItem(final int slot, final int count);

	void setItem(final int slot, final ItemStack stack);

	default int getMaxStackSize()
	{
		return ItemContainer.MAX_STACK_SIZE;
	}

	boolean stillValid(final Player player);

	default void startOpen(final Player player)
	{
	}

	default void stopOpen(final Player player)
	{
	}

	default boolean canPlaceAt(final int slot, final ItemStack stack)
	{
		return true;
	}

	/**
	 * Scans every slot and sums the counts of stacks whose item equals the argument; an empty
	 * container gives 0.
	 */
	default int countItem(final Item item)
	{
		int count = 0;

		for(int i = 0; i < getContainerSize(); i++)
		{
			final ItemStack item2 = getItem(i);

			if(item2.getItem().equals(item))
			{
				count += item2.getCount();
			}
		}

		return count;
	}

	default boolean containsAnyOf(final Set items)
	{
		for(int i = 0; i < getContainerSize(); i++)
		{
			final ItemStack item = getItem(i);

			// The count > 0 test stops a matching but empty stack from counting as a hit.
			if(items.contains(item.getItem()) && item.getCount() > 0)
			{
				return true;
			}
		}

		return false;
	}

	void tick();
}
