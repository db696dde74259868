/*
 * Defines a model-rendered block with a waterlogged flag and a fixed shape in the upper part of
 * its cell. It becomes a vine block once the block above can no longer support it. On placement
 * the flag records whether the target holds water. While the flag is set, the block reports a
 * water source as its fluid, and every shape update schedules a water tick.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class ConnectedBlock extends CustomBlock implements PlacementPredicate {
   private static final BooleanProperty poweredProperty;
   public static final VoxelShape SHAPE;

   public ConnectedBlock(BlockBehaviour properties) {
      super(properties);
      this.setDefaultState(this.stateDefinition.getAny().withProperty(poweredProperty, false));
   }

   @Override
   public AxisMode getRenderShape() {
      return AxisMode.MODEL;
   }

   @Override
   public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
      return SHAPE;
   }

   @Override
   public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighbourState, WorldAccessor2 level, BlockPos pos, BlockPos neighbourPos) {
      // Only the update coming from above re-checks support.
      if (direction == Direction3.UP && !this.isPathfindable(state, level, pos)) {
         return Blocks2.VINE.defaultBlockState();
      } else {
         if ((Boolean)state.getValue(poweredProperty)) {
            // Water is re-ticked at its own delay so the contained fluid keeps updating.
            level.getBounds().scheduleTick(pos, Fluids.water, Fluids.water.getTickDelay(level));
         }

         return super.updateShape(state, direction, neighbourState, level, pos, neighbourPos);
      }
   }

   @Override
   @Nullable
   public BlockState getCloneItemStack(PositionedState context) {
      BlockState state;
      // Returns null whenever the parent does; otherwise the flag is set when the fluid at the
      // target position is Fluids.water.
      if ((state = super.getCloneItemStack(context)) != null) {
         FluidState fluid = context.getLevel().getSnapshot(context.getBlockPos());
         return state.withProperty(poweredProperty, fluid.getFluid() == Fluids.water);
      } else {
         return null;
      }
   }

   @Override
   public FluidState getBlockSupportShape(BlockState state) {
      return (Boolean)state.getValue(poweredProperty) ? Fluids.water.getSource(false) : super.getBlockSupportShape(state);
   }

   @Override
   public boolean isPathfindable(BlockState state, BlockAccess level, BlockPos pos) {
      BlockPos above = pos.up();
      return level.getState(above).canPlaceDefault(level, above, Direction3.DOWN);
   }

   @Override
   public void createBlockStateDefinition(StateBuilder builder) {
      builder.add(poweredProperty);
   }

   static {
      poweredProperty = BlockStateProperties.WATERLOGGED;
      // The box spans 4 to 12 in X and Z and 9 to 16 in Y, a column in the top part of the cell.
      SHAPE = CustomBlock.box(4.0D, 9.0D, 4.0D, 12.0D, 16.0D, 12.0D);
   }
}
