/*
 * A trunk placer whose planTrunk ignores both arguments and returns Features.DEFAULT_FEATURE.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class RandomPackagePicker extends AbstractTrunkPlacer
{
    @Override
    @Nullable
    public PlacedFeatureEntry planTrunk(Random rand, boolean b) {
        return Features.DEFAULT_FEATURE;
    }
}
