package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

/**
 * Brain behaviour: while the mob looks at something and has nowhere to walk, it walks toward
 * what it looks at, at the given speed, until it is within the given distance.
 */
public final class ConditionalModifier extends CooldownGoal {
   private final float speedModifier;
   private final int closeEnoughDistance;

   public ConditionalModifier(float speedModifier, int closeEnoughDistance) {
      super(ImmutableMap.of(MemoryKey.WALK_TARGET, PresenceState.VALUE_ABSENT, MemoryKey.LOOK_TARGET, PresenceState.VALUE_PRESENT));
      this.speedModifier = speedModifier;
      this.closeEnoughDistance = closeEnoughDistance;
   }

   @Override
   public void onStart(ServerLevel level, LivingEntity entity, long gameTime) {
      Brain brain = entity.getBrain();
      brain.getMemoryInternal(MemoryKey.LOOK_TARGET).ifPresent((target) -> brain.setMemoryNullable(MemoryKey.WALK_TARGET, new SpawnEntry((ScreenHandlerSource) target, this.speedModifier, this.closeEnoughDistance)));
   }
}
