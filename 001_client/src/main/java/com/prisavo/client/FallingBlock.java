/*
 * A block that, when the block below passes canSpawnParticles, shows falling-dust particles and,
 * on random ticks, spawns a FallingBlockEntity holding its current state. Placement and each shape
 * update schedule a block tick getTickRate ticks ahead. onParticleSpawned is an empty hook run on
 * each new entity before it joins the level.
 */
package com.prisavo.client;

import java.util.Random;

public class FallingBlock extends CustomBlock implements Fallable {

   @Override
   public void animateTick(BlockState state, Level level, BlockPos pos, Random random) {
      // nextInt(16) returns 0 about once in sixteen calls, which keeps the dust sparse.
      if (random.nextInt(16) == 0) {
         BlockState below = level.getState(pos.down());
         if (canSpawnParticles(below)) {
            double x = (double)pos.getX() + random.nextDouble();
            // The particle starts 0.05 below the bottom face at a random x and z within the
            // block's column. For example, pos (3, 64, 7) gives y = 63.95 and x in [3, 4).
            double y = (double)pos.getY() - 0.05;
            double z = (double)pos.getZ() + random.nextDouble();
            level.addParticle(new BlockParticleData(ParticleTypes.FALLING_DUST, state), x, y, z, 0.0, 0.0, 0.0);
         }
      }
   }

   public FallingBlock(BehaviorBuilder properties) {
      super(properties);
   }

   @Override
   public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighborState, WorldAccessor2 world, BlockPos pos, BlockPos neighborPos) {
      // Every neighbour change queues a tick before the parent shape logic runs. With the default
      // rate, that tick comes two ticks later.
      world.getBlockTicks().scheduleTick(pos, this, this.getTickRate());
      return super.updateShape(state, direction, neighborState, world, pos, neighborPos);
   }

   public int getTickRate() {
      return 2;
   }

   public int getMapColor(BlockState state, BestPathSearch search, BlockPos pos) {
      return -16777216;
   }

   public void onParticleSpawned(FallingBlockEntity entity) {
   }

   public static boolean canSpawnParticles(BlockState state) {
      Material material = state.getMaterial();
      // Any one of these is enough: the state below does not occlude, is tagged FALL_THROUGH, is a
      // fluid, or is replaceable.
      return state.isNoOcclusion() || state.isEntityInBlock(BlockTags.FALL_THROUGH) || material.isFluid() || material.canBeReplaced();
   }

   @Override
   public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
      level.getBlockTicks().scheduleTick(pos, this, this.getTickRate());
   }

   @Override
   public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
      BlockState below = level.getState(pos.down());
      // Spawns only when the block below passes canSpawnParticles and the block is at or above the
      // lowest build height.
      if (canSpawnParticles(below) && pos.getY() >= level.getMinBuildHeight()) {
         // Adding 0.5 to x and z centres the entity on the block. The state is read again from the
         // level rather than taken from the state argument.
         FallingBlockEntity entity = new FallingBlockEntity(
            level, (double)pos.getX() + 0.5, (double)pos.getY(), (double)pos.getZ() + 0.5, level.getState(pos)
         );
         // The entity is not yet in the level at this point, so subclasses can adjust it here.
         this.onParticleSpawned(entity);
         level.addFreshEntity(entity);
      }
   }
}
