/*
 * Immutable snapshot of a position (x, y, z) and rotation (yaw, pitch), taken from an entity or
 * read from a buffer. addListener writes the five values in the same order the buffer constructor
 * reads them: x, y, z as doubles, then yaw and pitch as floats. The two must therefore change
 * together. removeListener dispatches this snapshot to the given visitor.
 */
package com.prisavo.client;

public final class PositionRotation implements Listenable {
    private final float pitch;
    private final double z;
    private final float yaw;
    private final double x;
    private final double y;

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    @Override
    public void removeListener(final ScreenHost listener) {
        // The listener is cast to EntityTypeVisitor, so any other type throws ClassCastException.
        this.visit((EntityTypeVisitor)listener);
    }

    public PositionRotation(final ExtendedByteBuf buffer) {
        super();
        this.x = buffer.readDouble();
        this.y = buffer.readDouble();
        this.z = buffer.readDouble();
        this.yaw = buffer.readFloat();
        this.pitch = buffer.readFloat();
    }

    public PositionRotation(final Entity entity) {
        super();
        this.x = entity.getX();
        this.y = entity.getY();
        this.z = entity.getZ();
        this.yaw = entity.getYaw();
        this.pitch = entity.getPitch();
    }

    public float getYaw() {
        return this.yaw;
    }

    public void visit(final EntityTypeVisitor player) {
        player.visit(this);
    }

    public float getPitch() {
        return this.pitch;
    }

    @Override
    public void addListener(final ExtendedByteBuf buffer) {
        buffer.writeDouble(this.x);
        buffer.writeDouble(this.y);
        buffer.writeDouble(this.z);
        buffer.writeFloat(this.yaw);
        buffer.writeFloat(this.pitch);
    }

    public double getX() {
        return this.x;
    }
}
