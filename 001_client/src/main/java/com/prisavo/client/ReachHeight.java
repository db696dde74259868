package com.prisavo.client;

/**
 * The configuration of SpreadFeature: how high a spread reaches at its centre (height) and how
 * far each spread spot reaches (reach), each drawn from its own provider.
 */
public final class ReachHeight {
    private final IntProvider reach;
    private final IntProvider height;

    public ReachHeight(IntProvider reach, IntProvider height) {
        this.reach = reach;
        this.height = height;
    }

    public IntProvider getReach() {
        return this.reach;
    }

    public IntProvider getHeight() {
        return this.height;
    }
}
