package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's per-block vertex attributes, which Batching.pushState
 * writes into every vertex of a block. The engine's own block-id table is not in this code, so the
 * block is told apart by its state id (split into two 16-bit halves) and its light emission.
 */
public final class VertexAttributes {
    private VertexAttributes() {
    }

    /** The low 16 bits of the state's id. */
    public static int getLowIndex(BlockState state) {
        return CustomBlock.getStateId(state) & 65535;
    }

    /** The high 16 bits of the state's id. */
    public static int getHighIndex(BlockState state) {
        return CustomBlock.getStateId(state) >>> 16 & 65535;
    }

    /** The light the state gives off (0 to 15). */
    public static int getFlags(BlockState state) {
        return state.getLightEmissionLevel();
    }
}
