package com.prisavo.client;

import java.util.function.Predicate;

public final class AngryBeeTargetGoal extends NearestAttackableTargetGoal {

   @Override
   public boolean canUse2() {
      return this.isTargetable() && super.canUse2();
   }

   @Override
   public boolean canContinueToUse() {
      if (this.isTargetable() && this.mob.getAttackingTarget() != null)
         return super.canContinueToUse();
      else {
         this.target = null;
         return false;
      }
   }

   private boolean isTargetable() {
      PollinatingBee bee;
      return (bee = (PollinatingBee)this.mob).isAngry() && !bee.hasStung();
   }

   public AngryBeeTargetGoal(PollinatingBee mob) {
      super(mob, Player.class, 10, true, false, (Predicate<LivingEntity>)mob::isValidTarget);
   }
}
