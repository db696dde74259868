/*
 * Defines a soil block that grows mushroom features above itself. It can only be placed with air
 * above and turns to air when light through its top face reaches the level's maximum.
 */
package com.prisavo.client;

import java.util.Random;

public final class MushroomBlock extends CustomBlock implements Fertile {
   @Override
   public boolean canPlace(BestPathSearch level, BlockPos pos, BlockState state, boolean isClient) {
      return level.getState(pos.up()).isAir();
   }

   @Override
   public boolean canSpread(Level level, Random random, BlockPos pos, BlockState state) {
      return true;
   }

   @Override
   public void randomTick(ServerLevel level, Random random, BlockPos pos, BlockState state) {
      // The state is re-read so the branch follows the block actually at pos, and features are
      // placed from the position above. Red soil gets one red patch. Brown soil gets a brown
      // patch, a brown cluster and, with a 1 in 8 chance, a column feature.
      state = level.getState(pos);
      pos = pos.up();
      if (state.isOf(Blocks2.RED_MUSHROOM_SOIL)) {
         ScatterFeature2.placeCluster(level, random, pos, MushroomFeatures.RED_MUSHROOM_PATCH, 3, 1);
      } else if (state.isOf(Blocks2.BROWN_MUSHROOM_SOIL)) {
         ScatterFeature2.placeCluster(level, random, pos, MushroomFeatures.BROWN_MUSHROOM_PATCH, 3, 1);
         ScatterFeature2.placeCluster(level, random, pos, MushroomFeatures.BROWN_MUSHROOM_CLUSTER, 3, 1);
         if (random.nextInt(8) == 0) {
            ColumnFeature.place(level, random, pos, 3, 1, 2);
         }
      }

   }

   @Override
   public void tick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
      // hasNoSpreadSpace is true while face light is below the maximum, so the block is removed
      // only once light reaches it.
      if (!hasNoSpreadSpace(state, level, pos)) {
         level.setBlockAndUpdate(pos, Blocks2.AIR.defaultBlockState());
      }

   }

   private static boolean hasNoSpreadSpace(BlockState state, BlockAccess level, BlockPos pos) {
      BlockPos abovePos = pos.up();
      BlockState aboveState = level.getState(abovePos);
      return CachedLightEngine.computeFaceLight(level, state, pos, aboveState, abovePos, Direction3.UP, aboveState.getLightBlock(level, abovePos)) < level.getMaxLightLevel();
   }

   public MushroomBlock(BehaviorBuilder properties) {
      super(properties);
   }
}
