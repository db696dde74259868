package com.prisavo.client;

import java.util.Iterator;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

/**
 * Target goal that aims at the last attacker of a trusted entity, but not again while that entity's
 * last-hurt time is unchanged.
 */
public final class MateGoal extends NearestAttackableTargetGoal {
   @Nullable
   private LivingEntity targetMate;
   private LivingEntity candidateMate;
   public final Fox animal;
   private int lastAge;

   @Override
   public void reset() {
      this.setTarget(this.targetMate);
      this.target = this.targetMate;
      if (this.candidateMate != null) {
         // Remembering the last-hurt time blocks a repeat start for the same partner until that time
         // changes.
         this.lastAge = this.candidateMate.getLastHurtByMobTimestamp();
      }

      this.animal.playSound(SoundEventKeys.LOVE, 1.0F, 1.0F);
      this.animal.setInLoveState(true);
      this.animal.spawnLoveParticles();
      super.reset();
   }

   @Override
   public boolean canUse2() {
      // With a positive randomInterval, a check proceeds with chance 1/randomInterval. For
      // example, 10 gives 10%.
      if (this.randomInterval > 0 && this.mob.getRandom().nextInt(this.randomInterval) != 0) {
         return false;
      } else {
         Iterator ids = this.animal.getNearbyUuids().iterator();
         UUID uuid;
         while(ids.hasNext()) {
            uuid = (UUID)ids.next();
            // UUIDs are resolved only when the level is a ServerLevel.
            if (uuid != null && this.animal.level instanceof ServerLevel) {
               Entity entity = ((ServerLevel)this.animal.level).getEntityByUuid(uuid);
               if (entity instanceof LivingEntity) {
                  LivingEntity ba = (LivingEntity)entity;
                  this.candidateMate = ba;
                  this.targetMate = ba.getLastHurtByMob();
                  // The first living entity found decides the result, and later UUIDs are not
                  // examined.
                  if (ba.getLastHurtByMobTimestamp() != this.lastAge && this.isValidTarget(this.targetMate, this.targetConditions)) {
                     return true;
                  }

                  return false;
               }
            }
         }

         return false;
      }
   }

   public MateGoal(Fox animal, Class targetType, @Nullable boolean mustSee, boolean mustReach, Predicate predicate) {
      super(animal, targetType, 10, mustSee, mustReach, predicate);
      this.animal = animal;
   }
}
