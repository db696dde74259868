/*
 * Builds a Particle for a source in a client level, or returns null.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public interface CollisionProvider<T extends Source> {
    @Nullable
    Particle getCollisionShape(T a, ClientLevel a2, double v, double v1, double v2, double v3, double v4, double v5);
}
