package com.prisavo.client;

/**
 * How a humanoid model holds one arm. The bow and crossbow poses set both arms, so they are
 * two-handed.
 */
public enum ArmPose {
   EMPTY(false),
   BLOCK(false),
   ITEM(false),
   THROW_SPEAR(false),
   BOW_AND_ARROW(true),
   CROSSBOW_CHARGE(true),
   CROSSBOW_HOLD(true),
   SPYGLASS(false);

   private final boolean twoHanded;

   private ArmPose(boolean twoHanded) {
      this.twoHanded = twoHanded;
   }

   public boolean isTwoHanded() {
      return this.twoHanded;
   }
}
