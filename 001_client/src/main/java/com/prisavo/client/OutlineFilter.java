package com.prisavo.client;

/**
 * Plain stand-in for the outside engine's list of blocks whose hit outline is hidden while the
 * night light is on (LevelRenderer.renderHitOutline). That engine is not part of this project and is
 * not rebuilt, and the client ships no such list, so no block state is on it and every outline is
 * drawn.
 */
public final class OutlineFilter {
    private OutlineFilter() {
    }

    /** Whether the state is on the hidden-outline list; the list is empty without the engine. */
    public static boolean isHidden(BlockState state) {
        return false;
    }
}
