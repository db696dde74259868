package com.prisavo.client;

import java.util.Random;

/**
 * Vegetation scattered around a position, as MushroomBlock grows it when its soil is fertilised,
 * beside ColumnFeature.place. Like ColumnFeature it makes spreadH squared tries, each at a random
 * offset within spreadH across and spreadV up or down; a try that finds air where the config's
 * state can stand places that state there.
 */
public final class ScatterFeature2 {
    private ScatterFeature2() {
    }

    /**
     * Returns whether anything was placed.
     */
    public static boolean placeCluster(WorldAccessor2 level, Random random, BlockPos origin, StateProviderConfig config, int spreadH, int spreadV) {
        boolean placed = false;
        MutableVec3 pos = new MutableVec3();
        for (int i = 0; i < spreadH * spreadH; ++i) {
            pos.copyFrom(origin).addInts(MathUtils.randomIntOrMin(random, -spreadH, spreadH), MathUtils.randomIntOrMin(random, -spreadV, spreadV), MathUtils.randomIntOrMin(random, -spreadH, spreadH));
            if (level.getState(pos).isAir()) {
                BlockState state = config.stateProvider.provideState(random, pos);
                if (state.canSurvive(level, pos)) {
                    level.setBlock(pos, state, 2);
                    placed = true;
                }
            }
        }
        return placed;
    }
}
