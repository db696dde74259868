/*
 * A directional, slab-shaped signal component whose POWERED flag follows the power arriving from
 * the block in its facingProperty direction, with a tick delay chosen by subclasses. Neighbour
 * changes reach neighborChanged, which either removes the block when state.isCollisionAllowed
 * fails or calls updateState. updateState compares POWERED with isReceivingPower and schedules a
 * tick when they differ, and randomTick moves POWERED toward the input. Placement, removal and
 * notifyNeighbors push updates to the block on the side opposite facingProperty, and
 * getDirectSignal emits getSignalStrength only toward the facing side while powered.
 */
package com.prisavo.client;

import java.util.Random;

/**
 * Directional block with a POWERED flag. It reads input from the block in its facingProperty direction and
 * outputs toward the facingProperty side only.
 */
public abstract class AbstractRedstoneWire extends FacingBlockBase {
   /**
    * Shared block-state flag: getDirectSignal returns 0 while it is false, and randomTick and
    * updateState compare it with isReceivingPower.
    */
   public static final BooleanProperty POWERED;
   public static final VoxelShape SHAPE;

   public AbstractRedstoneWire(BehaviorBuilder props) {
      super(props);
   }

   /**
    * Delay in ticks that updateState and randomTick pass to scheduleTick; setPlacedBy uses a fixed
    * delay of 1 instead.
    */
   public abstract int getTickDelay(BlockState state);

   /**
    * Side inputs are read only from states whose block is a signal source.
    */
   public boolean isConductor(BlockState state) {
      return state.getBehaviour().isSignalSource(state);
   }

   /**
    * Side power is the stronger of the two horizontal neighbours at right angles to facingProperty.
    */
   public int getMaxSidePower(BlockAccess level, BlockPos pos, BlockState state) {
      Direction3 direction = state.getValue(facingProperty);
      Direction3 direction1 = direction.rotateY();
      Direction3 direction2 = direction.rotateYCounterClockwise();
      return Math.max(this.getPowerFromSide(level, pos.offset(direction1), direction1), this.getPowerFromSide(level, pos.offset(direction2), direction2));
   }

   /**
    * Resolves a side neighbour's power in order: a non-signal-source gives 0, a redstone block
    * gives 15, a wire gives its POWER value, and any other source gives level.getPathWeight for
    * that side.
    */
   public int getPowerFromSide(BlockAccess level, BlockPos pos, Direction3 side) {
      BlockState blockstate = level.getState(pos);
      if (isConductor(blockstate)) {
         if (blockstate.isBehaviour(Blocks2.REDSTONE_BLOCK)) {
            return 15;
         } else {
            return blockstate.isBehaviour(Blocks2.REDSTONE_WIRE) ? blockstate.getValue(RedstoneWire4.POWER) : level.getPathWeight(pos, side);
         }
      } else {
         return 0;
      }
   }

   public int getSignalStrength(BestPathSearch level, BlockPos pos, BlockState state) {
      return 15;
   }

   @Override
   public BlockState getCloneItemStack(PositionedState ctx) {
      return this.defaultBlockState().withProperty(facingProperty, ctx.getSideFacing().getOpposite());
   }

   @Override
   public boolean isPathfindable(BlockState state, BlockAccess level, BlockPos pos) {
      // Whether the block may stand here depends only on isValidSpawnPosition for the block
      // directly below.
      return isValidSpawnPosition(level, pos.down());
   }

   @Override
   public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
      this.notifyNeighbors(level, pos, state);
   }

   @Override
   public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
      // Runs only when the block type really changes and the block is not being moved, so a
      // POWERED-only state change at the same spot sends no neighbour updates.
      if (!isMoving && !state.isBehaviour(newState.getBehaviour())) {
         super.onRemove(state, level, pos, newState, isMoving);
         this.notifyNeighbors(level, pos, state);
      }
   }

   @Override
   public int getDirectSignal(BlockState blockState, BestPathSearch blockAccess, BlockPos pos, Direction3 side) {
      if (!blockState.<Boolean>getValue(POWERED)) {
         return 0;
      } else {
         return blockState.getValue(facingProperty) == side ? this.getSignalStrength(blockAccess, pos, blockState) : 0;
      }
   }

   @Override
   public boolean isSignalSource(BlockState state) {
      return true;
   }

   @Override
   public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity entity, ItemStack stack) {
      // onPlace only notifies neighbours, so a block placed onto an already powered input
      // schedules its own tick 1 tick later to catch up.
      if (this.isReceivingPower(level, pos, state)) {
         level.getBlockTicks().scheduleTick(pos, this, 1);
      }

   }

   public void notifyNeighbors(Level level, BlockPos pos, BlockState state) {
      Direction3 direction = state.getValue(facingProperty);
      // The target is the block on the side opposite facingProperty; it is updated first, then its
      // own neighbours.
      BlockPos blockPos = pos.offset(direction.getOpposite());
      level.neighborChanged(blockPos, this, pos);
      // Excluding the facing direction skips this block, since stepping from blockPos in that
      // direction leads back to pos.
      level.notifyNeighborsExcept(blockPos, this, direction);
   }

   /**
    * Always false here; a subclass returning true makes updateState and randomTick do nothing.
    */
   public boolean isPowerDisabled(BlockAccess level, BlockPos pos, BlockState state) {
      return false;
   }

   @Override
   public int getSignalFrom(BlockState state, BestPathSearch level, BlockPos pos, Direction3 dir) {
      return state.getSignalDirect(level, pos, dir);
   }

   public boolean isReceivingPower(Level level, BlockPos pos, BlockState state) {
      return this.getIncomingPower(level, pos, state) > 0;
   }

   public int getIncomingPower(Level level, BlockPos pos, BlockState state) {
      Direction3 direction = state.getValue(facingProperty);
      pos = pos.offset(direction);
      // Input reading: for example i = 3 with a wire of POWER 9 in front gives max(3, 9) = 9; an i
      // of 15 or more is returned without reading the block state.
      int i = level.getLightLevelFromDirection(pos, direction);
      if (i >= 15) {
         return i;
      } else {
         BlockState blockstate = level.getState(pos);
         return Math.max(i, blockstate.isBehaviour(Blocks2.REDSTONE_WIRE) ? blockstate.getValue(RedstoneWire4.POWER) : 0);
      }
   }

   @Override
   public void neighborChanged(BlockState state, Level level, BlockPos pos, CustomBlock blockIn, BlockPos fromPos, boolean isMoving) {
      // When the spot no longer allows the block, it is removed instead of updated, passing the
      // block entity at pos, or null for a state without one, to the four-argument neighborChanged
      // first.
      if (!state.isCollisionAllowed(level, pos)) {
         neighborChanged(state, level, pos, state.isEntityBlock() ? level.findEntry(pos) : null);
         level.removeBlock(pos, false);

         // After removal each of the six neighbours notifies its own neighbours, so blocks two
         // steps away also see the change.
         for(Direction3 direction : Direction3.values()) {
            level.notifyNeighbors(pos.offset(direction), this);
         }

      } else {
         this.updateState(level, pos, state);
      }
   }

   public void updateState(Level level, BlockPos pos, BlockState state) {
       if (!isPowerDisabled(level, pos, state)) {
	         boolean flag = state.getValue(POWERED);
	         boolean flag1 = this.isReceivingPower(level, pos, state);
	         // Scheduling only on a mismatch and only when no tick is already pending keeps
	         // repeated neighbour updates from queueing duplicate ticks.
	         if (flag != flag1 && !level.getBlockTicks().isTickPending(pos, this)) {
	            TickPriority vy = TickPriority.HIGH;
	            // Priority: EXTREMELY_HIGH when hasOtherWireNeighbor holds, otherwise VERY_HIGH
	            // when currently powered (a turn-off), otherwise HIGH.
	            if (this.hasOtherWireNeighbor(level, pos, state)) {
	               vy = TickPriority.EXTREMELY_HIGH;
	            } else if (flag) {
	               vy = TickPriority.VERY_HIGH;
	            }

	            level.getBlockTicks().scheduleTick(pos, this, this.getTickDelay(state), vy);
	         }
	      }

   }

   @Override
   public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random rand) {
      if (!this.isPowerDisabled(level, pos, state)) {
	      boolean flag = state.getValue(POWERED);
	      boolean flag1 = this.isReceivingPower(level, pos, state);
	      // Powered without input switches off; powered with input stays as is.
	      if (flag && !flag1) {
	         level.setBlock(pos, state.withProperty(POWERED, false), 2);
	      } else if (!flag) {
	    	  level.setBlock(pos, state.withProperty(POWERED, true), 2);
	    	  if (!flag1) {
	            level.getBlockTicks().scheduleTick(pos, this, this.getTickDelay(state), TickPriority.VERY_HIGH);
	         }
	      }
      }
   }

   /**
    * True when the block on the output side is of this kind and its facingProperty differs from the
    * direction leading to it.
    */
   public boolean hasOtherWireNeighbor(BestPathSearch level, BlockPos pos, BlockState state) {
      Direction3 direction = state.getValue(facingProperty).getOpposite();
      BlockState blockstate = level.getState(pos.offset(direction));
      return isRedstoneWire(blockstate) && blockstate.getValue(facingProperty) != direction;
   }

   public static boolean isRedstoneWire(BlockState state) {
      return state.getBehaviour() instanceof AbstractRedstoneWire;
   }

   @Override
   public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
      return SHAPE;
   }

   static {
      POWERED = BlockStateProperties.POWERED;
      // Covers the full block footprint and the lowest 2 of 16 units in height; getShape returns
      // this same box for every state.
      SHAPE = CustomBlock.box(0.0D, 0.0D, 0.0D, 16.0D, 2.0D, 16.0D);
   }
}
