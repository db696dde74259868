/*
 * Packet carrying a position, yaw, pitch, a set of relative flags, an index and an on-ground flag.
 * The buffer constructor reads these fields and addListener writes them back in the same order:
 * three doubles, two floats, a flags byte, a var-int and a boolean. removeListener hands the
 * packet to a listener, which must be an EntityTypeVisitor.
 */
package com.prisavo.client;

import java.util.Set;

public final class PlayerPositionPacket2 implements Listenable {
    private final double x;
    private final double y;
    private final double z;
    private final float yaw;
    private final float pitch;
    private final Set flags;
    private final int index;
    private final boolean onGround;
    
    public PlayerPositionPacket2(final double x, final double y, final double z, final float yaw, final float pitch, final Set flags, final int index, final boolean onGround) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.flags = flags;
        this.index = index;
        this.onGround = onGround;
    }
    
    public PlayerPositionPacket2(final ExtendedByteBuf friendlyByteBuf) {
        this.x = friendlyByteBuf.readDouble();
        this.y = friendlyByteBuf.readDouble();
        this.z = friendlyByteBuf.readDouble();
        this.yaw = friendlyByteBuf.readFloat();
        this.pitch = friendlyByteBuf.readFloat();
        // The flags travel as one unsigned byte and are expanded by RelativeFlag.unpack; pack must
        // produce the matching byte on write.
        this.flags = RelativeFlag.unpack(friendlyByteBuf.readUnsignedByte());
        this.index = friendlyByteBuf.readVarInt();
        this.onGround = friendlyByteBuf.readBoolean();
    }
    
    /**
     * The listener is cast, so a ScreenHost that is not an EntityTypeVisitor throws
     * ClassCastException.
     */
    public void removeListener(final ScreenHost clientGamePacketListener) {
        ((EntityTypeVisitor) clientGamePacketListener).visit(this);
    }
    
    @Override
    public void addListener(final ExtendedByteBuf friendlyByteBuf) {
        // The write order must mirror the buffer constructor exactly, or decoding shifts every
        // later value.
        friendlyByteBuf.writeDouble(this.x);
        friendlyByteBuf.writeDouble(this.y);
        friendlyByteBuf.writeDouble(this.z);
        friendlyByteBuf.writeFloat(this.yaw);
        friendlyByteBuf.writeFloat(this.pitch);
        friendlyByteBuf.writeByte(RelativeFlag.pack(this.flags));
        friendlyByteBuf.writeVarInt(this.index);
        friendlyByteBuf.writeBoolean(this.onGround);
    }
    
    public double getX() {
        return this.x;
    }
    
    public double getY() {
        return this.y;
    }
    
    public double getZ() {
        return this.z;
    }
    
    public float getYaw() {
        return this.yaw;
    }
    
    public float getPitch() {
        return this.pitch;
    }
    
    public Set getFlags() {
        return this.flags;
    }
    
    public int getIndex() {
        return this.index;
    }
    
    public boolean isOnGround() {
        return this.onGround;
    }
}
