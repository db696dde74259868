/*
 * Loot entry that passes a new ItemStack made from its item to the output on every dispatch,
 * without reading the loot context.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public final class ItemStackMessage extends AbstractBrightnessSource
{
	public final TagLootEntry container;
	public final Item stack;
	
	@Override
	public void dispatch(Consumer output, LootContext3 context)
	{
		output.accept(new ItemStack(this.stack));
	}
	
	public ItemStackMessage(TagLootEntry container, Item stack)
	{
		super(container);
		this.container = container;
		this.stack = stack;
	}
}
