package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's block-entity render hooks, which the level renderer
 * refreshes before it draws the block entities of the visible chunks (as it calls Shaders around
 * each render step). The engine is not attached, so no hook is registered and there is nothing to
 * refresh: block entities are drawn as the game draws them.
 */
public final class BlockEntityRenderHooks {
    private BlockEntityRenderHooks() {
    }

    /** The engine refreshes its hooks before the block-entity pass; none are registered here. */
    public static void update() {
    }
}
