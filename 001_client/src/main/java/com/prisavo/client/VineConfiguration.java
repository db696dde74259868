package com.prisavo.client;

/**
 * Settings of the vine feature: how far each attempt may land from the origin (on every axis),
 * how many cells one walk may take, the chance that a vine grows one cell further, and the most
 * attempts per placement.
 */
public final class VineConfiguration implements Defaults {
    public final int spread;
    public final int maxSteps;
    public final float branchChance;
    public final int attempts;

    public VineConfiguration(int spread, int maxSteps, float branchChance, int attempts) {
        this.spread = spread;
        this.maxSteps = maxSteps;
        this.branchChance = branchChance;
        this.attempts = attempts;
    }
}
