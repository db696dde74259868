package com.prisavo.client;

/**
 * What CanopySnowFeature reads: how far down it looks for the top of the leaves, how far the cube of
 * candidate spots spreads from that top on each axis, and the chance of each spot.
 */
public final class CanopySnowConfig {
    public final int range;
    public final int spread;
    public final float chance;

    public CanopySnowConfig(int range, int spread, float chance) {
        this.range = range;
        this.spread = spread;
        this.chance = chance;
    }
}
