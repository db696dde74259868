package com.prisavo.client;

import java.util.Collections;

/**
 * The air that fill modes put in place of what they clear: the air state, with no listed
 * properties and no block entity data.
 */
public final class BlockStateAir {
    public static final BlockStatePredicate2 AIR = new BlockStatePredicate2(Blocks2.AIR.defaultBlockState(), Collections.emptySet(), null);

    private BlockStateAir() {
    }
}
