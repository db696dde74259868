/*
 * Hook block that links to an opposite hook through a line of wire blocks. updateConnectedState
 * scans up to 41 cells along FACING, derives ATTACHED and POWERED for both hooks, rewrites them,
 * plays transition sounds and game events, and re-marks the wires when attachment changes. It is
 * the routine shared by placement, random ticks and removal. While POWERED, getDirectSignal gives
 * 15 on every side, and getSignalFrom only on the side equal to FACING.
 */
package com.prisavo.client;

import com.google.common.base.MoreObjects;

import java.util.Random;

import javax.annotation.Nullable;

public final class TripwireHookBlock extends CustomBlock {
   public static final EnumOptionGroup FACING = FacingBlockBase.facingProperty;
   public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
   public static final BooleanProperty ATTACHED = BlockStateProperties.ATTACHED;
   /**
    * Each box is 6 wide, 10 tall and 6 deep in sixteenths, pressed against the side opposite
    * FACING. For example, NORTH_AABB spans z 10 to 16, the south edge, where isPathfindable looks
    * for the supporting block.
    */
   public static final VoxelShape NORTH_AABB = box(5.0D, 0.0D, 10.0D, 11.0D, 10.0D, 16.0D);
   public static final VoxelShape SOUTH_AABB = box(5.0D, 0.0D, 0.0D, 11.0D, 10.0D, 6.0D);
   public static final VoxelShape WEST_AABB = box(10.0D, 0.0D, 5.0D, 16.0D, 10.0D, 11.0D);
   public static final VoxelShape EAST_AABB = box(0.0D, 0.0D, 5.0D, 6.0D, 10.0D, 11.0D);
   /**
    * The scheduled recheck in updateConnectedState uses a literal 10 that equals this value, not
    * the constant itself.
    */
   private static final int RECHECK_PERIOD = 10;
   /**
    * Equals the literal 42 used for the scan array and the loop bound in updateConnectedState,
    * which does not read this constant.
    */
   public static final int MAX_HOOK_LENGTH = 42;
   public static final int START_DISTANCE = 1;
   public static final int DISARMED_STATE = 3;

    public TripwireHookBlock(BehaviorBuilder pProperties) {
        super(pProperties);
        this.setDefaultState(this.stateDefinition.any().withProperty(FACING, Direction3.NORTH).withProperty(POWERED, false).withProperty(ATTACHED, false));
    }

    @Override
    public VoxelShape getShape(BlockState pState, BestPathSearch pLevel, BlockPos pPos, PredicateHolder pContext) {
        // Both EAST and any non-horizontal value fall through to EAST_AABB.
        switch((Direction3)pState.getValue(FACING)) {
        case EAST:
        default:
            return EAST_AABB;
        case WEST:
            return WEST_AABB;
        case SOUTH:
            return SOUTH_AABB;
        case NORTH:
            return NORTH_AABB;
        }
    }

    @Override
    public BlockState rotate(BlockState pState, Mirror pMirror) {
       return pState.getStateForHit(pMirror.rotationFor(pState.getValue(FACING)));
    }

    /**
     * True only when FACING is horizontal and the block behind the hook, opposite FACING, passes
     * canPlaceDefault for that face.
     */
    @Override
    public boolean isPathfindable(BlockState pState, BlockAccess pLevel, BlockPos pPos) {
        Direction3 direction = pState.getValue(FACING);
        BlockPos blockpos = pPos.offset(direction.getOpposite());
        BlockState blockstate = pLevel.getState(blockpos);
        return direction.getAxis().isHorizontal() && blockstate.canPlaceDefault(pLevel, blockpos, direction);
    }

    @Override
    public BlockState mirror(BlockState pState, Rotation3 pMirror) {
       return pState.withProperty(FACING, pMirror.rotate(pState.getValue(FACING)));
    }

    @Override
    public void createBlockStateDefinition(StateBuilder pBuilder) {
        pBuilder.add(FACING, POWERED, ATTACHED);
    }

    @Override
    public boolean isRandomlyTicking(BlockState pState) {
        return true;
    }

    @Override
    public void randomTick(BlockState pState, ServerLevel pLevel, BlockPos pPos, Random pRandom) {
        // A search range of -1 never equals any scanned index j (1 to 41), so no replacement state
        // or recheck applies.
        this.updateConnectedState(pLevel, pPos, pState, false, true, -1, (BlockState)null);
    }

    @Override
    public BlockState updateShape(BlockState pStateOld, Direction3 pFacing, BlockState pStateAtHooked, WorldAccessor2 pState, BlockPos pPos, BlockPos pCurrentPos) {
        // When the update comes from the supporting side and the hook can no longer stand there,
        // it turns into air.
        if (pFacing.getOpposite() == pStateOld.getValue(FACING) && !pStateOld.isCollisionAllowed(pState, pPos)) {
            return Blocks2.AIR.defaultBlockState();
        } else {
            return super.updateShape(pStateOld, pFacing, pStateAtHooked, pState, pPos, pCurrentPos);
        }
    }

    @Override
    public int getSignalFrom(BlockState pState, BestPathSearch pBlockAccess, BlockPos pPos, Direction3 pSide) {
        return !pState.getValue(POWERED) ? 0 : (pState.getValue(FACING) == pSide ? 15 : 0);
    }

    @Override
    public int getDirectSignal(BlockState pBlockState, BestPathSearch pSource, BlockPos pMeResult, Direction3 pSomethingElse) {
        return pBlockState.getValue(POWERED) ? 15 : 0;
    }

    @Override
    @Nullable
    public BlockState getCloneItemStack(PositionedState pContext) {
        // Tries the context's directions in order, skips vertical ones, and faces the hook away
        // from each candidate; the first placement that isCollisionAllowed accepts wins, and null
        // means none fits.
        BlockState blockstate = this.defaultBlockState().withProperty(POWERED, false).withProperty(ATTACHED, false);
        Level level = pContext.getLevel();
        BlockPos blockpos = pContext.getBlockPos();

        for(Direction3 direction : pContext.getOrderedDirections()) {
            if (direction.getAxis().isHorizontal()) {
                Direction3 direction1 = direction.getOpposite();
                blockstate = blockstate.withProperty(FACING, direction1);
                if (blockstate.isCollisionAllowed(level, blockpos)) {
                    return blockstate;
                }
            }
        }

        return null;
    }

    @Override
    public void setPlacedBy(Level pLevel, BlockPos pPos, BlockState pState, LivingEntity pPlacer, ItemStack pStack) {
        this.updateConnectedState(pLevel, pPos, pState, false, false, -1, (BlockState)null);
    }

    @Override
    public void onRemove(BlockState pStateFrom, Level pState, BlockPos pMovedTo, BlockState pMoving, boolean pPos) {
        // Skipped when pPos is true or the new state keeps this behaviour. pAttaching=true tells
        // updateConnectedState not to rewrite this hook, so only the far hook and the wires are
        // updated.
        if (!pPos && !pStateFrom.isBehaviour(pMoving.getBehaviour())) {
            boolean flag = pStateFrom.getValue(ATTACHED);
            boolean flag1 = pStateFrom.getValue(POWERED);
            if (flag || flag1) {
                this.updateConnectedState(pState, pMovedTo, pStateFrom, true, false, -1, (BlockState)null);
            }

            if (flag1) {
                pState.notifyNeighbors(pMovedTo, this);
                // The supporting block behind the hook is notified too, so blocks powered through
                // it also see the signal drop.
                pState.notifyNeighbors(pMovedTo.offset(pStateFrom.getValue(FACING).getOpposite()), this);
            }

            super.onRemove(pStateFrom, pState, pMovedTo, pMoving, pPos);
        }
    }

    /**
     * pAttaching true means this hook is going away and is not rewritten. pSearchRange names one
     * index treated as wire even if it is not, with replacement (when non-null) standing in for
     * its state. Attached needs an unbroken wire line to an opposite hook at distance 2 or more.
     */
    public void updateConnectedState(Level pLevel, BlockPos pPos, BlockState pHookState, boolean pAttaching, boolean pShouldNotifyNeighbours, int pSearchRange, @Nullable BlockState replacement) {
        Direction3 direction = pHookState.getValue(FACING);
        boolean wasAttached = pHookState.getValue(ATTACHED);
        boolean wasPowered = pHookState.getValue(POWERED);
        // A hook that is being removed can never end up attached.
        boolean flag3 = !pAttaching;
        boolean flag4 = false;
        int i = 0;
        BlockState[] BlockStates = new BlockState[42];

        for(int j = START_DISTANCE; j < 42; ++j) {
            BlockPos blockpos = pPos.offsetInDirection(direction, j);
            BlockState blockstate = pLevel.getState(blockpos);
            // Any hook ends the scan, but only one facing back records its distance in i; a hook
            // facing another way leaves i at 0.
            if (blockstate.isBehaviour(Blocks2.TRIPWIRE_HOOK)) {
                if (blockstate.getValue(FACING) == direction.getOpposite()) {
                    i = j;
                }
                break;
            }

            // A non-wire cell in the line breaks attachment, and its array slot stays null so it
            // is never rewritten later.
            if (!blockstate.isBehaviour(Blocks2.TRIPWIRE) && j != pSearchRange) {
                BlockStates[j] = null;
                flag3 = false;
            }
            else {
               if (j == pSearchRange) {
                  // MoreObjects.firstNonNull keeps the real state when replacement is null.
                  blockstate = MoreObjects.firstNonNull(replacement, blockstate);
               }

                boolean flag1 = !blockstate.getValue(TripwireWireBlock.DISARMED);
                boolean wasBlockAttached = blockstate.getValue(TripwireWireBlock.ATTACHED);
                // Powered becomes true if any wire is both not DISARMED and ATTACHED, but it is
                // masked by attachment after the loop.
                flag4 |= flag1 && wasBlockAttached;
                BlockStates[j] = blockstate;
                if (j == pSearchRange) {
                    // Reaching the search index schedules a recheck of this hook 10 ticks later,
                    // and a disarmed wire there prevents attachment.
                    pLevel.getBlockTicks().scheduleTick(pPos, this, 10);
                    flag3 &= flag1;
                }
            }
        }

        // An opposite hook directly adjacent (i = 1) has no wire between, so it does not attach.
        // Example: a hook at distance 5 with wires at 1 to 4 gives i = 5 and attaches; it is
        // powered if any of those wires is attached and not disarmed.
        flag3 &= i > 1;
        flag4 &= flag3;
        BlockState blockstate1 = this.defaultBlockState().withProperty(ATTACHED, flag3).withProperty(POWERED, flag4);
        // The far hook gets the same ATTACHED and POWERED values but faces back toward this one.
        if (i > 0) {
            BlockPos blockpos1 = pPos.offsetInDirection(direction, i);
            Direction3 oFace = direction.getOpposite();
            pLevel.setBlock(blockpos1, blockstate1.withProperty(FACING, oFace), 3);
            this.notifyNeighbors(pLevel, blockpos1, oFace);
            this.playSounds(pLevel, blockpos1, flag3, flag4, wasAttached, wasPowered);
        }

        this.playSounds(pLevel, pPos, flag3, flag4, wasAttached, wasPowered);
        // A hook being removed is not written back; only its sounds play above.
        if (!pAttaching) {
            pLevel.setBlock(pPos, blockstate1.withProperty(FACING, direction), 3);
            if (pShouldNotifyNeighbours) {
                this.notifyNeighbors(pLevel, pPos, direction);
            }
        }

        // Wires are re-marked only when attachment changed. Null slots are skipped, and with i = 0
        // the loop does nothing.
        if (wasAttached != flag3) {
            for(int k = 1; k < i; ++k) {
                BlockPos blockpos2 = pPos.offsetInDirection(direction, k);
                BlockState blockstate2 = BlockStates[k];
                if (blockstate2 != null) {
                    pLevel.setBlock(blockpos2, blockstate2.withProperty(ATTACHED, flag3), 3);
                    if (!pLevel.getState(blockpos2).isNoOcclusion()) {
                       continue;
                    }
                }
            }
        }
    }

    /**
     * Checks run in priority order, power on, power off, attach, detach, so one call plays at most
     * one sound. Here pAttaching carries the old attached value and pIsPowered the old powered
     * value.
     */
    private void playSounds(Level pLevel, BlockPos pPos, boolean pAttached, boolean pPowered, boolean pAttaching, boolean pIsPowered) {
        if (pPowered && !pIsPowered) {
            pLevel.playSoundAt((Player)null, pPos, SoundEventKeys.BLOCK_TRIPWIRE_CLICK_ON, MobType.BLOCKS, 0.4F, 0.6F);
            pLevel.gameEvent(Hand.POWER_ON, pPos);
        } else if (!pPowered && pIsPowered) {
            pLevel.playSoundAt((Player)null, pPos, SoundEventKeys.BLOCK_TRIPWIRE_CLICK_OFF, MobType.BLOCKS, 0.4F, 0.5F);
            pLevel.gameEvent(Hand.POWER_OFF, pPos);
        } else if (pAttached && !pAttaching) {
            pLevel.playSoundAt((Player)null, pPos, SoundEventKeys.BLOCK_TRIPWIRE_ATTACH, MobType.BLOCKS, 0.4F, 0.7F);
            pLevel.gameEvent(Hand.ATTACH, pPos);
        } else if (!pAttached && pAttaching) {
            // nextFloat() is in [0, 1), so the divisor lies in [0.9, 1.1) and the detach pitch
            // falls between about 1.09 and 1.33.
            pLevel.playSoundAt((Player)null, pPos, SoundEventKeys.BLOCK_TRIPWIRE_DETACH, MobType.BLOCKS, 0.4F, 1.2F / (pLevel.random.nextFloat() * 0.2F + 0.9F));
            pLevel.gameEvent(Hand.DETACH, pPos);
        }

    }

    /**
     * Notifies around the hook and around the block behind it, opposite faceTo.
     */
    private void notifyNeighbors(Level pLevel, BlockPos pPos, Direction3 faceTo) {
        pLevel.notifyNeighbors(pPos, this);
        pLevel.notifyNeighbors(pPos.offset(faceTo.getOpposite()), this);
    }
}
