/*
 * Armor enchantment that, when the wearer is hit, rolls a chance that grows with level. On success
 * it hurts the attacker and takes 2 durability from one item picked through
 * EnchantmentHelper.pickAnyEnchantment.
 */
package com.prisavo.client;

import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;

public final class ThornsEnchantment extends Enchantment {
   private static final float chancePerLevel = 0.15F;

   /**
    * Levels above 10 deal level minus 10, so level 13 deals 3. Otherwise the damage is 1 to 4 at
    * random.
    */
   public static int reflectDamage(int level, Random random) {
      int result;
      if (level > 10) {
         result = level - 10;
      } else {
         result = 1 + random.nextInt(4);
      }

      return result;
   }

   @Override
   public boolean canEnchant(ItemStack stack) {
      boolean result;
      if (stack.getItem() instanceof ArmorItem) {
         result = true;
      } else {
         result = super.canEnchant(stack);
      }

      return result;
   }

   @Override
   public void onTargetHit(LivingEntity wearer, Entity attacker, int level) {
      Random random = wearer.getRandom();
      // The item is picked before the roll and is damaged only when the roll succeeds. Its break
      // event names the entry's slot.
      Map.Entry entry = EnchantmentHelper.pickAnyEnchantment(EnchantmentType.ARMOR, wearer);
      if (shouldReflect(level, random)) {
         if (attacker != null) {
            attacker.damage(DamageSource.thorns(wearer), (float)reflectDamage(level, random));
         }

         if (entry != null) {
            ((ItemStack)entry.getValue()).hurtAndBreak(2, wearer, (Consumer<LivingEntity>) (entity) -> {
               entity.broadcastBreakEvent((EquipmentSlot)entry.getKey());
            });
         }
      }

   }

   /**
    * The chance is 0.15 per level, which gives 45% at level 3. From level 7 the product is at
    * least 1.05, above any nextFloat, so the roll always succeeds.
    */
   public static boolean shouldReflect(int level, Random random) {
      boolean result;
      if (level <= 0) {
         result = false;
      } else if (random.nextFloat() < 0.15F * (float)level) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int getMaxCost(int level) {
      // Level 1 gives 10 and level 3 gives 50.
      return 10 + 20 * (level - 1);
   }

   public ThornsEnchantment(Rarity rarity, EquipmentSlot... slots) {
      super(rarity, EnchantmentCategory.ARMOR_CHEST, slots);
   }

   @Override
   public int getMaxLevel() {
      return 3;
   }

   @Override
   public int getMinCost(int level) {
      // Uses the superclass's getMaxCost, not the override above, plus 50.
      return super.getMaxCost(level) + 50;
   }
}
