package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Stand-in for the outside shader engine's per-block render layer overrides, which a shader pack
 * names for chosen blocks. The engine is not rebuilt (see DebugLabels): it is active only while
 * loaded, which it never is here, and no pack's overrides are read, so no block gets one.
 */
public final class LayerOverrides {
    private LayerOverrides() {
    }

    public static boolean isActive() {
        return DebugLabels.loaded;
    }

    /** The layer a pack names for the block at pos, or null to keep the block's own. */
    @Nullable
    public static BlockRenderType getLayer(BestPathSearch level, BlockState state, BlockPos pos) {
        return null;
    }
}
