/*
 * Wraps one entity as a ScreenHandlerSource that reports the entity's block position, a point at
 * its feet or its top, and whether a given player can still use it. For a living entity, usability
 * follows the player's brain memory of nearby living entities, so the result changes as that
 * memory changes.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Optional;

public final class EntityTracker3 implements ScreenHandlerSource {
    /**
     * When true, getInventoryType raises the reported point by the entity's bounding-box height,
     * giving its top instead of its feet.
     */
    private final boolean keepFacing;
    private final Entity entity;

    @Override
    public BlockPos getContainerState() {
        return entity.getBlockPos();
    }

    @Override
    public String toString() {
        return "EntityTracker for " + this.entity;
    }

    public EntityTracker3(Entity entity, boolean keepFacing) {
        this.entity = entity;
        this.keepFacing = keepFacing;
    }

    public Entity getEntity() {
        return this.entity;
    }

    @Override
    public boolean isUsableBy(LivingEntity player) {
        if (!(this.entity instanceof LivingEntity)) {
            return true;
        } else {
            // A living entity is usable only while it is alive and listed in this memory; an
            // absent memory makes it unusable.
            Optional<List<LivingEntity>> optional = player.getBrain().getMemoryInternal(MemoryKey.NEAREST_LIVING_ENTITIES);
            return this.entity.isAlive() && optional.isPresent() && optional.get().contains(this.entity);
        }
    }

    @Override
    public Vector3 getInventoryType() {
        return this.keepFacing ?
                this.entity.position().add(0.0, this.entity.getBbHeight(), 0.0) : this.entity.position();
    }
}
