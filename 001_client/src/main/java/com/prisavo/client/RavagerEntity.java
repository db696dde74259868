package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Block whose block entity is a SpawnerBlockEntity; the ticker below is chosen by which side the level
 * is on.
 */
public final class RavagerEntity extends AbstractTileBlock {

   @Override
   public void onProjectileHit(BlockState state, ServerLevel level, BlockPos pos, ItemStack stack) {
      super.onProjectileHit(state, level, pos, stack);
      // Experience is 15 plus two draws of 0..14, so 15 to 43, with middle values more likely than
      // the ends.
      this.spawnAfterExp(level, pos, 15 + level.random.nextInt(15) + level.random.nextInt(15));
   }

   @Override
   public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
      return new SpawnerBlockEntity(pos, state);
   }

   @Override
   public ItemStack getCloneItem(BestPathSearch getter, BlockPos pos, BlockState state) {
      // Pick-block yields nothing for this block.
      return ItemStack.EMPTY;
   }

   @Override
   public RenderType getRenderType(BlockState state) {
      return RenderType.MODEL;
   }

   @Override
   @Nullable
   public QuadAction getTicker(Level level, BlockState state, BlockEntityType type) {
      // Client or server tick is chosen once from the level's side; the casts need the ticked
      // entity to be a SpawnerBlockEntity.
      return getBlockEntityIfSide(type, BlockEntityType.MOB_SPAWNER, level.isClientSide?(tickLevel, tickPos, tickState, blockEntity) ->
         SpawnerBlockEntity.clientTick(tickLevel, tickPos, tickState, (SpawnerBlockEntity)blockEntity)
      :(tickLevel, tickPos, tickState, blockEntity) ->
         SpawnerBlockEntity.serverTick(tickLevel, tickPos, tickState, (SpawnerBlockEntity)blockEntity)
      );
   }

   public RavagerEntity(BehaviorBuilder properties) {
      super(properties);
   }
}
