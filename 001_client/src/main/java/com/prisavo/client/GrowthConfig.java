package com.prisavo.client;

import java.util.List;
import java.util.Set;

/**
 * What ScatterFeature3 grows over: the directions it tries, the blocks it may attach to, how many
 * steps it walks in each direction when the first try fails, and the chance of the post-placement
 * step.
 */
public final class GrowthConfig {
    public final List<Direction3> directions;
    public final Set<CustomBlock> canBePlacedOn;
    public final int tries;
    public final float chance;

    public GrowthConfig(List<Direction3> directions, Set<CustomBlock> canBePlacedOn, int tries, float chance) {
        this.directions = directions;
        this.canBePlacedOn = canBePlacedOn;
        this.tries = tries;
        this.chance = chance;
    }

    public boolean canPlaceOn(CustomBlock block) {
        return this.canBePlacedOn.contains(block);
    }
}
