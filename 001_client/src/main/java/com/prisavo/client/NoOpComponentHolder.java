package com.prisavo.client;

/**
 * The delegate a chunk gives the wrapper of a ticker whose block entity is gone. It ticks nothing
 * and reports itself as done (isEnabled true), so the level drops the wrapper on its next pass.
 */
public final class NoOpComponentHolder implements TickingBlockEntity {
   @Override
   public BlockPos getComponent() {
      return BlockPos.ZERO;
   }

   @Override
   public String getName() {
      return "<null>";
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public void tick() {
      // Nothing is left to tick: the block entity was removed.
   }
}
