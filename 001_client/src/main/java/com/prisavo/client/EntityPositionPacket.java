/*
 * Carries one player's entity id, profile UUID, position and two angles, each angle packed into a
 * byte. It is built either from a live Player or from a buffer. addListener writes the fields in
 * the order the buffer constructor reads them: varint id, UUID, x, y, z, yaw, pitch.
 * removeListener passes the packet to an EntityTypeVisitor for handling.
 */
package com.prisavo.client;

import java.util.UUID;

public final class EntityPositionPacket implements Listenable {
    private final double x;
    private final double y;
    private final byte pitch;
    private final UUID uuid;
    private final int entityId;
    private final double z;
    private final byte yaw;

    public UUID getUuid() {
        return this.uuid;
    }

    public void handleClient(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    public double getX() {
        return this.x;
    }

    public int getEntityId() {
        return this.entityId;
    }

    public double getY() {
        return this.y;
    }

    public byte getYaw() {
        return this.yaw;
    }

    public EntityPositionPacket(Player player) {
        this.entityId = player.getEntityId();
        this.uuid = player.getGameProfile().getId();
        this.x = player.getX();
        this.y = player.getY();
        this.z = player.getZ();
        // Degrees are scaled to 256 steps per turn before the byte cast. For example, 90 degrees
        // gives 64, and 270 gives 192, which the byte cast stores as -64.
        this.yaw = (byte) (int) (player.getYaw() * 256.0F / 360.0F);
        this.pitch = (byte) (int) (player.getPitch() * 256.0F / 360.0F);
    }

    /**
     * The read order must match addListener exactly, or every later field is decoded from the
     * wrong bytes.
     */
    public EntityPositionPacket(ExtendedByteBuf buf) {
        this.entityId = buf.readVarInt();
        this.uuid = buf.readUuid();
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
        this.yaw = buf.readByte();
        this.pitch = buf.readByte();
    }

    @Override
    public void removeListener(ScreenHost listener) {
        // The listener must be an EntityTypeVisitor, or the cast throws ClassCastException.
        this.handleClient((EntityTypeVisitor) listener);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.entityId);
        buf.writeUuid(this.uuid);
        buf.writeDouble(this.x);
        buf.writeDouble(this.y);
        buf.writeDouble(this.z);
        buf.writeByte(this.yaw);
        buf.writeByte(this.pitch);
    }

    public byte getPitch() {
        return this.pitch;
    }

    public double getZ() {
        return this.z;
    }
}
