package com.prisavo.client;

import java.util.Optional;
import java.util.Random;

/**
 * The configuration of PillarFeature6: a column walked from the start in steps of offset, as many
 * steps as a height drawn from heights. Open spots (and, with allowWater, water) get HexOut; the
 * last spot, or one before a solid spot, gets BoxOut.
 */
public final class PillarConfig {
    public final Heights heights;
    public final Direction3 offset;
    public final boolean allowWater;
    public final FeatureType HexOut;
    public final FeatureType BoxOut;

    public PillarConfig(Heights heights, Direction3 offset, boolean allowWater, FeatureType hexOut, FeatureType boxOut) {
        this.heights = heights;
        this.offset = offset;
        this.allowWater = allowWater;
        this.HexOut = hexOut;
        this.BoxOut = boxOut;
    }

    /**
     * The weighted heights (IntProviders): a draw hands back one provider, or nothing when the
     * list has no weight.
     */
    public static final class Heights {
        private final WeightedRandomConfig providers;

        public Heights(WeightedRandomConfig providers) {
            this.providers = providers;
        }

        public Optional<?> getRandom(Random random) {
            return this.providers.pickRandom2(random);
        }
    }
}
