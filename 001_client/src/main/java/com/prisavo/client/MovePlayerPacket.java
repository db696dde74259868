/*
 * Position and rotation packet that writes three doubles, two floats and a flag byte in a fixed
 * order. readFrom reads them back in that same order and passes the flag as hasXRot; the
 * superclass also receives two further true flags.
 */
package com.prisavo.client;

public final class MovePlayerPacket
extends ClampedRange2 {
    public MovePlayerPacket(double x, double y, double z, float yRot, float xRot, boolean hasXRot) {
        super(x, y, z, yRot, xRot, hasXRot, true, true);
    }

    @Override
    public void removeListener(ScreenHost listener) {
        // Dispatches by casting the listener to MessageVisitor; a listener of another type throws
        // ClassCastException.
        super.visit((MessageVisitor)listener);
    }

    @Override
    public void addListener(ExtendedByteBuf buffer) {
        buffer.writeDouble(this.fixedX);
        buffer.writeDouble(this.fixedY);
        buffer.writeDouble(this.fixedZ);
        buffer.writeFloat(this.fixedScale);
        buffer.writeFloat(this.fixedOffset);
        // The flag is written as 1 or 0, and readFrom treats any nonzero unsigned byte as true.
        buffer.writeByte(this.enabled ? 1 : 0);
    }

    public static MovePlayerPacket readFrom(ExtendedByteBuf buffer) {
        double d = buffer.readDouble();
        double d2 = buffer.readDouble();
        double d3 = buffer.readDouble();
        float f = buffer.readFloat();
        float f2 = buffer.readFloat();
        boolean bl = buffer.readUnsignedByte() != 0;
        return new MovePlayerPacket(d, d2, d3, f, f2, bl);
    }
}
