/*
 * A block whose state carries a structure mode, starting at LOAD, and whose block entity is a
 * StructureBlockEntity. On the server, placing the block with a known placer records that placer
 * through setAuthorFromComponent. Using the block hands off to the entity's handleUse, and a
 * rising redstone signal runs the entity's mode.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class StructureBlock extends AbstractTileBlock implements Bookmark {

   public static final EnumProperty<StructureBlockMode> BLOCK_ENTITY_TYPE = BlockStateProperties.STRUCTURE_MODE;

   public StructureBlock(BehaviorBuilder behaviour) {
      super(behaviour);
      this.setDefaultState(this.stateDefinition.any().withProperty(BLOCK_ENTITY_TYPE, StructureBlockMode.LOAD));
   }

   @Override
   public RenderType getRenderType(BlockState blockState0) {
      return RenderType.MODEL;
   }

   private void handleMode(ServerLevel level, StructureBlockEntity blockEntity) {
      // The mode is read from the block entity, not from the block state property. SAVE, LOAD and
      // CORNER each trigger their own action, and any other mode does nothing.
      switch (blockEntity.getMode()) {
         case SAVE -> blockEntity.saveStructure(false);
         case LOAD -> blockEntity.loadStructureIfExists(level, false);
         case CORNER -> blockEntity.deleteStructure();
         default -> {
         }
      }
   }

   @Override
   public void createBlockStateDefinition(StateBuilder stateManager) {
      stateManager.add(BLOCK_ENTITY_TYPE);
   }

   @Override
   public void setPlacedBy(Level pLevel, BlockPos pPos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack pStack) {
      if (!pLevel.isClientSide && pPlacer != null) {
         BlockEntity blockentity = pLevel.findEntry(pPos);
         if (blockentity instanceof StructureBlockEntity) {
            ((StructureBlockEntity) blockentity).setAuthorFromComponent(pPlacer);
         }

      }
   }

   @Override
   public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit) {
      BlockEntity blockEntity = level.findEntry(pos);
      if (blockEntity instanceof StructureBlockEntity) {
         StructureBlockEntity structureBlockEntity = (StructureBlockEntity) blockEntity;
         // When handleUse reports the use as handled, the result is ActionResult.fromBoolean of
         // the client-side flag. Otherwise, or when no StructureBlockEntity is present, the method
         // returns PASS.
         if (structureBlockEntity.handleUse(player)) {
            return ActionResult.fromBoolean(level.isClientSide);
         }
      }

      return ActionResult.PASS;
   }

   @Override
   public void neighborChanged(BlockState blockState0, Level level, BlockPos blockPos1, CustomBlock block1, BlockPos blockPos2, boolean flag) {
      // Only ServerLevel levels act, because handleMode needs one.
      if (level instanceof ServerLevel) {
         BlockEntity blockEntity = level.findEntry(blockPos1);
         if (blockEntity instanceof StructureBlockEntity) {
            StructureBlockEntity structureblockentity = (StructureBlockEntity) blockEntity;
            boolean neighbourSignal = level.hasNeighborSignal(blockPos1);
            // The stored powered flag turns the signal into edge detection. The mode runs once
            // when power appears, a signal that stays on does nothing more, and losing power only
            // clears the flag.
            boolean flag2 = structureblockentity.isPowered();
            if (neighbourSignal && !flag2) {
               structureblockentity.setPowered(true);
               this.handleMode((ServerLevel) level, structureblockentity);
            } else if (!neighbourSignal && flag2) {
               structureblockentity.setPowered(false);
            }

         }
      }
   }

   @Override
   public  BlockEntity newBlockEntity(BlockPos var1, BlockState var2) {
      return new StructureBlockEntity(var1, var2);
   }
}
