/*
 * Timed ability with action DISAPPEAR that is ready only when the parent check passes and its
 * owner lacks invisibility. On expiry it gives the owner invisibility with duration 1200. Phase
 * 20, cooldown 340.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class TimedEffectBehavior extends TimedAbility {
   public final LivingEntity owner;

   public @Nullable ConfigHolder getEffect() {
      return SoundEventKeys.EFFECT;
   }

   public boolean isReady() {
      if (!super.isReady()) {
         return false;
      } else {
         return !this.owner.hasEffect(Effects.INVISIBILITY);
      }
   }

   public TimedEffectBehavior(SpellCastingEntity livingEntity) {
      super(livingEntity);
      this.owner = livingEntity;
   }

   public int getPhase() {
      return 20;
   }

   public int getCooldown() {
      return 340;
   }

   public Action getAction() {
      return Action.DISAPPEAR;
   }

   public void onExpire() {
      this.owner.addEffect(new MobEffectInstance(Effects.INVISIBILITY, 1200));
   }
}
