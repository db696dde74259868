/*
 * Holds either a target with an anchor, plus that anchor's offset for the target computed once, or
 * a fixed position. dispatch makes the entity look at that point, but teleports a server-side
 * player to the target when one is set.
 */
package com.prisavo.client;

public final class Dispatcher {
    private final Vector3 payload;
    private final EntityAnchor factory;
    private final Entity target;

    public void dispatch(CommandSourceStack source, Entity entity) {
        if (this.target != null) {
            if (entity instanceof ServerSidePlayer) {
                ((ServerSidePlayer)entity).teleportToEntity(source.getAnchor(), this.target, this.factory);
            } else {
                entity.lookAt(source.getAnchor(), this.payload);
            }
        } else {
            entity.lookAt(source.getAnchor(), this.payload);
        }

    }

    public Dispatcher(Entity target, EntityAnchor anchor) {
        this.target = target;
        this.factory = anchor;
        this.payload = anchor.computeOffset(target);
    }

    public Dispatcher(Vector3 position) {
        this.target = null;
        this.payload = position;
        this.factory = null;
    }
}
