package com.prisavo.client;

/**
 * The player's move when neither position nor rotation changed: only whether it is on the ground.
 */
public final class OnGroundPacket extends ClampedRange2 {
    public OnGroundPacket(boolean onGround) {
        super(0.0, 0.0, 0.0, 0.0F, 0.0F, onGround, false, false);
    }

    @Override
    public void addListener(ExtendedByteBuf buffer) {
        buffer.writeByte(this.enabled ? 1 : 0);
    }

    public static OnGroundPacket readFrom(ExtendedByteBuf buffer) {
        return new OnGroundPacket(buffer.readUnsignedByte() != 0);
    }

    @Override
    public void removeListener(ScreenHost listener) {
        super.visit((MessageVisitor)listener);
    }
}
