package com.prisavo.client;

import java.util.Set;

/**
 * Settings of a spring feature: the fluid state it places, whether it needs a block below, how
 * many of its sides must be rock and how many open, and the blocks that count as rock.
 */
public final class SpringConfig implements DefaultedElements {
    public final BlockState state;
    public final boolean requiresBlockBelow;
    public final int rockCount;
    public final int holeCount;
    public final Set validBlocks;

    public SpringConfig(BlockState state, boolean requiresBlockBelow, int rockCount, int holeCount, Set validBlocks) {
        this.state = state;
        this.requiresBlockBelow = requiresBlockBelow;
        this.rockCount = rockCount;
        this.holeCount = holeCount;
        this.validBlocks = validBlocks;
    }
}
