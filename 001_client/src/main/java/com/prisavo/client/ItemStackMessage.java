package com.prisavo.client;

import java.util.function.Consumer;

public final class ItemStackMessage extends AbstractBrightnessSource
{
	public final TagEntry2 container;
	public final Item stack;
	
	@Override
	public void dispatch(Consumer output, LootContext3 context)
	{
		output.accept(new ItemStack(this.stack));
	}
	
	public ItemStackMessage(TagEntry2 container, Item stack)
	{
		super(container);
		this.container = container;
		this.stack = stack;
	}
}
