/*
 * Item stack handler that, after its parent tick, passes itself to the owning menu's slotsChanged.
 */
package com.prisavo.client;

public final class BoundWidget extends ItemStackHandler {
   public final ContainerMenuBase2 owner;

   @Override
   public void tick() {
      super.tick();
      owner.slotsChanged(this);
   }

   public BoundWidget(ContainerMenuBase2 owner, int numModes) {
      super(numModes);
      this.owner = owner;
   }
}
