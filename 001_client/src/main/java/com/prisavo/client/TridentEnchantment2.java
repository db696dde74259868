/*
 * A trident enchantment with levels 1 to 3, a fixed maximum cost of 50 and a minimum cost of 5
 * plus 7 per level.
 */
package com.prisavo.client;

public final class TridentEnchantment2 extends Enchantment {
	public TridentEnchantment2(final Rarity p_222977_, final EquipmentSlot... p_222978_) {
		super(p_222977_, EnchantmentCategory.TRIDENT, p_222978_);
	}

	@Override
	public int getMaxCost(final int p_44903_) {
		return 50;
	}

	@Override
	public int getMinCost(final int p_44898_) {
		// Level 1 needs 12, and level 3 needs 26.
		return 5 + p_44898_ * 7;
	}

	@Override
	public int getMaxLevel() {
		return 3;
	}
}
