/*
 * Holds the attack player action; writing it to a buffer writes nothing, and applying it only
 * clears the given listener.
 */
package com.prisavo.client;

public final class AttackAction implements ItemHolder2 {
   @Override
   public PlayerAction getItem() {
      return PlayerAction.ATTACK;
   }

   @Override
   public void setSlot(ExtendedByteBuf buf) {
   }

   @Override
   public void setItem(StateListener2 listener) {
      listener.clear();
   }
}
