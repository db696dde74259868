package com.prisavo.client;

import java.util.Random;

/**
 * A block that now and then shows a particle on one of its sides.
 */
public final class SculkSpreadFeature extends CustomBlock {
    public SculkSpreadFeature(BlockBehaviour properties) {
        super(properties);
    }

    /**
     * One time in five picks a random direction other than up and spawns a particle on
     * that face, unless this state is a signal source and the neighbouring state passes
     * the face check towards this block.
     */
    @Override
    public void animateTick(BlockState blockState, Level a, BlockPos pos, Random random) {
        Direction3 direction;
        // The direction is drawn only after the 1-in-5 roll passes; drawing UP skips the tick
        // rather than drawing again.
        if (random.nextInt(5) == 0 && (direction = Direction3.getRandom(random)) != Direction3.UP) {
            BlockPos adjacent = pos.offset(direction);
            BlockState adjacentState = a.getState(adjacent);
            if (!blockState.isSignalSource() || !adjacentState
                    .canPlaceDefault(a, adjacent, direction.getOpposite())) {
                // On the face's axis the offset is 0.5 + step * 0.6, so -0.1 or 1.1, just outside
                // the block. The other two axes are random within 0 to 1.
                double d = direction.getStepX() == 0 ? random.nextDouble() : 0.5 + direction
                        .getStepX() * 0.6;
                double e = direction.getStepY() == 0 ? random.nextDouble() : 0.5 + direction
                        .getStepY() * 0.6;
                double f = direction.getStepZ() == 0 ? random.nextDouble() : 0.5 + direction
                        .getStepZ() * 0.6;
                a.addParticle(ParticleTypes.SIDE_PARTICLE, pos.getX() + d, pos.getY() + e,
                        pos.getZ() + f, 0, 0, 0);
            }
        }
    }
}
