/*
 * A switch block that toggles its POWERED state when used and is attached by face (floor, wall or
 * otherwise) with a facing. On the server, onUse flips the state through updateWireState, which
 * stores it and notifies neighbours, then plays a click pitched by the new state. On the client,
 * onUse only cycles a local copy to decide on particles. When powered, getDirectSignal gives 15 on
 * every side and getSignalFrom gives 15 only on the attached side. Removing a powered block
 * notifies neighbours, and animateTick sometimes spawns faint particles while it is powered.
 */
package com.prisavo.client;

import java.util.Random;

public final class RedstoneWire extends BellBlock {
   public static final VoxelShape SHAPE_WALL_UP  = CustomBlock.box(5.0D, 4.0D, 10.0D, 11.0D, 12.0D, 16.0D);
   public static final VoxelShape SHAPE_SOUTH = CustomBlock.box(5.0D, 4.0D, 0.0D, 11.0D, 12.0D, 6.0D);
   public static final VoxelShape SHAPE_WEST = CustomBlock.box(10.0D, 4.0D, 5.0D, 16.0D, 12.0D, 11.0D);
   public static final VoxelShape SHAPE_EAST = CustomBlock.box(0.0D, 4.0D, 5.0D, 6.0D, 12.0D, 11.0D);
   public static final VoxelShape SHAPE_FLOOR_LOW = CustomBlock.box(5.0D, 0.0D, 4.0D, 11.0D, 6.0D, 12.0D);
   public static final VoxelShape SHAPE_FLOOR_CROSS = CustomBlock.box(5.0D, 10.0D, 4.0D, 11.0D, 16.0D, 12.0D);
   public static final VoxelShape SHAPE_FLOOR_CENTER = CustomBlock.box(4.0D, 0.0D, 5.0D, 12.0D, 6.0D, 11.0D);
   public static final VoxelShape SHAPE_FLOOR_X = CustomBlock.box(4.0D, 10.0D, 5.0D, 12.0D, 16.0D, 11.0D);
   
   public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
   
   public static final int RANGE = 8;
   public static final int DOT_THRESHOLD = 6;
   public static final int SIDE_THRESHOLD = 6;
   
   public RedstoneWire(BehaviorBuilder pProperties) {
      super(pProperties);
      setDefaultState(stateDefinition.getDefaultState().withProperty(facingProperty, Direction3.NORTH).withProperty(POWERED, false).withProperty(attachFace, AttachFace.WALL));
   }

   @Override
   public ActionResult onUse(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, HandSlot pHand, BlockHitResult pHit) {
	   if (!pLevel.isClientSide) {
         BlockState blockstate1;
         // Pitch is 0.6 when the toggle turned the block on and 0.5 when it turned it off.
         float note = ((Boolean)(blockstate1 = updateWireState(pState, pLevel, pPos)).getValue(POWERED)) ? 0.6F : 0.5F;
         pLevel.playSoundAt((Player)null, pPos, SoundEventKeys.BLOCK_LEVER_CLICK, MobType.BLOCKS, 0.3F, note);
         // The hand argument comes from the new state: MAIN_HAND when powered and OFF_HAND when
         // not.
         pLevel.sendToPlayer(pPlayer, (Boolean)blockstate1.getValue(POWERED) ? Hand.MAIN_HAND : Hand.OFF_HAND, pPos);
         return ActionResult.CONSUME;
      } else {
         // The client never calls setBlock here; the cycled state is used only to spawn a
         // full-strength particle when the toggle turns the block on.
         if ((Boolean)(pState = pState.cycleProperty(POWERED)).getValue(POWERED)) {
             spawnParticles(pState, pLevel, pPos, 1.0F);
         }
         return ActionResult.SUCCESS;
      }
   }
   
   @Override
   public int getDirectSignal(BlockState pBlockState, BestPathSearch pBlockAccess, BlockPos pPos, Direction3 pSide) {
      return (Boolean)pBlockState.getValue(POWERED) ? 15 : 0;
   }

   @Override
   public void onRemove(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
      // Notifying and super.onRemove are both skipped when the block is being moved or the new
      // state has the same behaviour; only a powered block notifies, so neighbours see its signal
      // go.
      if (!pIsMoving && !pState.isBehaviour(pNewState.getBehaviour())) {
         if ((Boolean)pState.getValue(POWERED)) {
            updateNeighbours(pState, pLevel, pPos);
         }
         super.onRemove(pState, pLevel, pPos, pNewState, pIsMoving);
      }
   }

   private void updateNeighbours(BlockState state, Level level, BlockPos pos) {
      level.notifyNeighbors(pos, this);
      // The second notify reaches the block one step against the attached direction, in addition
      // to the neighbours at this position.
      level.notifyNeighbors(pos.offset(getAttachedDirection(state).getOpposite()), this);
   }

   @Override
   public void createBlockStateDefinition(StateBuilder pBuilder) {
      pBuilder.add(attachFace, facingProperty, POWERED);
   }
   
   @Override
   public VoxelShape getShape(BlockState pState, BestPathSearch pLevel, BlockPos pPos, PredicateHolder pContext) {
      // FLOOR picks a low box by facing axis, with X giving the box that is 8 wide on x and Z the
      // one that is 8 wide on z. WALL picks a box per facing, with NORTH as the default. Any other
      // face uses boxes at height 10 to 16.
      switch ((AttachFace)pState.getValue(attachFace)) {
      case FLOOR:
    	  switch (((Direction3)pState.getValue(facingProperty)).getAxis()) {
    	  case X:
    		  return SHAPE_FLOOR_CENTER;
    	  case Z:
    	  default:
    		  return SHAPE_FLOOR_LOW;
    	  }
      case WALL:
    	  switch ((Direction3)pState.getValue(facingProperty)) {
		case EAST:
			return SHAPE_EAST;
		case WEST:
			return SHAPE_WEST;
		case SOUTH:
			return SHAPE_SOUTH;
		case NORTH:
		default:
			return SHAPE_WALL_UP;
    	  }
      default:
    	  switch (((Direction3)pState.getValue(facingProperty)).getAxis()) {
    	  case X:
    		  return SHAPE_FLOOR_X;
    	  default:
    		  return SHAPE_FLOOR_CROSS;
    	  }
      }
   }

   @Override
   public boolean isRandomlyTicking(BlockState pState) {
      return true;
   }

   @Override
   public int getSignalFrom(BlockState pBlockState, BestPathSearch pBlockAccess, BlockPos pPos, Direction3 pSide) {
      // Returns nonzero only when the block is powered and the side asked for equals the attached
      // direction.
      return (Boolean)pBlockState.getValue(POWERED) && getAttachedDirection(pBlockState) == pSide ? 15 : 0;
   }

   private static void spawnParticles(BlockState pState, WorldAccessor2 pLevel, BlockPos pPos, float pAlpha) {
      Direction3 direction = ((Direction3)pState.getValue(facingProperty)).getOpposite();
      Direction3 direction1 = getAttachedDirection(pState).getOpposite();
      // Offsets from the block centre by 0.1 against the facing and 0.2 against the attached
      // direction; an axis where both opposite directions step +1 lands at 0.8, and an axis with
      // no step stays at 0.5.
      double d0 = (double)pPos.getX() + 0.5D + 0.1D * (double)direction.getStepX() + 0.2D * (double)direction1.getStepX();
      double d1 = (double)pPos.getY() + 0.5D + 0.1D * (double)direction.getStepY() + 0.2D * (double)direction1.getStepY();
      double d2 = (double)pPos.getZ() + 0.5D + 0.1D * (double)direction.getStepZ() + 0.2D * (double)direction1.getStepZ();
      pLevel.addParticle(new ColoredScaleEffect(ColoredScaleEffect.REDSTONE, pAlpha), d0, d1, d2, 0.0D, 0.0D, 0.0D);
   }

   @Override
   public void animateTick(BlockState pState, Level pLevel, BlockPos pPos, Random pRand) {
      // About one display tick in four spawns a particle at alpha 0.5, dimmer than the 1.0 used on
      // a client click.
      if ((Boolean)pState.getValue(POWERED) && pRand.nextFloat() < 0.25F) {
         spawnParticles(pState, pLevel, pPos, 0.5F);
      }
   }

   public BlockState updateWireState(BlockState pState, Level pLevel, BlockPos pPos) {
      // cycleProperty on the boolean flips it, so each call toggles the state; neighbours are
      // notified after the state is stored.
      pState = pState.cycleProperty(POWERED);
      pLevel.setBlock(pPos, pState, 3);
      updateNeighbours(pState, pLevel, pPos);
      return pState;
   }
}
