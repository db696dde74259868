/*
 * Answers every block-state query with the one state given at construction, whatever the
 * coordinates.
 */
package com.prisavo.client;

public final class ConstantProvider implements BlockStateLookup {
   private final BlockState value;

   public ConstantProvider(BlockState value) {
      this.value = value;
   }

   @Override
   public BlockState getBlockStateAt(int x, int y, int z) {
      return this.value;
   }
}
