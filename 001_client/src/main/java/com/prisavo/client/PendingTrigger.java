/*
 * Latches a jump request; the next tick passes it to the target's jumping flag once, then clears
 * it.
 */
package com.prisavo.client;

public class PendingTrigger implements Marker5 {
   public boolean pending;
   private final EquippedMob target;

   public void tick() {
      this.target.setJumping(this.pending);
      this.pending = false;
   }

   public void jump() {
      this.pending = true;
   }

   public PendingTrigger(EquippedMob target) {
      this.target = target;
   }
}
