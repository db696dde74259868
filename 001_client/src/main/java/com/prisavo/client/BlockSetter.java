package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Writes blocks into a world. The shorter destroyBlock forms start the neighbour updates at the
 * full depth of 512 that setBlock uses.
 */
public interface BlockSetter {
   boolean setBlock(BlockPos pos, BlockState state, int flags);

   boolean setBlockWithRecursion(BlockPos pos, BlockState state, int flags, int maxDepth);

   boolean removeBlock(BlockPos pos, boolean isMoving);

   boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int maxDepth);

   default boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity) {
      return this.destroyBlock(pos, dropBlock, entity, 512);
   }

   default boolean destroyBlock(BlockPos pos, boolean dropBlock) {
      return this.destroyBlock(pos, dropBlock, (Entity) null);
   }

   /**
    * Only the server level spawns entities; any other world leaves the entity out and returns
    * false.
    */
   default boolean addFreshEntity(Entity entity) {
      return false;
   }

   default boolean addEntity(Entity entity) {
      return this.addFreshEntity(entity);
   }

   default boolean spawnEntity(Entity entity) {
      return this.addFreshEntity(entity);
   }
}
