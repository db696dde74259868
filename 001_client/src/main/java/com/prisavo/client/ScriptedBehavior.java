/*
 * Cooldown goal built with an empty map; starting it updates the entity's brain, and it continues
 * while REST is inactive and the entity is ready.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class ScriptedBehavior extends CooldownGoal {
   public ScriptedBehavior() {
      super(ImmutableMap.of());
   }

   @Override
   public void onStart(ServerLevel level, LivingEntity entity, long gameTime) {
      entity.updateBrain();
   }

   @Override
   public boolean canContinue(ServerLevel level, LivingEntity entity) {
      return !entity.getBrain().isActive(Activity.REST)
         && entity.isReady();
   }
}
