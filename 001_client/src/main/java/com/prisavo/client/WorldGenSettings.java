package com.prisavo.client;

/**
 * The placement of a combined feature (PlacedFeature.emit): the outer placement gives positions,
 * and the inner one is then applied at each of them.
 */
public final class WorldGenSettings implements Defaults {
    private final PlacedFeature outer;
    private final PlacedFeature inner;

    public WorldGenSettings(PlacedFeature outer, PlacedFeature inner) {
        this.outer = outer;
        this.inner = inner;
    }

    public PlacedFeature getOuter() {
        return this.outer;
    }

    public PlacedFeature getInner() {
        return this.inner;
    }

    @Override
    public String toString() {
        return this.outer + " then " + this.inner;
    }
}
