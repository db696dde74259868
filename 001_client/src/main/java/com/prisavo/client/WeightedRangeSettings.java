/*
 * Immutable settings holding a minimum and maximum scale, a count and a randomized flag. Every
 * instance returns the same shared Registry2 from createState.
 */
package com.prisavo.client;

public final class WeightedRangeSettings extends ToggleableComponent {
    /**
     * Created once and handed out by every instance, so any state inside it is shared by all
     * instances.
     */
    private static final Registry2 DEFAULT_INSTANCE = new Registry2();
    private final double minScale;
    private final double maxScale;
    private final int count;
    private final boolean randomized;

    @Override
    public Registry2 createState() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Values are stored unchecked, so min may exceed max and count may be zero or negative.
     */
    public WeightedRangeSettings(double pMinScale, double pMaxScale, int pCount, boolean pRandomized) {
        this.minScale = pMinScale;
        this.maxScale = pMaxScale;
        this.count = pCount;
        this.randomized = pRandomized;
    }

    public double getMinScale() {
        return this.minScale;
    }

    public double getMaxScale() {
        return this.maxScale;
    }

    public int getCount() {
        return this.count;
    }

    public boolean isRandomized() {
        return this.randomized;
    }
}
