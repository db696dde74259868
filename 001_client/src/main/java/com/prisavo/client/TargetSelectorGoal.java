/*
 * Target goal for a MeleeRaider that picks any valid LivingEntity, but only while the raider's
 * hasJohnnyName flag is set. Resetting also sets the mob's cooldown to 0.
 */
package com.prisavo.client;

import java.util.function.Predicate;

public final class TargetSelectorGoal extends NearestAttackableTargetGoal {

   @Override
   public void reset() {
      super.reset();
      this.mob.setCooldown(0);
   }

   public TargetSelectorGoal(MeleeRaider raider) {
      super(raider, LivingEntity.class, 0, true, true, (Predicate<LivingEntity>) LivingEntity::isValidTarget);
   }

   @Override
   public boolean canUse2() {
      // The flag is checked first, so the base target search is skipped when it is false. The cast
      // assumes the mob is the MeleeRaider given to the constructor.
      return ((MeleeRaider)this.mob).hasJohnnyName && super.canUse2();
   }
}
