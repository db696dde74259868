/*
 * Abstract block whose state holds an age that subclasses read and write through getAge and
 * withAge and move toward the target from getMaxAge. updateAge does the work: onExplode calls it
 * on the server only at age 0, and randomTick calls it only above age 0. It writes the new age,
 * notifies neighbours, and fires onGrowStart or onGrowthCleared when the age crosses zero. While
 * the target stays positive it schedules another tick. The age also sets the shape and the
 * redstone signals.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public abstract class GrowingBlock2 extends CustomBlock {
   public static final VoxelShape shapeShort = CustomBlock.box(1.0D, 0.0D, 1.0D, 15.0D, 0.5D, 15.0D);
   public static final VoxelShape shapeTall = CustomBlock.box(1.0D, 0.0D, 1.0D, 15.0D, 1.0D, 15.0D);
   public static final BoundingBox shapeSmall = new BoundingBox((double)0.125F, (double)0.0F, (double)0.125F, (double)0.875F, (double)0.25F, (double)0.875F);
   
   @Override
   public BlockState updateShape(BlockState blockState, Direction3 direction, BlockState newBlockState, WorldAccessor2 accessor, BlockPos pos, BlockPos newPosition) {
      // Only a change from below can remove the block: if the state no longer allows collision at
      // pos it becomes air, and every other direction defers to the parent.
      if (direction == Direction3.DOWN && !blockState.isCollisionAllowed(accessor, pos)) {
         return Blocks2.AIR.defaultBlockState();
      }
      return super.updateShape(blockState, direction, newBlockState, accessor, pos, newPosition);
   }
   
   @Override
   public boolean isAir() {
      return true;
   }
   
   /**
    * Notifies around pos and around the block below, since the signal from getSignalFrom goes
    * upward and the block rests on the one beneath.
    */
   public void updateNeighbors(Level level, BlockPos pos) {
      level.notifyNeighbors(pos, this);
      level.notifyNeighbors(pos.down(), this);
   }
   
   @Override
   public PushBehavior getOffsetType(BlockState blockState) {
      return PushBehavior.DESTROY;
   }
   
   @Override
   public VoxelShape getShape(BlockState blockState, BestPathSearch pathSearch, BlockPos pos, PredicateHolder context) {
      return this.getAge(blockState) > 0 ? shapeShort : shapeTall;
   }
   
   @Override
   public boolean isPathfindable(BlockState blockState, BlockAccess access, BlockPos pos) {
      BlockPos blockpos = pos.down();
      // The block can stay if the position below is a valid spawn position or has a centre that
      // supports something on its top face.
      return isValidSpawnPosition(access, blockpos) || canSupportCenter(access, blockpos, Direction3.UP);
   }
   
   public GrowingBlock2(BehaviorBuilder properties) {
      super(properties);
   }
   
   @Override
   public void onExplode(BlockState blockState, Level level, BlockPos pos, Entity entity) {
      // Only a server-side event on an age-0 block starts growth; the entity is passed on so
      // updateAge can report to it.
      if (!level.isClientSide) {
         int i = this.getAge(blockState);
         if (i == 0) {
            this.updateAge(entity, level, pos, blockState, i);
         }
      }
   }
   
   @Override
   public boolean isRandomlyTicking(BlockState blockState) {
      return true;
   }
   
   @Override
   public void onRemove(BlockState blockState, Level level, BlockPos pos, BlockState newBlockState, boolean isMoving) {
      // Skipped when moving or when the new state has the same behaviour. Neighbours are notified
      // only if the age was positive, because only then did the block emit a signal.
      if (!isMoving && !blockState.isBehaviour(newBlockState.getBehaviour())) {
         if (this.getAge(blockState) > 0) {
            this.updateNeighbors(level, pos);
         }
         super.onRemove(blockState, level, pos, newBlockState, isMoving);
      }
   }
   
   public abstract void onGrowStart(WorldAccessor2 accessor, BlockPos startPosition);
   
   public abstract int getAge(BlockState blockState);
   
   public abstract int getMaxAge(Level level, BlockPos pos);
   
   @Override
   public int getSignalFrom(BlockState blockState, BestPathSearch pathSearch, BlockPos pos, Direction3 direction) {
      // The signal from the block goes up only and equals the age, while the direct signal equals
      // the age in every direction.
      return direction == Direction3.UP ? this.getAge(blockState) : 0;
   }
   
   @Override
   public int getDirectSignal(BlockState blockState, BestPathSearch pathSearch, BlockPos pos, Direction3 direction) {
      return this.getAge(blockState);
   }
   
   @Override
   public void randomTick(BlockState blockState, ServerLevel serverLevel, BlockPos pos, Random random) {
      int i = this.getAge(blockState);
      // Age-0 blocks ignore random ticks, so only onExplode can move them off zero.
      if (i > 0) {
         this.updateAge((Entity)null, serverLevel, pos, blockState, i);
      }
   }
   
   public void updateAge(@Nullable Entity worldEvent, Level level, BlockPos pos, BlockState blockState, int age) {
      int maxAge = this.getMaxAge(level, pos);
      // growing tests the current age and isGrowing tests the target. If age is 0 and maxAge is 7,
      // the block is set to 7, onGrowStart runs, GROWTH_STARTED is sent and a tick is scheduled.
      // If age is 3 and maxAge is 0, the block is set to 0 and onGrowthCleared runs with
      // GROWTH_STOPPED, and nothing is scheduled.
      boolean growing = age > 0, isGrowing = maxAge > 0;
      // The write uses flag 2 and happens only on a change. If age and target are both 3, no hook
      // fires and only the tick is rescheduled.
      if (age != maxAge) {
         BlockState newBlockState = this.withAge(blockState, maxAge);
         level.setBlock(pos, newBlockState, 2);
         this.updateNeighbors(level, pos);
         level.onBlockStateChange(pos, blockState, newBlockState);
      }
      if (!isGrowing && growing) {
         this.onGrowthCleared(level, pos);
         level.sendToPlayer(worldEvent, Hand.GROWTH_STOPPED, pos);
      } else if (isGrowing && !growing) {
         this.onGrowStart(level, pos);
         level.sendToPlayer(worldEvent, Hand.GROWTH_STARTED, pos);
      }
      if (isGrowing) {
         // Rescheduling happens whenever the target is positive, even when the age already
         // matched, so growth keeps being rechecked every getGrowthDelay ticks.
         level.getBlockTicks().scheduleTick(new BlockPos(pos), this, this.getGrowthDelay());
      }
   }
   
   /**
    * The default delay is 20 ticks; subclasses can override it to change the recheck rate.
    */
   public int getGrowthDelay() {
      return 20;
   }

   public abstract BlockState withAge(BlockState blockState, int age);
   
   public abstract void onGrowthCleared(WorldAccessor2 accessor, BlockPos startPos);
}
