/*
 * Builds a block state whose six boolean side properties are each true when the neighbour on that
 * side is this same block or air; the downward side also counts a barrier. updateShape keeps one
 * side current as neighbours change, and a state whose collision check fails is given a tick one
 * step later instead; randomTick removes such a block. isPathfindable reports whether the spot has
 * support from this block or a barrier.
 */
package com.prisavo.client;

import java.util.Random;

public final class ConnectingBlock extends ConnectingShapeBlock {
    @Override
    public boolean isPathfindableBy(BlockState type, BestPathSearch reader, BlockPos pPos, TravelMedium pPathComputationType) {
        return false;
    }

    public BlockState getStateWithConnections(BestPathSearch pLevel, BlockPos pPos) {
        BlockState blockstate = pLevel.getState(pPos.down());
        BlockState blockstate1 = pLevel.getState(pPos.up());
        BlockState blockstate2 = pLevel.getState(pPos.adjacentNorth());
        BlockState blockstate3 = pLevel.getState(pPos.east());
        BlockState blockstate4 = pLevel.getState(pPos.south());
        BlockState blockstate5 = pLevel.getState(pPos.west());
        // All six neighbour states are read before the chained withProperty calls, and only DOWN
        // accepts a barrier, matching the DOWN-only barrier rule in updateShape.
        return this.getDefaultState().withProperty(DOWN, (blockstate.is(this) || blockstate.is(Blocks2.AIR) || blockstate.is(Blocks2.BARRIER))).
                withProperty(UP, (blockstate1.is(this) || blockstate1.is(Blocks2.AIR))).withProperty(NORTH, blockstate2.is(this) || blockstate2.is(Blocks2.AIR)).
                withProperty(EAST, blockstate3.is(this) || blockstate3.is(Blocks2.AIR)).withProperty(SOUTH, blockstate4.is(this) || blockstate4.is(Blocks2.AIR)).
                withProperty(WEST, blockstate5.is(this) || blockstate5.is(Blocks2.AIR));
    }

    @Override
    public BlockState getCloneItemStack(PositionedState pContext) {
        return this.getStateWithConnections(pContext.getLevel(), pContext.getBlockPos());
    }

    @Override
    public boolean isPathfindable(BlockState pState, BlockAccess pLevel, BlockPos pPos) {
        BlockState blockstate = pLevel.getState(pPos.down());
        // The flag is true only when the states above and below both report isNoOcclusion as
        // false.
        boolean flag = !pLevel.getState(pPos.up()).isNoOcclusion() && !blockstate.isNoOcclusion();

        for(Direction3 direction : Direction2DSet.HORIZONTAL) {
            BlockPos blockpos = pPos.offset(direction);
            BlockState blockstate1 = pLevel.getState(blockpos);
            // A horizontal neighbour of this block rejects the spot outright when the flag is set;
            // otherwise it gives support when it has this block or a barrier under it.
            if (blockstate1.is(this)) {
                if (flag) {
                    return false;
                }

                BlockState blockstate2 = pLevel.getState(blockpos.down());
                if (blockstate2.is(this) || blockstate2.is(Blocks2.BARRIER)) {
                    return true;
                }
            }
        }

        // Reached when no horizontal neighbour settled the answer, so direct support from below
        // decides.
        if (blockstate.is(this) || blockstate.is(Blocks2.BARRIER)) {
            return true;
        }

        return false;
    }

    @Override
    public BlockState updateShape(BlockState pState, Direction3 pFacing, BlockState pFacingState, WorldAccessor2 pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // When the collision check fails, no side is recomputed; the one-step tick is scheduled
        // and the parent result is returned unchanged.
        if (!pState.isCollisionAllowed(pLevel, pCurrentPos)) {
            pLevel.getBlockTicks().scheduleTick(pCurrentPos, this, 1);
            return super.updateShape(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
        } else {
            boolean flag = pFacingState.is(this) || pFacingState.is(Blocks2.AIR) || pFacing == Direction3.DOWN && pFacingState.is(Blocks2.BARRIER);
            // Only the property for pFacing changes, looked up in directionProperties; the other
            // five sides keep their current values.
            return pState.withProperty((Property2) this.directionProperties.get(pFacing), flag);
        }
    }

    @Override
    public void randomTick(BlockState pState, ServerLevel pLevel, BlockPos pPos, Random pRandom) {
        if (!pState.isCollisionAllowed(pLevel, pPos)) {
            pLevel.removeBlock(pPos, true);
        }

    }

    @Override
    public void createBlockStateDefinition(StateBuilder pBuilder) {
        pBuilder.add(NORTH, EAST, SOUTH, WEST, UP, DOWN);
    }

    public ConnectingBlock(BehaviorBuilder pProperties) {
        // The default state has all six sides false, so a side becomes true only through
        // getStateWithConnections or updateShape.
        super(0.3125F, pProperties);
        this.setDefaultState(this.stateDefinition.getBaseState().withProperty(NORTH, false).withProperty(EAST, false).withProperty(SOUTH, false).withProperty(WEST, false).withProperty(UP, false).withProperty(DOWN, false));
    }
}
