/*
 * Block that ages on random ticks and stacks a new copy of itself above, with the column capped at
 * three. A shape update that finds isCollisionAllowed false schedules a tick one step later, and
 * that tick destroys the block with drops. isPathfindable accepts a position only if no horizontal
 * side is solid or holds lava, the block below is cactus, sand or red sand, and the block above is
 * not liquid.
 */
package com.prisavo.client;

import java.util.Random;

public final class StackingPlantBlock extends CustomBlock {
   public static final VoxelShape SHAPE_SHORT = CustomBlock.box(1.0D,  0.0D,1.0D, 15.0D, 15.0D, 15.0D);
   public static final VoxelShape SHAPE_TALL  = CustomBlock.box(1.0D,  0.0D, 1.0D, 15.0D, 16.0D, 15.0D);
   public static final int MAX_AGE = 15;
   public static final IntegerProperty AGE = BlockStateProperties.AGE_15;
   public static final int STEP_SIZE = 1;

   public StackingPlantBlock(BehaviorBuilder properties) {
      super(properties);
      this.setDefaultState(this.stateDefinition.getDefaultState().withProperty(AGE, Integer.valueOf(0)));
   }

   @Override
   public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random rand) {
      BlockPos abovePos = pos.up();
      // Growth only happens into an empty space directly above.
      if (level.isAirAt(abovePos)) {
         int i = 1;

         // Counts this block plus each matching block below it, so i is the column height; for
         // example, one matching block below gives i = 2.
         while(level.getState(pos.down(i)).isBehaviour(this)) {
            ++i;
         }

         // only grows while the stack is shorter than three blocks
         if (i < 3) {
            int j = state.getValue(AGE);
            // At full age a new block is placed above and this one restarts at age 0; otherwise
            // the age rises by one.
            if (j == 15) {
               level.setBlockAndUpdate(abovePos, this.defaultBlockState());
               BlockState newState = state.withProperty(AGE, Integer.valueOf(0));
               level.setBlock(pos, newState, 4);
               newState.neighborChanged(level, abovePos, this, pos, false);
            } else {
               level.setBlock(pos, state.withProperty(AGE, Integer.valueOf(j + 1)), 4);
            }
         }
      }

   }

   @Override
   public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighborState, WorldAccessor2 world, BlockPos pos, BlockPos neighborPos) {
      if (!state.isCollisionAllowed(world, pos)) {
         // Removal is put off by one tick instead of happening inside the shape update, and tick
         // performs the destroy.
         world.getBlockTicks().scheduleTick(pos, this, 1);
      }

      return super.updateShape(state, direction, neighborState, world, pos, neighborPos);
   }

   @Override
   public boolean isPathfindableBy(BlockState state, BestPathSearch getter, BlockPos pos, TravelMedium medium) {
      return false;
   }

   @Override
   public void tick(BlockState state, ServerLevel level, BlockPos pos, Random rand) {
      if (!state.isCollisionAllowed(level, pos)) {
         // The true argument makes the block drop its items as it is destroyed.
         level.destroyBlock(pos, true);
      }

   }

   @Override
   public VoxelShape getShape(BlockState state, BestPathSearch getter, BlockPos pos, PredicateHolder context) {
      // This shape has the full 16-unit height, while the occlusion shape stops at 15.
      return SHAPE_TALL;
   }

   @Override
   public void onExplode(BlockState state, Level level, BlockPos pos, Entity entity) {
      // Deals a fixed 1.0 damage with the cactus damage source to the given entity.
      entity.damage(DamageSource.CACTUS, 1.0F);
   }

   @Override
   public VoxelShape getOcclusionShape(BlockState state, BestPathSearch getter, BlockPos pos, PredicateHolder context) {
      return SHAPE_SHORT;
   }

   @Override
   public boolean isPathfindable(BlockState state, BlockAccess access, BlockPos pos) {
      for(Direction3 direction : Direction2DSet.HORIZONTAL) {
         BlockState neighborState = access.getState(pos.offset(direction));
         // Any horizontal neighbour that is solid or holds lava rejects the position.
         if (neighborState.getMaterial().isSolid() || access.getSnapshot(pos.offset(direction)).is(FluidTags.lava)) {
            return false;
         }
      }

      BlockState belowState = access.getState(pos.down());
      return (belowState.isBehaviour(Blocks2.CACTUS) || belowState.isBehaviour(Blocks2.SAND) || belowState.isBehaviour(Blocks2.RED_SAND)) && !access.getState(pos.up()).getMaterial().isLiquid();
   }

   @Override
   public void createBlockStateDefinition(StateBuilder builder) {
      builder.add(AGE);
   }
}
