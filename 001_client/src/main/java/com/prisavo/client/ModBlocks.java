package com.prisavo.client;

/**
 * Blocks the terrain features place, under the names they read them by; each is the block
 * registered in Blocks2, not a second registration.
 */
public final class ModBlocks {
    public static final CustomBlock EDGE_BLOCK = Blocks2.EDGE_BLOCK;

    private ModBlocks() {
    }
}
