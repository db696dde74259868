/*
 * A door two blocks tall. Each half stores its half, facing, open, hinge and powered values, and
 * updateShape keeps the halves in step by copying state from the other half, or turning into air
 * when that half is gone. On placement the hinge is picked from solid neighbors, adjacent doors
 * and the click point, and setPlacedBy then writes the upper half above. A click toggles OPEN
 * unless the material is interfaceToken. A redstone change in neighborChanged forces OPEN to match
 * power. getShape returns a thin slab along one edge, chosen from facing, open and hinge.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class DoorBlock extends CustomBlock {

   public static final EnumOptionGroup FACING = FacingBlockBase.facingProperty;
   public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
   public static final EnumProperty HINGE = BlockStateProperties.HINGE;
   public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
   public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.HALF;
   /**
    * Slab depth in the same 0 to 16 units as the box calls. Each of the four shapes below covers a
    * 3-unit strip along one side.
    */
   public static final float THICKNESS = 3.0F;
   public static final VoxelShape northShape = CustomBlock.box(0, 0, 0, 16, 16, THICKNESS);
   public static final VoxelShape southShape = CustomBlock.box(0, 0, 13, 16, 16, 16);
   public static final VoxelShape eastShape = CustomBlock.box(13, 0, 0, 16, 16, 16);
   public static final VoxelShape westShape = CustomBlock.box(0, 0, 0, THICKNESS, 16, 16);

   @Override
   public BlockState updateShape(final BlockState state, final Direction3 direction, final BlockState neighborState, final WorldAccessor2 world, final BlockPos pos, final BlockPos neighborPos) {
      DoubleBlockHalf half = state.getValue(HALF);
      // Only the vertical neighbor that should hold the other half matters here: UP for the lower
      // half, DOWN for the upper half. If that neighbor is this door with the opposite half, its
      // facing, open, hinge and powered values are copied. Otherwise this half becomes air.
      if (direction.getAxis() == Axis.Y && half == DoubleBlockHalf.LOWER == (direction == Direction3.UP)) {
         return neighborState.isBehaviour(this) && neighborState.getValue(HALF) != half ? state.withProperty(FACING, neighborState.getValue(FACING)).withProperty(OPEN, neighborState.getValue(OPEN)).withProperty(HINGE, neighborState.getValue(HINGE)).withProperty(POWERED, neighborState.getValue(POWERED)) : Blocks2.AIR.defaultBlockState();
      } else if (half == DoubleBlockHalf.LOWER && direction == Direction3.DOWN && !state.isCollisionAllowed(world, pos)) {
         return Blocks2.AIR.defaultBlockState();
      } else {
         return super.updateShape(state, direction, neighborState, world, pos, neighborPos);
      }
   }

   /**
    * Looks at the two blocks (lower and upper height) on the counter-clockwise side and the two on
    * the clockwise side of the placement column. For each of these whose state propagatesLight,
    * the score changes by -1 on the counter-clockwise side and by +1 on the clockwise side.
    */
   private DoorHingeSide getHinge(final PositionedState context) {
      BestPathSearch level = context.getLevel();
      BlockPos blockPos = context.getBlockPos();
      Direction3 direction = context.getHorizontalDirection();
      BlockPos blockPos2 = blockPos.up();
      Direction3 direction2 = direction.rotateYCounterClockwise();
      BlockPos blockPos3 = blockPos.offset(direction2);
      BlockState blockState = level.getState(blockPos3);
      BlockPos blockPos4 = blockPos2.offset(direction2);
      BlockState blockState2 = level.getState(blockPos4);
      Direction3 direction3 = direction.rotateY();
      BlockPos blockPos5 = blockPos.offset(direction3);
      BlockState blockState3 = level.getState(blockPos5);
      BlockPos blockPos6 = blockPos2.offset(direction3);
      BlockState blockState4 = level.getState(blockPos6);
      // Full blocks on either side pull the hinge toward that side.
      int i = blockState.propagatesLight(level, blockPos3) ? -1 : 0;
      i += blockState2.propagatesLight(level, blockPos4) ? -1 : 0;
      i += blockState3.propagatesLight(level, blockPos5) ? 1 : 0;
      i += blockState4.propagatesLight(level, blockPos6) ? 1 : 0;
      // Only lower halves count as adjacent doors; an upper half beside the column is ignored.
      boolean leftDoor = blockState.isBehaviour(this) && blockState.getValue(HALF) == DoubleBlockHalf.LOWER;
      boolean rightDoor = blockState3.isBehaviour(this) && blockState3.getValue(HALF) == DoubleBlockHalf.LOWER;
      // RIGHT when only the counter-clockwise side has a door, or when the score is positive. LEFT
      // when only the clockwise side has a door, or when the score is negative. A tie falls
      // through to the click position.
      if ((!leftDoor || rightDoor) && i <= 0) {
         if ((!rightDoor || leftDoor) && i >= 0) {
            int j = direction.getStepX();
            int k = direction.getStepZ();
            Vector3 vec3 = context.getClickLocation();
            double hitX = vec3.x - blockPos.getX();
            double hitZ = vec3.z - blockPos.getZ();
            // Picks RIGHT when the click lies on one half of the block, judged by the facing step.
            // For example, when facing north (stepZ -1), a hitX of 0.7 gives RIGHT and a hitX of
            // 0.3 gives LEFT.
            return (j >= 0 || !(hitZ < 0.5)) && (j <= 0 || !(hitZ > 0.5)) && (k >= 0 || !(hitX > 0.5)) && (k <= 0 || !(hitX < 0.5)) ? DoorHingeSide.LEFT : DoorHingeSide.RIGHT;
         } else {
            return DoorHingeSide.LEFT;
         }
      } else {
         return DoorHingeSide.RIGHT;
      }
   }

   /**
    * Does nothing unless the state belongs to this door and OPEN would actually change, so
    * repeated calls with the same value play no sound and send nothing.
    */
   public void setOpen(final @Nullable Entity p_153166_, final Level p_153167_, final BlockState p_153168_, final BlockPos p_153169_, final boolean open) {
      if (p_153168_.isBehaviour(this) && p_153168_.getValue(OPEN) != open) {
         p_153167_.setBlock(p_153169_, p_153168_.withProperty(OPEN, open), 10);
         this.playDoorSound(p_153167_, p_153169_, open);
         p_153167_.sendToPlayer(p_153166_, open ? Hand.BLOCK_OPEN : Hand.BLOCK_CLOSE, p_153169_);
      }

   }

   /**
    * The event id depends only on whether the material is interfaceToken. playDoorSound and onUse
    * both pass it to levelEvent.
    */
   private int getOpenSoundEvent() {
      return this.material == Material.interfaceToken ? 1005 : 1006;
   }

   @Override
   public void setPlacedBy(final Level level, final BlockPos pos, final BlockState state, final LivingEntity placer, final ItemStack stack) {
      // Writes only the upper half at pos.up(): the placed state with HALF switched to UPPER, so
      // facing, hinge, open and powered carry over.
      level.setBlock(pos.up(), state.withProperty(HALF, DoubleBlockHalf.UPPER), 3);
   }

   @Override
   public long getOffsetSeed(final BlockState state, final BlockPos pos) {
      // Both halves hash the lower half's coordinates, because the upper half steps down 1 first.
      // For example, a door at y 64 and 65 hashes y 64 for both halves.
      return MathUtils.hashCoordinates(pos.getX(), pos.down(state.getValue(HALF) == DoubleBlockHalf.LOWER ? 0 : 1).getY(), pos.getZ());
   }

   @Override
   public ActionResult onUse(final BlockState state, final Level level, final BlockPos pos, final Player player, final HandSlot hand, final BlockHitResult hit) {
      // Doors of interfaceToken material ignore clicks and return PASS. All other doors toggle
      // OPEN, play the matching event and send the open or close notice.
      if (this.material == Material.interfaceToken) {
         return ActionResult.PASS;
      } else {
         BlockState blockState = state.cycleProperty(OPEN);
         level.setBlock(pos, blockState, 10);
         level.levelEvent(player, blockState.getValue(OPEN) ? this.getOpenSoundEvent() : this.getCloseSoundEvent(), pos, 0);
         level.sendToPlayer(player, this.isOpen(blockState) ? Hand.BLOCK_OPEN : Hand.BLOCK_CLOSE, pos);
         return ActionResult.fromBoolean(level.isClientSide);
      }
   }

   public boolean isOpen(final BlockState state) {
      return state.getValue(OPEN);
   }

   public static boolean isDoor(final BlockState state) {
      // True only for this block class with material instanceofToken or gotoToken; a DoorBlock of
      // any other material gives false.
      return state.getBehaviour() instanceof DoorBlock && (state.getMaterial() == Material.instanceofToken || state.getMaterial() == Material.gotoToken);
   }

   private void playDoorSound(final Level level, final BlockPos pos, final boolean open) {
      level.levelEvent((Player)null, open ? this.getOpenSoundEvent() : this.getCloseSoundEvent(), pos, 0);
   }

   private int getCloseSoundEvent() {
      return this.material == Material.interfaceToken ? 1011 : 1012;
   }

   public DoorBlock(final BehaviorBuilder properties) {
      super(properties);
      this.setDefaultState(this.stateDefinition.any().withProperty(FACING, Direction3.NORTH).withProperty(OPEN, false).withProperty(HINGE, DoorHingeSide.LEFT).withProperty(POWERED, false).withProperty(HALF, DoubleBlockHalf.LOWER));
   }

   public static boolean isDoorAt(final Level level, final BlockPos pos) {
      return isDoor(level.getState(pos));
   }

   @Override
   public boolean isPathfindableBy(final BlockState state, final BestPathSearch world, final BlockPos pos, final TravelMedium medium) {
      // Land and air paths pass only while the door is open. Water, and any other medium, never
      // passes.
      switch (medium) {
         case LAND:
         case AIR:
            return state.getValue(OPEN);
         case WATER:
            return false;
         default:
            return false;
      }
   }

   @Override
   public PushBehavior getOffsetType(final BlockState state) {
      return PushBehavior.DESTROY;
   }

   @Override
   public void neighborChanged(final BlockState state, final Level level, final BlockPos pos, final CustomBlock block, final BlockPos fromPos, final boolean moving) {
      // Both halves test the same two positions (their own and the other half's), so they reach
      // the same power value.
      boolean powered = level.hasNeighborSignal(pos) || level.hasNeighborSignal(pos.offset(state.getValue(HALF) == DoubleBlockHalf.LOWER ? Direction3.UP : Direction3.DOWN));
      // Skipped when the changed neighbor is this same block type, or when POWERED already equals
      // the computed power.
      if (!this.defaultBlockState().isBehaviour(block) && powered != state.getValue(POWERED)) {
         if (powered != state.getValue(OPEN)) {
            this.playDoorSound(level, pos, powered);
            level.playPickup(powered ? Hand.BLOCK_OPEN : Hand.BLOCK_CLOSE, pos);
         }

         // Power also sets OPEN, so a door stays open exactly as long as a signal reaches either
         // half.
         level.setBlock(pos, state.withProperty(POWERED, powered).withProperty(OPEN, powered), 2);
      }

   }

   @Override
   public boolean isPathfindable(final BlockState state, final BlockAccess world, final BlockPos pos) {
      BlockPos blockPos = pos.down();
      BlockState blockState = world.getState(blockPos);
      // The lower half needs a block below that passes canPlaceDefault on its top face. The upper
      // half needs this door directly below it.
      return state.getValue(HALF) == DoubleBlockHalf.LOWER ? blockState.canPlaceDefault(world, blockPos, Direction3.UP) : blockState.isBehaviour(this);
   }

   @Override
   public @Nullable BlockState getCloneItemStack(final PositionedState context) {
      BlockPos blockPos = context.getBlockPos();
      Level level = context.getLevel();
      // Returns null on the top build row, or when the space above fails isValidFluid. Otherwise
      // it returns a lower-half state that faces the player's horizontal direction, takes its
      // hinge from getHinge, and sets OPEN and POWERED to the signal at either position.
      if (blockPos.getY() < level.getMaxBuildHeight() - 1 && level.getState(blockPos.up()).isValidFluid(context)) {
         boolean powered = level.hasNeighborSignal(blockPos) || level.hasNeighborSignal(blockPos.up());
         return this.defaultBlockState().withProperty(FACING, context.getHorizontalDirection()).withProperty(HINGE, this.getHinge(context)).withProperty(POWERED, powered).withProperty(OPEN, powered).withProperty(HALF, DoubleBlockHalf.LOWER);
      } else {
         return null;
      }
   }

   @Override
   public void playerDestroy(final Level level, final BlockPos pos, final BlockState state, final Player player) {
      // Only on the server and only for creative players, DoubleHeightBlock handles the matching
      // half before the usual destroy logic runs.
      if (!level.isClientSide && player.isCreative()) {
         DoubleHeightBlock.dropMatchingHalf(level, pos, state, player);
      }

      super.playerDestroy(level, pos, state, player);
   }

   @Override
   public BlockState rotate(final BlockState state, final Mirror mirror) {
      // NONE leaves the state unchanged. Any other value takes the state that getStateForHit gives
      // for the transformed facing, then cycles HINGE to the other side.
      return mirror == Mirror.NONE ? state : state.getStateForHit(mirror.rotationFor((Direction3)state.getValue(FACING))).cycleProperty(HINGE);
   }

   @Override
   public BlockState mirror(final BlockState state, final Rotation3 rotation) {
      // Only FACING changes here; the hinge side is kept as it is.
      return state.withProperty(FACING, rotation.rotate((Direction3)state.getValue(FACING)));
   }

   @Override
   public VoxelShape getShape(final BlockState state, final BestPathSearch world, final BlockPos pos, final PredicateHolder context) {
      // A closed door sits against the side opposite its facing, so SOUTH gives northShape. An
      // open door moves to a side chosen by the hinge; for example, NORTH with a RIGHT hinge gives
      // eastShape. The default branch covers EAST and any other value.
      Direction3 direction = (Direction3)state.getValue(FACING);
      boolean closed = !(Boolean)state.getValue(OPEN);
      boolean rightHinge = (DoorHingeSide)state.getValue(HINGE) == DoorHingeSide.RIGHT;
      switch (direction) {
         case SOUTH:
            if (closed) {
               return northShape;
            } else {
               return rightHinge ? westShape : eastShape;
            }
         case WEST:
            if (closed) {
               return eastShape;
            } else {
               return rightHinge ? northShape : southShape;
            }
         case NORTH:
            if (closed) {
               return southShape;
            } else {
               return rightHinge ? eastShape : westShape;
            }
         default:
            if (closed) {
               return westShape;
            } else {
               return rightHinge ? southShape : northShape;
            }
      }
   }

   @Override
   public void createBlockStateDefinition(final StateBuilder builder) {
      builder.add(HALF, FACING, OPEN, HINGE, POWERED);
   }
}
