package com.prisavo.client;

/**
 * The light a block gives off where it stands, as the block renderer asks it.
 */
public final class BlockLightHelper {

    private BlockLightHelper() {
    }

    /**
     * The state's own light emission at the position; 0 for a block that gives off no light.
     */
    public static int getLightValue(BlockState state, LightingLevel level, BlockPos pos) {
        return state.getLightEmission(level, pos);
    }
}
