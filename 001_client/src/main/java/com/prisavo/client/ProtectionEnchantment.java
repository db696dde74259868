/*
 * Protection enchantment whose ProtectionType decides how it works. The type sets the armor
 * category (feet for FALL), the protection each level gives against matching damage sources, the
 * cost range, and which other protection types it conflicts with. Static helpers lower projectile
 * or fire damage by 15% per level of the relevant enchantment on an entity.
 */
package com.prisavo.client;

public final class ProtectionEnchantment extends Enchantment {
    public final ProtectionType type;

    public static double reduceProjectileDamage(LivingEntity entity, double f) {
        int k;

        // For example, level 2 with f=10: 10 × 0.3 floors to 3, so 7 is returned. Level 0 leaves f
        // unchanged.
        if ((k = EnchantmentHelper.getLevel(EnchantmentType.projectileProtection, entity)) > 0) {
            //"projectileProtection" enchantment applies 15% damage reduction per level:
            f -= (double) MathUtils.floorToInt(f * (0.15F * (float) k));
        }
        return f;
    }

    @Override
    public int getDamageProtection(int level, DamageSource source) {
        // Damage that bypasses invulnerability gets no protection from any type.
        if (source.isBypassInvul()) {
            return 0;
        } else if (this.type == ProtectionType.ALL) {
            return level;
        } else if (this.type == ProtectionType.FIRE && source.isFire()) {
            return level * 2;
        } else if (this.type == ProtectionType.FALL && source.isFall()) {
            return level * 3;
        } else if (this.type == ProtectionType.EXPLOSION && source.isExplosion()) {
            return level * 2;
        } else {
            return this.type == ProtectionType.PROJECTILE && source.isProjectile() ? level * 2 : 0;
        }
    }

    @Override
    public int getMinCost(int level) {
        return this.getMaxCost(level) + this.type.getPerLevelCost();
    }

    public ProtectionEnchantment(Rarity rarity, ProtectionType type, EquipmentSlot... eSlots) {
        // FALL can only go on foot armor. All other types can go on any armor piece.
        super(rarity, type == ProtectionType.FALL ? EnchantmentCategory.ARMOR_FEET : EnchantmentCategory.ARMOR, eSlots);
        this.type = type;
    }

    @Override
    public boolean isDifferentFrom(Enchantment enchantment) {
        if (enchantment instanceof ProtectionEnchantment) {
            ProtectionEnchantment prot = (ProtectionEnchantment) enchantment;
            // Two enchantments of the same type, or of two different types where neither is FALL,
            // count as not different. Only a pairing that includes FALL, such as FALL with FIRE,
            // counts as different.
            if (this.type == prot.type) {
                return false;
            } else {
                if (this.type == ProtectionType.FALL || prot.type == ProtectionType.FALL) {
                    return true;
                }

                return false;
            }
        } else {
            return super.isDifferentFrom(enchantment);
        }
    }

    public static int reduceFireDamage(LivingEntity entity, int f) {
        int k;

        // Integer input. For example, level 1 with f=10: 10 × 0.15 = 1.5 floors to 1, so 9 is
        // returned.
        if ((k = EnchantmentHelper.getLevel(EnchantmentType.fireProtection, entity)) > 0) {
            //"fireProtection" enchantment applies 15% damage reduction per level:
            f -= MathUtils.floorFloatToInt((float) f * (float) k * 0.15F);
        }
        return f;
    }

    @Override
    public int getMaxCost(int level) {
        // Level 1 costs the base cost, and each further level adds the per-level cost.
        return this.type.getBaseCost() + (level - 1) * this.type.getPerLevelCost();
    }
    
    @Override
    public int getMaxLevel() {
        return 4;
    }
}
