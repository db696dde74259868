/*
 * Item that places its block through setBlock with the fixed flag value 26 and returns setBlock's
 * result.
 */
package com.prisavo.client;

public final class SignalBlock extends BlockItem {
   @Override
   public boolean placeBlock(PositionedState context, BlockState state) {
      return context.getLevel().setBlock(context.getBlockPos(), state, 26);
   }

   public SignalBlock(CustomBlock block, ItemProperties properties) {
      super(block, properties);
   }
}
