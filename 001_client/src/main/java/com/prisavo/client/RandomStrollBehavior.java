/*
 * Switches a mob's brain into raid activities when a raid is present at its block position. An
 * active raid outside the break between waves selects RAID; any other raid selects PRE_RAID, both
 * as the default and the current activity. With no raid, the brain is left unchanged.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class RandomStrollBehavior extends CooldownGoal {

   @Override
   public void onStart(ServerLevel level, LivingEntity mob, long gameTime) {
      Brain brain = mob.getBrain();
      FireworkSite raid;
      if ((raid = level.getRaidAt(mob.blockPosition())) != null) {
         if (raid.isStarted() && !raid.isBetweenWaves()) {
            brain.setDefaultActivity(Activity.RAID);
            brain.tryActivate(Activity.RAID);
         } else {
            brain.setDefaultActivity(Activity.PRE_RAID);
            brain.tryActivate(Activity.PRE_RAID);
         }
      }
   }

   public RandomStrollBehavior() {
      // An empty map is passed to the parent constructor.
      super(ImmutableMap.of());
   }

   @Override
   public boolean canContinue(ServerLevel level, LivingEntity entity) {
      // Returns true on average once in 20 checks.
      return level.random.nextInt(20) == 0;
   }
}
