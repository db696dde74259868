/*
 * A block tied to a BeaconBlockEntity. It creates that entity, ticks it through
 * BeaconBlockEntity.tickServer, opens its menu on use, and copies a custom item name onto it when
 * placed. It reports a white beacon color and renders as a model.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class SpawnerBlock extends AbstractTileBlock implements BeaconBeamTintBlock {
   @Override
   public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
      return new BeaconBlockEntity(pos, state);
   }

   @Nullable
   @Override
   public QuadAction getTicker(Level level, BlockState state, BlockEntityType type) {
      // The ticker is built for BlockEntityType.BEACON, and its lambda casts each entity it gets
      // to BeaconBlockEntity.
      return getBlockEntityIfSide(
         type,
         BlockEntityType.BEACON,
         (tickLevel, tickPos, tickState, blockEntity) -> BeaconBlockEntity.tickServer(tickLevel, tickPos, tickState, (BeaconBlockEntity)blockEntity)
      );
   }

   @Override
   public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit) {
      // The client answers SUCCESS without touching the block entity; the menu and the stat happen
      // only on the server.
      if (level.isClientSide) {
         return ActionResult.SUCCESS;
      } else {
         BlockEntity blockentity = level.findEntry(pos);
         if (blockentity instanceof BeaconBlockEntity beaconblockentity) {
            player.openMenu(beaconblockentity);
            player.awardStat(Stat.INTERACT_WITH_BLOCK);
         }

         // CONSUME is returned even when no beacon entity is found at the position.
         return ActionResult.CONSUME;
      }
   }

   public SpawnerBlock(BehaviorBuilder properties) {
      super(properties);
   }

   @Override
   public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
      // Only named stacks change anything, and only when the entity at the position is a
      // BeaconBlockEntity.
      if (stack.hasCustomHoverName()) {
         BlockEntity blockentity = level.findEntry(pos);
         if (blockentity instanceof BeaconBlockEntity) {
            ((BeaconBlockEntity)blockentity).setCustomName(stack.getHoverName());
         }
      }
   }

   @Override
   public DyeColor getBeaconColor() {
      return DyeColor.WHITE;
   }

   @Override
   public RenderType getRenderType(BlockState state) {
      return RenderType.MODEL;
   }
}
