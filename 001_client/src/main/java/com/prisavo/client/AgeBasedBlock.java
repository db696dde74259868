/*
 * A plant block that grows one block at a time in its fixed direction and records its progress in
 * AGE. Scheduled ticks grow a single block when chance allows. Random ticks lay down a run of
 * randomLength blocks, each one older than the last. Subclasses decide where growth may go through
 * canGrowOn and how long a run is. updateShape turns this block into its alternate type once
 * another part of the plant sits beyond it.
 */
package com.prisavo.client;

import java.util.Random;

public abstract class AgeBasedBlock extends DirectionalBlock implements Fertile {
   /**
    * The literal 25 in tick, randomTick, hasBlockEntity and getFallbackState is this same value,
    * so those places must change together with it.
    */
   public static final int MAX_AGE = 25;
   public static final IntegerProperty AGE = BlockStateProperties.AGE_25;
   /**
    * Probability that a scheduled tick grows, compared against nextDouble in tick: 0 never grows,
    * and 1 or more always grows while the block is young enough.
    */
   private final double chance;

   public AgeBasedBlock(BlockBehaviour behaviour, Direction3 direction, VoxelShape shape, boolean requiresSupport, double chance) {
      super(behaviour, direction, shape, requiresSupport);
      this.chance = chance;
      // New blocks start at age 0.
      this.setDefaultState(this.stateDefinition.any().withProperty(AGE, 0));
   }

   public abstract int randomLength(Random random);

   public abstract boolean canGrowOn(BlockState state);

   /**
    * Whether the state is a part of this plant: its tip or its body (the body blocks ask their tip
    * through this, as LeafyBlock does).
    */
   public boolean isValidState(BlockState state) {
      return state.is(this) || state.is(this.getAlternateType());
   }

   public BlockState getGrowState(BlockState state, BlockState growState) {
      return growState;
   }

   /**
    * Gives the state that tick places ahead; by default this is the same state with AGE cycled.
    */
   public BlockState resetAge(BlockState state, Random random) {
      return state.cycleProperty(AGE);
   }

   @Override
   public void tick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
      // Only young blocks grow: at age 25 the age check fails first, so no random double is drawn.
      if ((Integer)state.getValue(AGE) < 25 && random.nextDouble() < this.chance) {
         BlockPos newPos = pos.offset(this.direction);
         BlockState supportBlock = level.getState(newPos);
         // The grown block replaces whatever is there, so canGrowOn alone decides what may be
         // overwritten.
         if (this.canGrowOn(supportBlock)) {
            level.setBlockAndUpdate(newPos, this.resetAge(state, level.random));
         }
      }
   }

   @Override
   public boolean canSpread(Level level, Random random, BlockPos pos, BlockState state) {
      return true;
   }

   @Override
   public void randomTick(ServerLevel level, Random random, BlockPos pos, BlockState state) {
      BlockPos growPos = pos.offset(this.direction);
      // Age rises by one per placed block and stops at 25: from age 23 with a length of 4, the run
      // holds ages 24, 25, 25, 25.
      int age = Math.min((Integer)state.getValue(AGE) + 1, 25);
      int length = this.randomLength(random);

      // The run stops at the first position canGrowOn refuses, even if length is not used up.
      for(int i = 0; i < length && this.canGrowOn(level.getState(growPos)); ++i) {
         level.setBlockAndUpdate(growPos, state.withProperty(AGE, age));
         growPos = growPos.offset(this.direction);
         age = Math.min(age + 1, 25);
      }
   }

   @Override
   public boolean hasBlockEntity(BlockState state) {
      // Only blocks still below age 25 have a block entity.
      if ((Integer)state.getValue(AGE) < 25) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean canPlace(BestPathSearch level, BlockPos pos, BlockState state, boolean isClient) {
      // Placement needs a spot right ahead of the block that the plant could grow into.
      BlockPos position = pos.offset(this.direction);
      return this.canGrowOn(level.getState(position));
   }

   @Override
   public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighborState, WorldAccessor2 level, BlockPos pos, BlockPos neighborPos) {
      // A change on the side opposite the growth direction schedules a check one tick later if the
      // state can no longer stay here.
      if (direction == this.direction.getOpposite() && !state.isCollisionAllowed(level, pos)) {
         level.getBlockTicks().scheduleTick(pos, this, 1);
      }

      // Once this plant or its alternate fills the next spot in the growth direction, this block
      // becomes the alternate's default state, passed through getGrowState.
      if (direction == this.direction && (neighborState.isBehaviour(this) || neighborState.isBehaviour(this.getAlternateType()))) {
         return this.getGrowState(state, this.getAlternateType().defaultBlockState());
      } else {
         // Blocks that need support also schedule a water tick, using water's own delay.
         if (this.requiresSupport) {
            level.getBounds().scheduleTick(pos, Fluids.water, Fluids.water.getTickDelay(level));
         }

         return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
      }
   }

   @Override
   public AgeBasedBlock getSolidState() {
      return this;
   }

   @Override
   public BlockState getFallbackState(WorldAccessor2 level) {
      // nextInt(25) gives an age from 0 to 24, so a fallback state is never at the maximum age.
      return this.defaultBlockState().withProperty(AGE, level.getRandom().nextInt(25));
   }

   @Override
   public void createBlockStateDefinition(StateBuilder builder) {
      builder.add(AGE);
   }
}
