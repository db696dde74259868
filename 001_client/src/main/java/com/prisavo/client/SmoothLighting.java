package com.prisavo.client;

import java.util.List;

/**
 * Stand-in for the outside shader engine's smoothing of a block face's quads. The engine is not
 * rebuilt (see DebugLabels), so the quads are drawn as the game built them.
 */
public final class SmoothLighting {
    private SmoothLighting() {
    }

    public static List smoothQuads(LightingLevel reader, BlockState state, BlockPos pos, Direction3 side, List quads) {
        return quads;
    }
}
