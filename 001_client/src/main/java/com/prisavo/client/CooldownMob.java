/*
 * Limits a MobGoal to 20 ticks: start arms the counter, tick counts it down, and stop clears the
 * active mark.
 */
package com.prisavo.client;

public class CooldownMob extends MobGoal {
   private final boolean timed;
   private int ticksLeft;

   @Override
   public void start() {
      this.ticksLeft = 20;
      this.setActive(true);
   }

   @Override
   public boolean canContinueToUse() {
      // When timed is false this is always false, so the goal ends right after starting.
      return this.timed && this.ticksLeft > 0 && super.canContinueToUse();
   }

   @Override
   public void stop() {
      this.setActive(false);
   }

   public CooldownMob(EquippedMob mob, boolean timed) {
      super(mob);
      this.mob = mob;
      this.timed = timed;
   }

   @Override
   public void tick() {
      --this.ticksLeft;
      super.tick();
   }
}
