package com.prisavo.client;

import java.util.Set;

/**
 * The settings ComboPatternPredicate reads: the block it places (and schedules a tick for), the
 * blocks that count as neighbours, whether one must stand below, and how many of the five sides
 * (west, east, north, south, below) must be such blocks and how many empty.
 */
public final class ComboPatternConfig implements DefaultedElements {
    public final CustomBlock replacement;
    public final boolean checkBelow;
    public final int requiredNeighbours;
    public final int requiredSolidSides;
    public final Set<CustomBlock> blocks;

    public ComboPatternConfig(CustomBlock replacement, boolean checkBelow, int requiredNeighbours, int requiredSolidSides, Set<CustomBlock> blocks) {
        this.replacement = replacement;
        this.checkBelow = checkBelow;
        this.requiredNeighbours = requiredNeighbours;
        this.requiredSolidSides = requiredSolidSides;
        this.blocks = blocks;
    }
}
