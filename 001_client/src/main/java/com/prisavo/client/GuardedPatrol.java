/*
 * Path follower tied to a PollinatingBee: it only advances while the owner's pollination navigator
 * is unfinished, and counts a spot as standable when the block below isn't air.
 */
package com.prisavo.client;

public final class GuardedPatrol extends PathTileEntity {
   public final PollinatingBee owner;

   @Override
   public boolean canStandAt(BlockPos pos) {
      return !this.level.getState(pos.down()).isAir();
   }

   public GuardedPatrol(PollinatingBee owner, EquippedMob mob, Level level) {
      super(mob, level);
      this.owner = owner;
   }

   @Override
   public void tick() {
      if (!this.owner.pollinationNavigator.isDone()) {
         super.tick();
      }
   }
}
