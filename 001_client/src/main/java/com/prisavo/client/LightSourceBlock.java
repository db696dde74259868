/*
 * A block that takes random ticks and gives a direct signal of 15 in every state, position and
 * direction.
 */
package com.prisavo.client;

public final class LightSourceBlock extends CustomBlock {
    @Override
    public boolean isRandomlyTicking(BlockState state) {
        return true;
    }

    @Override
    public int getDirectSignal(BlockState state, BestPathSearch level, BlockPos pos, Direction3 direction) {
        return 15;
    }

    public LightSourceBlock(BehaviorBuilder properties) {
        super(properties);
    }
}
