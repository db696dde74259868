/*
 * Immutable float triple. offset returns a new vector, adding one value to all three axes or a
 * separate value to each. The one-argument constructor fills all three axes, as the shared ZERO
 * does.
 */
package com.prisavo.client;

public final class Vec3F {
    public final float x;
    public final float y;
    public final float z;
    public static final Vec3F ZERO = new Vec3F(0.0F);

    public Vec3F(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3F(final float a) {
        this(a, a, a);
    }

    public Vec3F offset(final float dx) {
        return new Vec3F(x + dx, y + dx, z + dx);
    }

    public Vec3F offset(final float dx, final float dy, final float dz) {
        return new Vec3F(x + dx, y + dy, z + dz);
    }
}
