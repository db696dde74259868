package com.prisavo.client;

/**
 * One entity, named by its id as a VarInt.
 */
public final class EntityIdPacket implements Listenable {
    private final int entityId;

    public EntityIdPacket(ExtendedByteBuf buf) {
        // Reads the one VarInt that addListener writes.
        this.entityId = buf.readVarInt();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.entityId);
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is an EntityTypeVisitor.
        this.handle((EntityTypeVisitor)handler);
    }

    public void handle(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
