/*
 * Builds an AgeBasedBlock with Direction3.DOWN and an upper box (x and z 4 to 12, y 9 to 16), and
 * hands length rolls and growth-surface checks to PlantHelper.
 */
package com.prisavo.client;

import java.util.Random;

public final class LanternBlock extends AgeBasedBlock {
    public static final VoxelShape SHAPE = CustomBlock.box(4.0, 9.0, 4.0, 12.0, 16.0, 12.0);

    public LanternBlock(BlockBehaviour properties) {
        super(properties, Direction3.DOWN, SHAPE, false, 0.1D);
    }

    @Override
    public CustomBlock getAlternateType() {
        return Blocks2.wallVariant;
    }

    @Override
    public int randomLength(Random random) {
        return PlantHelper.randomLength(random);
    }

    @Override
    public boolean canGrowOn(BlockState state) {
        return PlantHelper.canGrowOnState(state);
    }
}
