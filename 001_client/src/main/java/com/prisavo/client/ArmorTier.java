package com.prisavo.client;

/**
 * What an armour item takes from its material: durability and defence for its slot, toughness,
 * knockback resistance, enchantment value, the ingredient that repairs it and the sound of putting
 * it on.
 */
public interface ArmorTier {
    int getDurabilityForSlot(EquipmentSlot slot);

    int getDefenseForSlot(EquipmentSlot slot);

    float getToughness();

    float getKnockbackResistance();

    int getEnchantmentValue();

    Tileset getRepairIngredient();

    ConfigHolder getUseAction();
}
