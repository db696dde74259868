package com.prisavo.client;

/**
 * Settings of the vine cluster feature (VineClusterFeature): the floor-to-ceiling search range of each
 * column, the draws for column length, chances and spread, the per-end vine length, the most an
 * end may vary, and the radius, falloff and edge values that thin the cluster towards its rim.
 */
public final class VineClusterConfiguration implements Defaults {
    public final int searchRange;
    public final IntProvider maxLength;
    public final BlockProvider probability;
    public final BlockProvider extraChance;
    public final IntProvider spread;
    public final IntProvider vineLength;
    public final int maxExtra;
    public final int radius;
    public final float falloff;
    public final int edgeStart;
    public final float edgeEnd;

    public VineClusterConfiguration(int searchRange, IntProvider maxLength, BlockProvider probability, BlockProvider extraChance, IntProvider spread, IntProvider vineLength, int maxExtra, int radius, float falloff, int edgeStart, float edgeEnd) {
        this.searchRange = searchRange;
        this.maxLength = maxLength;
        this.probability = probability;
        this.extraChance = extraChance;
        this.spread = spread;
        this.vineLength = vineLength;
        this.maxExtra = maxExtra;
        this.radius = radius;
        this.falloff = falloff;
        this.edgeStart = edgeStart;
        this.edgeEnd = edgeEnd;
    }
}
