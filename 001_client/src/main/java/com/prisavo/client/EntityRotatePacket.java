package com.prisavo.client;

/**
 * An entity's rotation without its position: the entity id, yaw and pitch as bytes (256 steps to
 * a full turn) and whether it stands on the ground. Wire form: varint id, byte, byte, boolean.
 */
public final class EntityRotatePacket implements Listenable {
    private final int entityId;
    private final byte yaw;
    private final byte pitch;
    private final boolean onGround;

    public EntityRotatePacket(int entityId, byte yaw, byte pitch, boolean onGround) {
        this.entityId = entityId;
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
    }

    public EntityRotatePacket(ExtendedByteBuf buf) {
        // Reads in the order addListener writes.
        this.entityId = buf.readVarInt();
        this.yaw = buf.readByte();
        this.pitch = buf.readByte();
        this.onGround = buf.readBoolean();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.entityId);
        buf.writeByte(this.yaw);
        buf.writeByte(this.pitch);
        buf.writeBoolean(this.onGround);
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is an EntityTypeVisitor.
        this.handle((EntityTypeVisitor) handler);
    }

    public void handle(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    public int getEntityId() {
        return this.entityId;
    }

    public byte getYaw() {
        return this.yaw;
    }

    public byte getPitch() {
        return this.pitch;
    }

    public boolean isOnGround() {
        return this.onGround;
    }
}
