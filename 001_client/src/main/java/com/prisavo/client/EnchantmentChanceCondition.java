package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * A loot condition whose chance grows with an enchantment's level on the tool: chances[level],
 * with levels past the end of the array taking its last chance.
 */
public final class EnchantmentChanceCondition implements Condition
{
	public final Enchantment enchantments;
	public final float[] chances;

	public EnchantmentChanceCondition(Enchantment enchantment, float[] chances)
	{
		this.enchantments = enchantment;
		this.chances = chances;
	}

	@Override
	public RegistrySerializerHolder getSource()
	{
		return PredicateTypes.ENCHANTMENT_CHANCE;
	}

	@Override
	public Set getDependencies()
	{
		return ImmutableSet.<ComponentKeys>of(ComponentKeys.TOOL);
	}

	@Override
	public boolean test(Object value)
	{
		LootContext3 context = (LootContext3) value;
		ItemStack tool = context.findParam(ComponentKeys.TOOL);
		int level = tool != null ? EnchantmentHelper.getLevelOf(this.enchantments, tool) : 0;
		float chance = this.chances[Math.min(level, this.chances.length - 1)];
		return context.getRandom().nextFloat() < chance;
	}

	public static Provider builder(Enchantment enchantment, float... chances)
	{
		return () -> new EnchantmentChanceCondition(enchantment, chances);
	}
}
