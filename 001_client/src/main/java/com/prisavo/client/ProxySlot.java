/*
 * A slot that never accepts placed items and leaves pickup rules and take handling to its
 * ContainerMenuBase2. Pickup asks canInteract with the player and this slot's active state, and
 * taking an item forwards to onTakeItem.
 */
package com.prisavo.client;

public final class ProxySlot extends Slot {
   public final ContainerMenuBase2 inner;

   @Override
   public boolean mayPlace(ItemStack stack) {
      return false;
   }

   @Override
   public boolean mayPickup(Player player) {
      return this.inner.canInteract(player, this.isActive());
   }

   public ProxySlot(ContainerMenuBase2 pMenu, ItemContainer pContainer, int pSlot, int pX, int pY) {
      super(pContainer, pSlot, pX, pY);
      this.inner = pMenu;
   }
   
   @Override
    public void onTake(Player player, ItemStack stack) {
        this.inner.onTakeItem(player, stack);
   }
}
