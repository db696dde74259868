package com.prisavo.client;

/**
 * What a bundle shows in its tooltip: the stacks it holds and how full it is, out of 64.
 */
public final class BundleTooltip implements TooltipData {
    private final NonNullList items;
    private final int weight;

    public BundleTooltip(NonNullList items, int weight) {
        this.items = items;
        this.weight = weight;
    }

    public NonNullList getSlots() {
        return this.items;
    }

    /**
     * The fullness of the bundle; 64 is full.
     */
    public int getMaxStackSize() {
        return this.weight;
    }
}
