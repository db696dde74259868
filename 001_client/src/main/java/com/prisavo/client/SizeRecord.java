/*
 * Carries a scale, an offset and a flag, writing them to a byte buffer and reading them back, and
 * hands them to ClampedRange2 alongside fixed zeros and flags.
 */
package com.prisavo.client;

public final class SizeRecord extends ClampedRange2
{
    @Override
    public void removeListener(final ScreenHost visitor)
    {
        super.visit((MessageVisitor)visitor);
    }
    
    @Override
    public void addListener(final ExtendedByteBuf buffer) {
        // Write order must match readFrom: scale, offset, then one flag byte.
        buffer.writeFloat(fixedScale);
        buffer.writeFloat(fixedOffset);
        buffer.writeByte(enabled ? 1 : 0);
    }
    
    public SizeRecord(final float fixedScale, final float fixedOffset, final boolean enabled) {
        super(0.0, 0.0, 0.0, fixedScale, fixedOffset, enabled, false, true);
    }
    
    public static SizeRecord readFrom(final ExtendedByteBuf buffer) {
        final float fixedScale = buffer.readFloat();
        final float fixedOffset = buffer.readFloat();
        // Any nonzero byte reads as true.
        final boolean enabled = buffer.readUnsignedByte() != 0;
        return new SizeRecord(fixedScale, fixedOffset, enabled);
    }
}
