package com.prisavo.client;

/**
 * An entity's head yaw as a byte (256 steps to a full turn). Wire form: varint id, byte.
 */
public final class HeadRotatePacket implements Listenable {
    private final int entityId;
    private final byte headYaw;

    public HeadRotatePacket(Entity entity, byte headYaw) {
        this.entityId = entity.getId();
        this.headYaw = headYaw;
    }

    public HeadRotatePacket(ExtendedByteBuf buf) {
        // Reads in the order addListener writes.
        this.entityId = buf.readVarInt();
        this.headYaw = buf.readByte();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.entityId);
        buf.writeByte(this.headYaw);
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is an EntityTypeVisitor.
        this.handle((EntityTypeVisitor) handler);
    }

    public void handle(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
