package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's extra block pass (see DebugLabels): where the engine is
 * loaded, a block it picks is drawn a second time with a substitute model and state that the engine
 * hands over. That engine is not part of this project and is not rebuilt: nothing hands a substitute
 * over, so no block is picked and BlockModelTessellator draws every block once.
 */
public final class HazardSpreadUtil {
    /** The substitute the engine hands over; none without the engine. */
    private static PlacementRule2 graph;
    private static BlockState defaultState;

    private HazardSpreadUtil() {
    }

    /**
     * Whether the block at pos gets the substitute pass: only while the engine is loaded and has
     * handed a substitute over.
     */
    public static boolean canSpreadTo(LightingLevel level, BlockState state, BlockPos pos) {
        return DebugLabels.loaded && graph != null && defaultState != null;
    }

    /** The substitute model drawn in the extra pass. */
    public static PlacementRule2 getGraph() {
        return graph;
    }

    /** The substitute state drawn in the extra pass. */
    public static BlockState getDefaultState() {
        return defaultState;
    }
}
