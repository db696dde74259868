/*
 * Defines an invisible block whose state holds LEVEL, which defaults to 15, and POWERED. Using the
 * block on the server cycles LEVEL, and picking it keeps a non-default level on the item. Its
 * shape is a full cube only for a context holding GUIDE_ITEM. While POWERED, it reports a water
 * source and schedules water ticks on shape updates.
 */
package com.prisavo.client;

import java.util.function.ToIntFunction;

public final class LevelBlock extends CustomBlock implements TrapdoorBehavior {
   public static final int MAX_LEVEL = 15;
   public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL;
   /**
    * POWERED and LEVEL_GETTER are set in the static block. POWERED is the same object as
    * BlockStateProperties.WATERLOGGED, so it is read and written as the waterlogged flag.
    */
   public static final BooleanProperty POWERED;
   public static final ToIntFunction LEVEL_GETTER;

   @Override
   public void createBlockStateDefinition(StateBuilder builder) {
      builder.add(LEVEL, POWERED);
   }

   @Override
   public float getShadeOpacity(BlockState state, BestPathSearch level, BlockPos pos) {
      return 1.0F;
   }

   public LevelBlock(BehaviorBuilder properties) {
      super(properties);
      this.setDefaultState(this.stateDefinition.any().withProperty(LEVEL, MAX_LEVEL).withProperty(POWERED, false));
   }

   @Override
   public ItemStack getCloneItem(BestPathSearch level, BlockPos pos, BlockState state) {
      ItemStack stack = super.getCloneItem(level, pos, state);
      // Only a non-default level is stored. A block at level 7 gives a stack whose BlockStateTag
      // maps LEVEL's name to "7", while level 15 gives the plain clone item.
      if ((Integer)state.getValue(LEVEL) != MAX_LEVEL) {
         CompoundTag tag = new CompoundTag();
         tag.putString(LEVEL.getName(), String.valueOf(state.getValue(LEVEL)));
         stack.putTagElement("BlockStateTag", tag);
      }

      return stack;
   }

   @Override
   public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hitResult) {
      // Only the server changes the block, passing flag 2 to setBlock. The client answers CONSUME
      // without touching the state.
      if (!level.isClientSide) {
         level.setBlock(pos, state.cycleProperty(LEVEL), 2);
         return ActionResult.SUCCESS;
      } else {
         return ActionResult.CONSUME;
      }
   }

   @Override
   public boolean canPlaceAt(BlockState state, BestPathSearch level, BlockPos pos) {
      return true;
   }

   @Override
   public FluidState getBlockSupportShape(BlockState state) {
      // A POWERED block reports Fluids.water.getSource(false); otherwise the superclass result is
      // used.
      return (Boolean)state.getValue(POWERED) ? Fluids.water.getSource(false) : super.getBlockSupportShape(state);
   }

   @Override
   public RenderType getRenderType(BlockState state) {
      return RenderType.INVISIBLE;
   }

   @Override
   public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
      return context.matchesStack(Items.GUIDE_ITEM) ? RegionOps.one() : RegionOps.zero();
   }

   @Override
   public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighborState, WorldAccessor2 level, BlockPos pos, BlockPos neighborPos) {
      // While POWERED, each shape update schedules a water tick at pos, using the fluid's own tick
      // delay, before the usual superclass update runs.
      if ((Boolean)state.getValue(POWERED)) {
         level.getBounds().scheduleTick(pos, Fluids.water, Fluids.water.getTickDelay(level));
      }

      return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
   }

   static {
      POWERED = BlockStateProperties.WATERLOGGED;
      LEVEL_GETTER = (ToIntFunction<BlockState>)(state) -> {
         return (Integer)state.getValue(LEVEL);
      };
   }
}
