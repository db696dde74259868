package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

/**
 * The way out of the raid activities (GoalPackages' PRE_RAID set, priority 0). RandomStrollBehavior
 * makes PRE_RAID or RAID the default activity while a raid stands at the villager's position, and
 * this check ends that: once no raid stands there, or the raid is over, IDLE is the default again and
 * becomes the activity at once; the schedule takes over from there. It checks at RandomStrollBehavior's
 * pace (1 in 20).
 */
public final class StealthSystem extends CooldownGoal {

   public StealthSystem() {
      super(ImmutableMap.of());
   }

   @Override
   public boolean canContinue(ServerLevel level, LivingEntity entity) {
      return level.random.nextInt(20) == 0;
   }

   @Override
   public void onStart(ServerLevel level, LivingEntity entity, long gameTime) {
      FireworkSite raid = level.getRaidAt(entity.blockPosition());
      if (raid == null || raid.isOver()) {
         Brain brain = entity.getBrain();
         brain.setDefaultActivity(Activity.IDLE);
         brain.updateActivity();
      }
   }
}
