/*
 * Tracks players who have one chest block entity open: count changes are forwarded to the handler
 * as block events, and the open and close sounds play when the first player arrives and when the
 * last one leaves.
 */
package com.prisavo.client;

public final class ForwardingHandlerBlock extends ProximityTracker {
   
	public final ChestBlockEntity3 handler;

   public ForwardingHandlerBlock(ChestBlockEntity3 a1) {
      this.handler = a1;
   }

   @Override
   public void onCountChanged(Level a, BlockPos a1, BlockState a2, int a3, int a4) {
      this.handler.sendBlockEvent(a, a1, a2, a3, a4);
   }

   @Override
   public boolean isTrackedEntity(Player a) {
      // A player counts only while their open menu is a ChestMenu whose container is this handler
      // or a CompositeContainer that contains it.
      if (!(a.openContainer instanceof ChestMenu)) {
         return false;
      } else {
         ItemContainer iinventory = ((ChestMenu)a.openContainer).getContainer();
         return iinventory == this.handler || iinventory instanceof CompositeContainer && ((CompositeContainer)iinventory).contains(this.handler);
      }
   }

   @Override
   public void onFirstEnter(Level a, BlockPos a1, BlockState a2) {
      ChestBlockEntity3.playOpenSound(a, a1, a2, SoundEventKeys.BLOCK_CHEST_OPEN);
   }

   @Override
   public void onLastExit(Level a, BlockPos a1, BlockState a2) {
      ChestBlockEntity3.playOpenSound(a, a1, a2, SoundEventKeys.BLOCK_CHEST_CLOSE);
   }
}
