package com.prisavo.client;

public final class BeeLookController extends LookController {
   public final PollinatingBee owner;

   @Override
   public void tick() {
      // While the owner is angry this controller skips its tick entirely.
      if (!(owner.isAngry())) {
         super.tick();
      }
   }

   public BeeLookController(PollinatingBee bee, EquippedMob mob) {
      super(mob);
      owner = bee;
   }

   @Override
   public boolean shouldResetRotation() {
      // Rotation resets only while the owner's pollinate goal is not pollinating.
      return !owner.pollinationNavigator.isActive();
   }
}
