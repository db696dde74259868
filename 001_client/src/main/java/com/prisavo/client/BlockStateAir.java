package com.prisavo.client;

/**
 * The air state that fill modes put in place of what they clear.
 */
public final class BlockStateAir {
    public static final BlockState AIR = Blocks2.AIR.defaultBlockState();

    private BlockStateAir() {
    }
}
