/*
 * Encodes an entity id and a movement vector for the wire. Each component is clamped to ±3.9,
 * scaled by 8000 and truncated, then written as a short after the var-int id, and read back in the
 * same order.
 */
package com.prisavo.client;

public final class PackedVector implements Listenable
{
    private final int index;
    private final int packedX;
    private final int packedY;
    private final int packedZ;

    public int getPackedX() {
        return packedX;
    }

    public int getIndex() {
        return index;
    }

    public int getPackedY() {
        return packedY;
    }

    public PackedVector(ExtendedByteBuf buffer) {
        this.index = buffer.readVarInt();
        this.packedX = buffer.readShort();
        this.packedY = buffer.readShort();
        this.packedZ  = buffer.readShort();
    }

    @Override
    public void addListener(ExtendedByteBuf buffer) {
        buffer.writeVarInt(index);
        buffer.writeShort(packedX);
        buffer.writeShort(packedY);
        buffer.writeShort(packedZ);
    }

    @Override
    public void removeListener(ScreenHost listener) {
        acceptVisitor((EntityTypeVisitor) listener);
    }

    public PackedVector(Entity entity) {
        this(entity.getId(), entity.getDeltaMovement());
    }

    public PackedVector(int index, Vector3 vec3) {
        this.index = index;
        double d0 = 3.9D;
        // Clamping keeps the scaled value inside a short, since 3.9 × 8000 = 31200 is below 32767.
        // For example, x = 1.25 gives 10000 and x = 5.0 gives 31200.
        double d1 = MathUtils.clampDouble(vec3.x, -3.9D, 3.9D);
        double d2 = MathUtils.clampDouble(vec3.y, -3.9D, 3.9D);
        double d3 = MathUtils.clampDouble(vec3.z, -3.9D, 3.9D);
        // The int cast truncates toward zero, so -0.0001 × 8000 = -0.8 becomes 0, not -1.
        this.packedX = (int) (d1 * 8000.0D);
        this.packedY = (int) (d2 * 8000.0D);
        this.packedZ = (int) (d3 * 8000.0D);
    }

    public int getPackedZ() {
        return packedZ;
    }

    public void acceptVisitor(EntityTypeVisitor visitor) {
        visitor.visitPackedVector(this);
    }
}
