/*
 * Lamp block with one LIT flag that follows the redstone signal at its position, checked on the
 * server only. A neighbour change lights the lamp at once when a signal appears, but only
 * schedules a tick four later when the signal is gone. The random tick switches a lit lamp off
 * once no signal remains.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class RedstoneLamp extends CustomBlock {
    public static final BooleanProperty LIT = ActivatorBlock.POWERED;

    public RedstoneLamp(BehaviorBuilder properties) {
        super(properties);
        this.setDefaultState(this.defaultBlockState().withProperty(LIT, false));
    }

    @Override
    @Nullable
    public BlockState getCloneItemStack(PositionedState pPos) {
        // The returned state is lit exactly when the position currently has a neighbour signal.
        return this.defaultBlockState().withProperty(LIT, pPos.getLevel().hasNeighborSignal(pPos.getBlockPos()));
    }

    @Override
    public void neighborChanged(BlockState pState, Level pLevel, BlockPos pPos, CustomBlock pBlock, BlockPos pFromPos, boolean pIsMoving) {
        if (!pLevel.isClientSide) {
            boolean flag = (Boolean) pState.getValue(LIT);
            if (flag != pLevel.hasNeighborSignal(pPos)) {
                // A lit lamp that lost its signal is not switched off here; it only gets a tick
                // scheduled four later.
                if (flag) {
                    pLevel.getBlockTicks().scheduleTick(pPos, this, 4);
                } else {
                    // An unlit lamp that gained a signal; cycleProperty flips LIT to true.
                    pLevel.setBlock(pPos, pState.cycleProperty(LIT), 2);
                }
            }

        }
    }


    @Override
    public void randomTick(BlockState pState, ServerLevel pLevel, BlockPos pPos, Random pRand) {
        // The same flip from the other side: here it always turns the lamp off.
        if (pState.getValue(LIT) && !pLevel.hasNeighborSignal(pPos)) {
            pLevel.setBlock(pPos, pState.cycleProperty(LIT), 2);
        }

    }

    @Override
    public void createBlockStateDefinition(StateBuilder pBuilder) {
        pBuilder.add(LIT);
    }
}
