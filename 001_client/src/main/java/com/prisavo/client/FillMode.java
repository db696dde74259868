package com.prisavo.client;

public enum FillMode {
    REPLACE((bounds, pos, state, world) -> state),
    /**
     * Positions strictly inside on every axis map to null; only positions on a boundary face get
     * state.
     */
    OUTLINE((bounds, pos, state, world) -> pos.getX() != bounds.minX() && pos.getX() != bounds.maxX() &&
            pos.getY() != bounds.minY() && pos.getY() != bounds.maxY() &&
            pos.getZ() != bounds.minZ() && pos.getZ() != bounds.maxZ() ? null : state),
    /**
     * Interior positions become air; the boundary faces get state.
     */
    HOLLOW((bounds, pos, state, world) -> pos.getX() != bounds.minX() && pos.getX() != bounds.maxX() &&
            pos.getY() != bounds.minY() && pos.getY() != bounds.maxY() &&
            pos.getZ() != bounds.minZ() && pos.getZ() != bounds.maxZ() ? BlockStateAir.AIR : state),
    DESTROY((bounds, pos, state, world) -> {
        // Breaks the existing block, with the drop flag true, before the new state is returned.
        world.breakBlock(pos, true);

        return state;
    });

    public final LootModifier blender;

    FillMode(LootModifier bucket) {
        this.blender = bucket;
    }
}
