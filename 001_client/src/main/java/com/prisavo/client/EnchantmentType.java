package com.prisavo.client;

/**
 * The enchantments the client code refers to by name, each registered in the enchantment
 * registry under its field name.
 */
public final class EnchantmentType {
    private static final EquipmentSlot[] ARMOR_SLOTS = new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    public static final Enchantment fireProtection = register("fire_protection", new ProtectionEnchantment(Rarity.UNCOMMON, ProtectionType.FIRE, ARMOR_SLOTS));
    public static final Enchantment projectileProtection = register("projectile_protection", new ProtectionEnchantment(Rarity.UNCOMMON, ProtectionType.PROJECTILE, ARMOR_SLOTS));
    // Thorns looks itself up by this name to find the armour piece that carries it.
    public static final Enchantment ARMOR = register("armor", new ThornsEnchantment(Rarity.VERY_RARE, ARMOR_SLOTS));
    public static final Enchantment EXCLUDED_ENCHANTMENT = register("excluded_enchantment", new BootsEnchantment(Rarity.RARE, EquipmentSlot.FEET));
    public static final Enchantment SOUL_SPEED = register("soul_speed", new BootsEnchantment(Rarity.VERY_RARE, EquipmentSlot.FEET));
    public static final Enchantment DAMAGE = register("damage", new DamageEnchantment(Rarity.COMMON, DamageEnchantment.ALL, EquipmentSlot.MAINHAND));
    public static final Enchantment WEAPON = register("weapon", new WeaponEnchantment(Rarity.UNCOMMON, EquipmentSlot.MAINHAND));
    public static final Enchantment SILK_TOUCH = register("silk_touch", new DiggerItem(Rarity.VERY_RARE, EquipmentSlot.MAINHAND));
    // Blocks give experience only when the tool lacks it, the same test as SILK_TOUCH.
    public static final Enchantment ENCHANTMENT_1 = SILK_TOUCH;
    public static final Enchantment DURABILITY = register("durability", new DurabilityEnchantment(Rarity.UNCOMMON, EquipmentSlot.MAINHAND));
    public static final Enchantment FORTUNE = register("fortune", new ArmorEnchantment(Rarity.RARE, EnchantmentCategory.DIGGER, EquipmentSlot.MAINHAND));
    // The digger enchantment that silk touch never combines with.
    public static final Enchantment CONFLICTING = FORTUNE;
    public static final Enchantment POWER = register("power", new ScalingBowEnchantment(Rarity.COMMON, EquipmentSlot.MAINHAND));
    public static final Enchantment PUNCH = register("punch", new BowEnchantment(Rarity.RARE, EquipmentSlot.MAINHAND));
    public static final Enchantment FLAME = register("flame", new FlameEnchantment(Rarity.RARE, EquipmentSlot.MAINHAND));
    public static final Enchantment INFINITY = register("infinity", new BowAbility(Rarity.VERY_RARE, EquipmentSlot.MAINHAND));
    public static final Enchantment MULTISHOT = register("multishot", new MultishotEnchantment(Rarity.RARE, EquipmentSlot.MAINHAND));
    public static final Enchantment QUICK_CHARGE = register("quick_charge", new QuickChargeEnchantment(Rarity.UNCOMMON, EquipmentSlot.MAINHAND));
    public static final Enchantment PIERCING = register("piercing", new PiercingEnchantment(Rarity.COMMON, EquipmentSlot.MAINHAND));
    public static final Enchantment MENDING = register("mending", new MendingEnchantment(Rarity.RARE, EquipmentSlot.values()));
    public static final Enchantment VANISHING_CURSE = register("vanishing_curse", new VanishingEnchantment(Rarity.VERY_RARE, EquipmentSlot.values()));
    // The two-level weapon enchantment that adds knockback.
    public static final Enchantment KNOCKBACK = WEAPON;
    public static final Enchantment FIRE_ASPECT = register("fire_aspect", new FireAspectEnchantment(Rarity.RARE, EquipmentSlot.MAINHAND));
    public static final Enchantment EFFICIENCY = register("efficiency", new DiggerEnchantment(Rarity.COMMON, EquipmentSlot.MAINHAND));

    private static Enchantment register(String name, Enchantment enchantment) {
        return Registries.register(Registries.ENCHANTMENT, name, enchantment);
    }
}
