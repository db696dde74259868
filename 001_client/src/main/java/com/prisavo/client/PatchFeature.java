/*
 * Places blocks from the configured state provider in a rough oval patch, two layers tall, around
 * the origin. Each air position whose block below supports it is filled, with random gaps and a
 * few stray outliers.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class PatchFeature extends FeatureBase {
    public PatchFeature(final Codec codec) {
        super(codec);
    }

    @Override
    public boolean place(final GenerationContext context) {
        final BlockPos originPos = context.getPosition();

        final StreamSource level = context.getLevel();
        final Random random = context.getRandom();
        final StateProviderConfig config = (StateProviderConfig) context.getConfig();
        // Origins within five blocks of the build floor place nothing.
        if (originPos.getY() < level.getMinBuildHeight() + 5) {
            return false;
        }
        // Each radius is 2 or 3.
        final int xRadius = 2 + random.nextInt(2);
        final int zRadius = 2 + random.nextInt(2);
        for (BlockPos pos : BlockPos.betweenClosed(originPos.offsetBy(-xRadius, 0, -zRadius), originPos.offsetBy(xRadius, 1, zRadius))) {
            final int xOffset = originPos.getX() - pos.getX();
            final int zOffset = originPos.getZ() - pos.getZ();
            // The threshold ranges from -6 to 10, so only squared distances up to 10 can pass. For
            // example, offset (1,1) with a squared distance of 2 passes whenever the threshold is
            // at least 2.
            if (xOffset * xOffset + zOffset * zOffset <= random.nextFloat() * 10.0f - random.nextFloat() * 6.0f) {
                this.tryPlace(level, pos, random, config);
            } else if (random.nextFloat() < 0.031) {
                this.tryPlace(level, pos, random, config);
            }
        }
        return true;
    }

    private void tryPlace(final WorldAccessor2 level, final BlockPos pos, final Random random, final StateProviderConfig config) {
        if (level.isAirAt(pos) && this.canPlace(level, pos, random)) {
            // Flag 4 is passed through to setBlock as given.
            level.setBlock(pos, config.stateProvider.provideState(random, pos), 4);
        }
    }

    private boolean canPlace(final WorldAccessor2 level, BlockPos pos, final Random random) {
        pos = pos.down();
        final BlockState state = level.getState(pos);
        // A half-support block below allows placement only half the time.
        if (state.isBehaviour(Blocks2.HALF_SUPPORT_BLOCK)) {
            return random.nextBoolean();
        }
        return state.canPlaceDefault(level, pos, Direction3.UP);
    }
}
