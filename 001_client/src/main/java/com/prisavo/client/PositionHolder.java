/*
 * Base for objects tied to a fixed position that subclasses pair with createBehavior. distanceSqTo
 * gives the squared distance to an entity, so offsets (3, 4, 0) yield 25.
 */
package com.prisavo.client;

public abstract class PositionHolder {
    public final Vector3 position;

    public abstract HitResultType createBehavior();

    public Vector3 getPosition() {
        return position;
    }

    public double distanceSqTo(Entity entity) {
        double d = this.position.x - entity.getX();
        double d2 = this.position.y - entity.getY();
        double d3 = this.position.z - entity.getZ();
        return d * d + d2 * d2 + d3 * d3;
    }

    public PositionHolder(Vector3 position) {
        this.position = position;
    }
}
