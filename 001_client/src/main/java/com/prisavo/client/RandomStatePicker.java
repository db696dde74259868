package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class RandomStatePicker extends AbstractTrunkPlacer {

    /**
     * Picks the feature to place; one time in ten a rare one is chosen.
     */
    @Nullable
    @Override
    public PlacedFeatureEntry planTrunk(Random rand, boolean setFlag) {
        // setFlag only selects the flagged variant and does not change the one-in-ten odds.
        if (rand.nextInt(10) == 0) {
            if (setFlag) {
                return Features.RARE_WITH_FLAG;
            } else {
                return Features.RARE;
            }
        } else {
            if (setFlag) {
                return Features.COMMON_WITH_FLAG;
            } else {
                return Features.COMMON;
            }
        }
    }
}
