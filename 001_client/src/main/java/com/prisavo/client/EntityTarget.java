/*
 * Hit target for an entity, holding the entity and a position; the one-argument constructor takes
 * the entity's current position, and createBehavior always reports ENTITY.
 */
package com.prisavo.client;

public final class EntityTarget extends PositionHolder {
    private final Entity entityType;

    public EntityTarget(Entity entityType, Vector3 position) {
        super(position);
        this.entityType = entityType;
    }

    public Entity getEntityType() {
        return entityType;
    }

    @Override
    public HitResultType createBehavior() {
        return HitResultType.ENTITY;
    }

    public EntityTarget(Entity entityType) {
        this(entityType, entityType.position());
    }
}
