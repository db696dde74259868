/*
 * Carries three doubles and an enabled flag, writing them to a buffer in the same order that
 * readFrom reads them back.
 */
package com.prisavo.client;

public final class DoublePositionMessage
extends ClampedRange2 {
    @Override
    public void addListener(ExtendedByteBuf buffer) {
        buffer.writeDouble(this.fixedX);
        buffer.writeDouble(this.fixedY);
        buffer.writeDouble(this.fixedZ);
        // The flag takes one byte, 1 or 0; readFrom treats any nonzero byte as true.
        buffer.writeByte(this.enabled ? 1 : 0);
    }

    public static DoublePositionMessage readFrom(ExtendedByteBuf buffer) {
        double d = buffer.readDouble();
        double d2 = buffer.readDouble();
        double d3 = buffer.readDouble();
        boolean enabled = buffer.readUnsignedByte() != 0;
        return new DoublePositionMessage(d, d2, d3, enabled);
    }

    public DoublePositionMessage(double x, double y, double z, boolean enabled) {
        // Only the position and the flag travel over the wire, so the other parent arguments are
        // passed as constants here.
        super(x, y, z, 0.0f, 0.0f, enabled, true, false);
    }

    @Override
    public void removeListener(ScreenHost host) {
        super.visit((MessageVisitor)host);
    }
}
