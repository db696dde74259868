/*
 * Defines a curse enchantment for breakable items that has a single level and computes its cost
 * bounds from that level.
 */
package com.prisavo.client;

public final class MendingEnchantment extends Enchantment {

	/**
	 * Constructs a {@link MendingEnchantment} object instance.
	 */
	public MendingEnchantment(Rarity rarity, EquipmentSlot...applicableSlots) {
		super(rarity, EnchantmentCategory.BREAKABLE, applicableSlots);
	}

	@Override
	public int getMaxLevel() {
		return 1;
	}

	@Override
	public int getMinCost(int level) {
		// At level 1, getMaxCost returns 25, so this returns 25 + 50 = 75.
		return getMaxCost(level) + 50;
	}

	@Override
	public boolean isCurse() {
		return true;
	}

	@Override
	public int getMaxCost(int level) {
		return level * 25;
	}
}
