/*
 * Modifies an item by delegating to a ScaledRenderAdapter built around this wrapper.
 */
package com.prisavo.client;

public final class ItemModifierWrapper implements ItemModifier
{
	@Override
	public ItemStack modify(WorldAccessor world, ItemStack stack)
	{
		return new ScaledRenderAdapter(this).modify(world, stack);
	}
}
