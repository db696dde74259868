package com.prisavo.client;

/**
 * The axolotl's look control: it turns the head as LookAtHeadGoal does, within the given yaw
 * delta, but not while its owner plays dead.
 */
public final class MobLookControl extends LookAtHeadGoal {
   private final Axolotl owner;

   public MobLookControl(Axolotl owner, EquippedMob mob, int maxYawDelta) {
      super(mob, maxYawDelta);
      this.owner = owner;
   }

   @Override
   public void tick() {
      if (!this.owner.isPlayingDead()) {
         super.tick();
      }
   }
}
