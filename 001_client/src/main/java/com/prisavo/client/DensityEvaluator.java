/*
 * Computes a density value from four BilinearGrid layers that share cell counts, origin and seed
 * offset, each filled by a different surfaceSystem method. withValue stores the value that compute
 * then samples every layer at, so withValue must run before compute. The stored value stays until
 * the next withValue call.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public final class DensityEvaluator implements DensityFunction {
    private final BilinearGrid lowerLayer;
    private final BilinearGrid firstLayer;
    private final BilinearGrid secondLayer;
    private final BilinearGrid fourthLayer;
    public final NoiseChunkGenerator settings;
    /**
     * Set by withValue and read by compute; before the first withValue it holds Java's default of
     * 0.0.
     */
    private double currentValue;

    /**
     * Visits the layers as first, second, lower, fourth, not in field order, matching the order
     * compute hands their samples to clampToSurface.
     */
    public void forEachLayer(Consumer<BilinearGrid> action) {
        action.accept(this.firstLayer);
        action.accept(this.secondLayer);
        action.accept(this.lowerLayer);
        action.accept(this.fourthLayer);
    }

    public DensityEvaluator(NoiseChunkGenerator settings, ColumnPos origin, int seedOffset) {
        this.settings = settings;
        this.firstLayer = new BilinearGrid(settings.cellCountX, settings.cellCountY, settings.cellCountZ, origin, seedOffset, settings.surfaceSystem::fillBase);
        this.secondLayer = new BilinearGrid(settings.cellCountX, settings.cellCountY, settings.cellCountZ, origin, seedOffset, settings.surfaceSystem::fillDetail);
        this.lowerLayer = new BilinearGrid(settings.cellCountX, settings.cellCountY, settings.cellCountZ, origin, seedOffset, settings.surfaceSystem::fillTilt);
        this.fourthLayer = new BilinearGrid(settings.cellCountX, settings.cellCountY, settings.cellCountZ, origin, seedOffset, settings.surfaceSystem::fillShift);
    }

    @Override
    public double compute(double x, int y, int z, int w) {
        // All four layers are sampled at the one stored value; x, y, z and w reach only
        // clampToSurface.
        double d = this.firstLayer.sample(this.currentValue);
        double d1 = this.secondLayer.sample(this.currentValue);
        double d2 = this.lowerLayer.sample(this.currentValue);
        double d3 = this.fourthLayer.sample(this.currentValue);
        return settings.surfaceSystem.clampToSurface(x, y, z, w, d, d1, d2, d3, this.settings.getSpawnHeight());
    }

    /**
     * Returns this same instance, so calls chain as withValue(v).compute(...).
     */
    public DensityFunction withValue(double value) {
        this.currentValue = value;
        return this;
    }
}
