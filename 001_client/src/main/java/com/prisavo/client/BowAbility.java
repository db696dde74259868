/*
 * Defines a single-level bow enchantment with fixed costs that counts any damage enchantment as
 * compatible and leaves every other comparison to the parent class.
 */
package com.prisavo.client;

public final class BowAbility extends Enchantment {
	public BowAbility(final Rarity weight, final EquipmentSlot... code) {
		super(weight, EnchantmentCategory.BOW, code);
	}
	
	@Override
	public int getMaxLevel() {
		return 1;
	}
	
	@Override
	public int getMaxCost(final int level) {
	      return 20;
	}
	
	@Override
	public boolean isDifferentFrom(final Enchantment meta) {
    	return meta instanceof DamageEnchantment ? false : super.isDifferentFrom(meta);
    }
	
	@Override
	public int getMinCost(final int level) {
		return 50;
	}
}
