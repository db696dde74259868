package com.prisavo.client;

/**
 * A biome's point in the noise fields a dimension source picks its biomes by (WorldPreset keys each
 * nether biome by one): four noise values and an offset that pushes the point away from the others.
 */
public final class NoiseParameters {
    public final float first;
    public final float second;
    public final float third;
    public final float fourth;
    public final float offset;

    public NoiseParameters(float first, float second, float third, float fourth, float offset) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.offset = offset;
    }
}
