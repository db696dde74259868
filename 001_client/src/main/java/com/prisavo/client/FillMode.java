/*
 * Each constant holds a LootModifier lambda that maps the box bounds, a position, the proposed
 * state and the world to the state used at that position.
 */
package com.prisavo.client;

public enum FillMode {
    REPLACE((bounds, pos, state, world) -> state),
    /**
     * A position is interior when no coordinate equals a min or max bound; OUTLINE returns null
     * there, and HOLLOW below returns air instead.
     */
    OUTLINE((bounds, pos, state, world) -> pos.getX() != bounds.getMinX() && pos.getX() != bounds.getMaxX() &&
            pos.getY() != bounds.getMinY() && pos.getY() != bounds.getMaxY() &&
            pos.getZ() != bounds.getMinZ() && pos.getZ() != bounds.getMaxZ() ? null : state),
    HOLLOW((bounds, pos, state, world) -> pos.getX() != bounds.getMinX() && pos.getX() != bounds.getMaxX() &&
            pos.getY() != bounds.getMinY() && pos.getY() != bounds.getMaxY() &&
            pos.getZ() != bounds.getMinZ() && pos.getZ() != bounds.getMaxZ() ? BlockStateAir.AIR : state),
    DESTROY((bounds, pos, state, world) -> {
        world.breakBlock(pos, true);

        return state;
    });

    public final LootModifier blender;

    FillMode(LootModifier bucket) {
        this.blender = bucket;
    }
}
