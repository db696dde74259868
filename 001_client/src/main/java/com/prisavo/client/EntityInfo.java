package com.prisavo.client;

/**
 * An entity kept in a structure template: its exact position and its block position, both relative
 * to the template's origin, and its saved tag.
 */
public final class EntityInfo {
    public final Vector3 source;
    public final BlockPos position;
    public final CompoundTag state;

    public EntityInfo(Vector3 source, BlockPos position, CompoundTag state) {
        this.source = source;
        this.position = position;
        this.state = state;
    }
}
