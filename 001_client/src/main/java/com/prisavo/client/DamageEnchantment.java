/*
 * Weapon enchantment whose behaviour depends on one type index, 0, 1 or 2, as named by the ALL,
 * UNDEAD and ARTHROPODS constants. The index picks cost ranges from three parallel static arrays
 * and decides which mob category earns a damage bonus; type 2 also slows MEDIUM-category living
 * targets on hit.
 */
package com.prisavo.client;

public final class DamageEnchantment extends Enchantment
{
    private static final String[] NAMES;
    public static final int ALL = 0;
    public static final int UNDEAD = 1;
    public static final int ARTHROPODS = 2;
    /**
     * Must be 0, 1 or 2: it indexes the cost arrays, so any other value throws
     * ArrayIndexOutOfBoundsException in getMinCost.
     */
    public final int type;
    private static final int[] baseCost;
    private static final int[] levelCostStep;
    private static final int[] rangeOffset;
    
    public DamageEnchantment(final Rarity rarity, final int damageType, final EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.WEAPON, slots);
        type = damageType;
    }
    
    @Override
    public int getMinCost(final int level) {
        // Type 0 at level 3 costs 1 + 2 * 11 = 23, and getMaxCost adds 20 for 43.
        return DamageEnchantment.baseCost[type] + (level - 1) * DamageEnchantment.levelCostStep[type];
    }
    
    @Override
    public int getMaxCost(final int level) {
        return getMinCost(level) + DamageEnchantment.rangeOffset[type];
    }
    
    @Override
    public int getMaxLevel() {
        return 5;
    }
    
    @Override
    public float getDamageBonus(final int level, final Category category) {
        if (type == 0) {
            // Type 0 ignores the category: level 1 gives 1.0 and level 5 gives 3.0.
            return 1.0f + Math.max(0, level - 1) * 0.5f;
        }
        if (type == 1 && category == Category.NONE) {
            return level * 2.5f;
        }
        return (type == 2 && category == Category.MEDIUM) ? (level * 2.5f) : 0.0f;
    }
    
    @Override
    public boolean canEnchant(final ItemStack stack) {
        if (stack.getItem() instanceof AxeInteractionItem) {
            return true;
        }
        return super.canEnchant(stack);
    }
    
    @Override
    public boolean isDifferentFrom(final Enchantment other) {
        // False for every DamageEnchantment, whatever its type, and true for any other
        // enchantment.
        return !(other instanceof DamageEnchantment);
    }
    
    @Override
    public void onPlayerHit(final LivingEntity thisLiving, Entity target, final int level) {
        if (target instanceof LivingEntity) {
            final LivingEntity livingTarget = (LivingEntity)target;
            if (type == 2 && level > 0 && livingTarget.getMobCategory() == Category.MEDIUM) {
                // The level > 0 check keeps nextInt's bound positive; at level 2 slowness lasts 20
                // to 39 ticks at amplifier 3.
                final int i = 20 + thisLiving.getRandom().nextInt(10 * level);
                livingTarget.addEffect(new MobEffectInstance(Effects.SLOWNESS, i, 3));
            }
        }
    }
    
    static {
        NAMES = new String[] { "all", "undead", "arthropods" };
        baseCost = new int[] { 1, 5, 5 };
        levelCostStep = new int[] { 11, 8, 8 };
        rangeOffset = new int[] { 20, 20, 20 };
    }
}
