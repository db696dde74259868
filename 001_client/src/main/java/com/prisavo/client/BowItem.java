/*
 * Bow behaviour. onItemUse starts the draw when the player has ammo or is in creative mode.
 * releaseUsing turns the ticks held into a power from 0 to 1, which sets the arrow's speed, its
 * crit flag and the launch pitch. Enchantments on the bow add damage, knockback and fire, and ammo
 * is spent unless the shot is free.
 */
package com.prisavo.client;

import java.util.function.Consumer;
import java.util.function.Predicate;

public final class BowItem extends DualWieldItem implements Vanishable {
 public BowItem(final ItemProperties properties) {
   super(properties);
 }
 @Override
 public Predicate createAmmoPredicate() {
   return weaponFilter;
 }
 @Override
 public void releaseUsing(final ItemStack stack, final Level level, final LivingEntity consumer,
     final int timeLeft) {
   if (consumer instanceof Player) {
     // A shot is free in creative mode or with any infinity level. A free shot with no ammo falls
     // back to a plain arrow.
     final int freeShot = (!((Player) consumer).getAbilities().instabuild
         && EnchantmentHelper.getLevelOf(EnchantmentType.INFINITY, stack) <= 0) ? 0 : 1;
     ItemStack ammo;
     if (!(ammo = ((Player) consumer).getFirstMatchingItem(stack)).isEmpty6()
         || freeShot != 0) {
       if (ammo.isEmpty6()) {
         ammo = new ItemStack(ItemRegistry.ARROW);
       }
       final float power;
       // Draw time is the use duration minus the ticks left. Under 3 ticks the power stays below
       // 0.1 and nothing fires.
       if ((power = getPowerForTime(getUseDuration(stack) - timeLeft)) < 0.1) {
         return;
       }
       // Only a free shot of a plain arrow counts as infinite, so spectral and tipped arrows are
       // still spent outside creative mode.
       final int infiniteArrow = (freeShot != 0 && ammo.isItem(ItemRegistry.ARROW)) ? 1 : 0;
       // The arrow entity and the bow wear happen only on the server. The sound and the ammo
       // change run on both sides.
       if (!level.isClientSide) {
         final ArrowItem arrowItem;
         final AbstractArrow arrow =
             (arrowItem = ammo.getItem() instanceof ArrowItem ?
                 (ArrowItem) ammo.getItem() :
                 (ArrowItem) ItemRegistry.ARROW).createEntity(level, ammo, consumer);
         arrow.shoot(consumer, ((Player) consumer).getXRot(), ((Player) consumer).getYRot(), 0.0F,
             power * 3.0F, 1.0F);
         if (power == 1.0F) {
           arrow.setCritical(true);
         }
         final int powerLevel;
         if ((powerLevel = EnchantmentHelper.getLevelOf(EnchantmentType.POWER, stack)) > 0) {
           // Each power level adds 0.5, plus a flat 0.5, so level 3 adds 2.0.
           arrow.setBaseDamage(arrow.getBaseDamage() + powerLevel * 0.5 + 0.5);
         }
         final int punchLevel;
         if ((punchLevel = EnchantmentHelper.getLevelOf(EnchantmentType.PUNCH, stack)) > 0) {
           arrow.setKnockback(punchLevel);
         }
         if (EnchantmentHelper.getLevelOf(EnchantmentType.FLAME, stack) > 0) {
           arrow.setSecondsOnFire(100);
         }
         final LivingEntity shooter = consumer;
         stack.hurtAndBreak(1, consumer,
             (Consumer<Player>) p -> p.broadcastBreakEvent(shooter.getUsedItemHand()));
         if (infiniteArrow != 0
             || (((Player) consumer).getAbilities().instabuild
                 && (ammo.isItem(ItemRegistry.SPECTRAL_ARROW)
                     || ammo.isItem(ItemRegistry.TIPPED_ARROW)))) {
           // Arrows that cost nothing are marked creative-only for pickup.
           arrow.pickup = BuildPermission.CREATIVE_ONLY;
         }
         level.addFreshEntity(arrow);
       }
       // Pitch is 1 / (1.2 to 1.6), about 0.63 to 0.83, plus up to 0.5 from power.
       level.playSound(null, ((Player) consumer).getX(), ((Player) consumer).getY(),
           ((Player) consumer).getZ(), SoundEventKeys.ENTITY_ARROW_SHOOT, MobType.PLAYERS,
           1.0F, 1.0F / (level.getRandom().nextFloat() * 0.4F + 1.2F) + power * 0.5F);
       if (infiniteArrow == 0
           && !((Player) consumer).getAbilities().instabuild) {
         ammo.shrink(1);
         if (ammo.isEmpty6()) {
           ((Player) consumer).getInventory().removeExact(ammo);
         }
       }
       ((Player) consumer).addStat(Stat.ITEM_USED.get(this));
     }
   }
 }
 /**
  * With t = ticks / 20, power = (t² + 2t) / 3, capped at 1. For example, 10 ticks gives (0.25 + 1)
  * / 3 ≈ 0.42, and 20 ticks reaches 1.
  */
 public static float getPowerForTime(final int ticks) {
   final float seconds = ticks / 20.0F;
   float power;
   if ((power = (seconds * seconds + seconds * 2.0F) / 3.0F) > 1.0F) {
     power = 1.0F;
   }
   return power;
 }
 public static final int DEFAULT_PROJECTILE_RANGE;
 @Override
 public int getDefaultProjectileRange() {
   return BowItem.DEFAULT_PROJECTILE_RANGE;
 }
 public static final int TICKS_PER_SECOND;
 @Override
 public StepResult onItemUse(final Level level, final Player player, final HandSlot hand) {
   final ItemStack stack;
   final boolean hasAmmo;
   // Fails only when there is no matching ammo and the player is not in creative mode.
   if (!(hasAmmo = !player.getFirstMatchingItem(stack = player.getItemInHand(hand)).isEmpty6())
       && !player.getAbilities().instabuild) {
     return StepResult.fail(stack);
   }
   player.startUsingItem(hand);
   return StepResult.consume(stack);
 }
 @Override
 public UseAnimation getUseAnimation(final ItemStack stack) {
   return UseAnimation.BOW;
 }
 @Override
 public int getUseDuration(final ItemStack stack) {
   // A long use duration; releaseUsing subtracts the ticks left from it to get the draw time.
   return 72000;
 }
 static {
   DEFAULT_PROJECTILE_RANGE = 15;
   TICKS_PER_SECOND = 20;
 }
}
