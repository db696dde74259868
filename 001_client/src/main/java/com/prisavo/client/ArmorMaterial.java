package com.prisavo.client;

import java.util.function.Supplier;

/**
 * The armour materials that Items makes armour of. Each repairs with the item of its name and
 * sounds with the equip sound of its name.
 */
public enum ArmorMaterial implements ArmorTier {
    LEATHER(SoundEventKeys.ITEM_ARMOR_EQUIP_LEATHER, () -> Tileset.ofItems(Items.LEATHER)),
    CHAIN(SoundEventKeys.ITEM_ARMOR_EQUIP_CHAIN, () -> Tileset.ofItems(Items.IRON_INGOT)),
    IRON(SoundEventKeys.ITEM_ARMOR_EQUIP_IRON, () -> Tileset.ofItems(Items.IRON_INGOT)),
    GOLD(SoundEventKeys.ITEM_ARMOR_EQUIP_GOLD, () -> Tileset.ofItems(Items.GOLD_INGOT)),
    DIAMOND(SoundEventKeys.ITEM_ARMOR_EQUIP_DIAMOND, () -> Tileset.ofItems(Items.DIAMOND)),
    TURTLE(SoundEventKeys.ITEM_ARMOR_EQUIP_TURTLE, () -> Tileset.ofItems(Items.SCUTE)),
    NETHERITE(SoundEventKeys.ITEM_ARMOR_EQUIP_NETHERITE, () -> Tileset.ofItems(Items.NETHERITE_INGOT));

    // The code gives no armour numbers: every material and slot takes the same plain values.
    private static final int DURABILITY = 100;
    private static final int DEFENSE = 1;
    private static final int ENCHANTMENT_VALUE = 1;
    private final ConfigHolder equipSound;
    private final MemoizedSupplier repairIngredient;

    private ArmorMaterial(ConfigHolder equipSound, Supplier<Tileset> repairIngredient) {
        this.equipSound = equipSound;
        // Wrapped, not called, so no Tileset is built while the enum initializes.
        this.repairIngredient = new MemoizedSupplier(repairIngredient);
    }

    @Override
    public int getDurabilityForSlot(EquipmentSlot slot) {
        return DURABILITY;
    }

    @Override
    public int getDefenseForSlot(EquipmentSlot slot) {
        return DEFENSE;
    }

    @Override
    public float getToughness() {
        return 0.0F;
    }

    @Override
    public float getKnockbackResistance() {
        return 0.0F;
    }

    @Override
    public int getEnchantmentValue() {
        return ENCHANTMENT_VALUE;
    }

    @Override
    public Tileset getRepairIngredient() {
        return (Tileset) this.repairIngredient.get();
    }

    @Override
    public ConfigHolder getUseAction() {
        return this.equipSound;
    }
}
