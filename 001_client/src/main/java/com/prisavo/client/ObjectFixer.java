/*
 * Modifies a stack by passing it, together with the world, to a new ScaledRangedWeapon built
 * around this modifier.
 */
package com.prisavo.client;

public final class ObjectFixer implements ItemModifier
{
	@Override
	public ItemStack modify(WorldAccessor world, ItemStack stack)
	{
		return (new ScaledRangedWeapon(this)).apply(world, stack);
	}
}
