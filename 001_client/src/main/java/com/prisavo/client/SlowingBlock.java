/*
 * Block whose onExplode passes its state and a vector of 0.25, 0.05, 0.25 to the entity's
 * applyMovementEffects.
 */
package com.prisavo.client;

public final class SlowingBlock extends CustomBlock {
   public SlowingBlock(BlockBehaviour properties) {
      super(properties);
   }

   @Override
   public void onExplode(BlockState state, Level level, BlockPos pos, Entity entity) {
      entity.applyMovementEffects(state, new Vector3(0.25D, 0.05000000074505806D, 0.25D));
   }
}
