/*
 * A particle whose lifetime is 16 divided by a random factor in [0.2, 1.0), giving roughly 16 to
 * 80.
 */
package com.prisavo.client;

public final class ScaledParticle extends DelayedEntity {
    public ScaledParticle(
            ClientLevel world,
            double x,
            double y,
            double z,
            Feature data
    ) {
        super(world, x, y, z, data);
        this.lifetime = (int) (16 / (Math.random() * 0.8 + 0.2));
    }
}
