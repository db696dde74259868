/*
 * A loot condition that passes with probability baseChance plus chancePerLevel times a level taken
 * from the looting entity. test casts its argument to LootContext3 and delegates to rollChance,
 * getDependencies declares that entity parameter, and chanceFactory returns a supplier that builds
 * new instances.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public final class ChanceCondition implements Condition
{
	public final float baseChance;
	public final float chancePerLevel;

	@Override
	public RegistrySerializerHolder getSource()
	{
		return PredicateTypes.CHANCE_WITH_LOOTING;
	}

	public boolean rollChance(LootContext3 stack)
	{
		Object orig;
		int level = 0;
		if ((orig = stack.findParam(ComponentKeys.LOOTING_ENTITY)) instanceof LivingEntity)
		{
			// The level stays 0 when the parameter is absent or not a LivingEntity, so only
			// baseChance applies.
			level = EnchantmentHelper.getEnumLevel((LivingEntity)orig);
		}
		// With base 0.1, per level 0.05 and level 3, the threshold is 0.25; nextFloat is below 1,
		// so a sum of 1 or more always passes.
		if (stack.getRandom().nextFloat() < (this.baseChance + (float)level * this.chancePerLevel))
		{
			return true;
		}
		return false;
	}

	@Override
	public Set getDependencies()
	{
		return ImmutableSet.<ComponentKeys>of(ComponentKeys.LOOTING_ENTITY);
	}

	public ChanceCondition(float baseChance, float chancePerLevel)
	{
		this.baseChance = baseChance;
		this.chancePerLevel = chancePerLevel;
	}

	@Override
	public boolean test(Object value)
	{
		return rollChance((LootContext3)value);
	}

	public static Provider chanceFactory(float baseChance, float chancePerLevel)
	{
		return () ->
		{
			return new ChanceCondition(baseChance, chancePerLevel);
		};
	}
}
