package com.prisavo.client;

/**
 * The enchantments EnchantmentHelper and LivingEntity read by these names. Those EnchantmentType
 * already registers are taken from there; the others are registered here, each with the class
 * whose category fits the callers that read it. Where the code gives no level or rarity, the
 * values below are plain picks.
 */
public final class Enchantments {
    private static final EquipmentSlot[] ARMOR_SLOTS = new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    // Added to the knockback of a player's attack.
    public static final Enchantment INT = EnchantmentType.KNOCKBACK;
    // Sets the target of a player's attack burning.
    public static final Enchantment BREAK = EnchantmentType.FIRE_ASPECT;
    // Stacks carrying it are removed instead of dropped.
    public static final Enchantment CONST = EnchantmentType.VANISHING_CURSE;
    // The attacker's tool level that raises the chance to disable a shield: the digger's speed
    // enchantment.
    public static final Enchantment FINALLY = EnchantmentType.EFFICIENCY;

    // Raises the number of drops a kill gives (loot count, mob looting).
    public static final Enchantment ENUM = register("looting", new LootBonusEnchantment(Rarity.RARE, EnchantmentCategory.WEAPON, EquipmentSlot.MAINHAND));
    public static final Enchantment MOB_LOOTING = ENUM;
    // The fishing hook's luck bonus.
    public static final Enchantment VOID = register("fishing_luck", new LootBonusEnchantment(Rarity.RARE, EnchantmentCategory.FISHING_ROD, EquipmentSlot.MAINHAND));
    // The fishing hook's travel speed bonus.
    public static final Enchantment LONG = register("fishing_speed", new GenericEnchantment(Rarity.RARE, EnchantmentCategory.FISHING_ROD, 3, EquipmentSlot.MAINHAND));
    // A thrown spear carrying it returns to its owner; its level is the return speed.
    public static final Enchantment TRUE = register("returning", new GenericEnchantment(Rarity.UNCOMMON, EnchantmentCategory.TRIDENT, 3, EquipmentSlot.MAINHAND));
    public static final Enchantment IF = TRUE;
    // A spear carrying it is not thrown but launches its holder.
    public static final Enchantment CLASS = register("launching", new TridentEnchantment2(Rarity.RARE, EquipmentSlot.MAINHAND));
    // A curse that keeps the piece from being taken off.
    public static final Enchantment INTERFACE = register("binding_curse", new WearableArmorItem(Rarity.VERY_RARE, ARMOR_SLOTS));
    // Lets the wearer work under water as fast as on land.
    public static final Enchantment SUPER = register("water_working", new WaterWorkingEnchantment(Rarity.RARE, EquipmentSlot.HEAD));
    // The remaining names have no reader beyond EnchantmentHelper; each takes one of the
    // enchantment classes no other name uses.
    public static final Enchantment PROTECTED = register("armor_head", new ArmorHeadEnchantment(Rarity.RARE, EquipmentSlot.HEAD));
    public static final Enchantment THROW = register("feet_armor", new FeetArmorItem(Rarity.RARE, EquipmentSlot.FEET));
    public static final Enchantment NATIVE = register("weapon_fraction", new WeaponFractionEnchantment(Rarity.RARE, EquipmentSlot.MAINHAND));
    public static final Enchantment TRY = register("impaling", new ImpalingEnchantment(Rarity.RARE, EquipmentSlot.MAINHAND));

    private Enchantments() {
    }

    private static Enchantment register(String name, Enchantment enchantment) {
        return Registries.register(Registries.ENCHANTMENT, name, enchantment);
    }
}
